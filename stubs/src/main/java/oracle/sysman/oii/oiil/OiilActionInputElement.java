// Stand-in for the installer host: one named input handed to an action or query.
package oracle.sysman.oii.oiil;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixVectorOps;

public class OiilActionInputElement {
    private final String m_name;
    private final Object m_value;
    private final boolean m_secure;

    public OiilActionInputElement(String name, Object value) {
        this(name, value, false);
    }

    public OiilActionInputElement(String name, Object value, boolean secure) {
        m_name = name;
        m_value = value;
        m_secure = secure;
    }

    public String getName() {
        return m_name;
    }

    public Object getObject() {
        return m_value;
    }

    public boolean isSecure() {
        return m_secure;
    }

    /** The value of the input called name, or null when there is none. */
    public static Object getNamedParam(Vector inputs, String name) {
        int pos = OiixVectorOps.vectIndexOf(inputs, name);
        return pos == -1 ? null : ((OiilActionInputElement) inputs.elementAt(pos)).getObject();
    }

    public String toString() {
        return m_name + "=" + (m_secure ? "****" : m_value);
    }
}
