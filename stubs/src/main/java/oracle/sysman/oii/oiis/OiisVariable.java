// Stand-in for the installer host: a named, typed install variable.
package oracle.sysman.oii.oiis;

public class OiisVariable {
    private final String m_name;
    private final int m_type;
    private Object m_value;

    public OiisVariable(String name, Object value, int type) {
        m_name = name;
        m_value = value;
        m_type = type;
    }

    public String getName() {
        return m_name;
    }

    public int getType() {
        return m_type;
    }

    public Object getValue() {
        return m_value;
    }

    public String getValueAsString() {
        return m_value == null ? null : m_value.toString();
    }

    /** Sets the value; a NUMBER variable takes only a number or a text that parses as one. */
    public void setValue(Object value) throws OiisVarSettingException {
        if (m_type == OiisDataTypes.NUMBER.getID() && value instanceof String) {
            try {
                value = Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                throw new OiisVarSettingException(m_name + ": not a number: " + value);
            }
        }
        m_value = value;
    }

    public String toString() {
        return m_name + "=" + m_value;
    }
}
