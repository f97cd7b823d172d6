// Stand-in for the installer host: a component together with the index of its home.
package oracle.sysman.oii.oiii;

public class OiiiCompIdOhPair {
    private final OiiiCompInstallID m_id;
    private final int m_oh;

    public OiiiCompIdOhPair(OiiiCompInstallID id, int ohIndex) {
        m_id = id;
        m_oh = ohIndex;
    }

    public OiiiCompInstallID getCompID() {
        return m_id;
    }

    public int getOHIndex() {
        return m_oh;
    }
}
