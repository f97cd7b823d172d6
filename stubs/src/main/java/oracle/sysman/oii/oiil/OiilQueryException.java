// Stand-in for the installer host: the checked exception of an action or query library (Query).
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception {
    private final String m_name;
    private final int m_severity;

    public OiilQueryException(String name, String desc) {
        this(name, desc, 0);
    }

    public OiilQueryException(String name, String desc, int severity) {
        super(desc);
        m_name = name;
        m_severity = severity;
    }

    public String getExceptionName() {
        return m_name;
    }

    public String getExceptionString() {
        return getMessage();
    }

    public int getExceptionSeverity() {
        return m_severity;
    }
}
