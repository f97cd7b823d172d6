// Stand-in for the installer host: a named constant of a component.
package oracle.sysman.oii.oiis;

public class OiisGenericConstant {
    private final String m_name;
    private final Object m_value;

    public OiisGenericConstant(String name, Object value) {
        m_name = name;
        m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public Object getValue() {
        return m_value;
    }
}
