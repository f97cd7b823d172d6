// Stand-in for the installer host: the checked exception of an action or query library (Undo).
package oracle.sysman.oii.oiil;

public class OiilUndoException extends Exception {
    private final String m_name;
    private final int m_severity;

    public OiilUndoException(String name, String desc) {
        this(name, desc, 0);
    }

    public OiilUndoException(String name, String desc, int severity) {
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
