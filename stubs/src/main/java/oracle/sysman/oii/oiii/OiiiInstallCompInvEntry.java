// Stand-in for the installer host: a component installed in a home.
package oracle.sysman.oii.oiii;

public class OiiiInstallCompInvEntry extends OiiiCompInvEntry {
    private final String m_home;

    public OiiiInstallCompInvEntry(OiiiCompInstallID id, String prodHome) {
        super(id);
        m_home = prodHome;
    }

    public String getProdHomeLoc() {
        return m_home;
    }
}
