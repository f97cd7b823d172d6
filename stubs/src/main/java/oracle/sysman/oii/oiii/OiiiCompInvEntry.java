// Stand-in for the installer host: a component entry of an inventory.
package oracle.sysman.oii.oiii;

public class OiiiCompInvEntry {
    private final OiiiCompInstallID m_id;

    public OiiiCompInvEntry(OiiiCompInstallID id) {
        m_id = id;
    }

    public OiiiCompInstallID getCompInstallID() {
        return m_id;
    }

    public OiiiVersion getVersion() {
        return m_id.getVersion();
    }
}
