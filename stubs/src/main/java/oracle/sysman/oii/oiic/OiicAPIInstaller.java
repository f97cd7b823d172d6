// Stand-in for the installer host: the installer started through its programmatic API, and its session.
package oracle.sysman.oii.oiic;

public class OiicAPIInstaller {
    private static OiicAPIInstaller s_instance;
    private final OiicIOUIAPISession m_session;

    public OiicAPIInstaller(OiicIOUIAPISession session) {
        m_session = session;
    }

    /** The running API installer, or null when the installer was not started through the API. */
    public static OiicAPIInstaller getAPIInstallerInstance() {
        return s_instance;
    }

    public static void setAPIInstallerInstance(OiicAPIInstaller i) {
        s_instance = i;
    }

    public OiicIOUIAPISession getOUIAPISession() {
        return m_session;
    }
}
