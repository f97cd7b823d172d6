// Stand-in for the installer host: a home as recorded on another node of the cluster.
package oracle.sysman.oii.oiii;

import java.util.Vector;

public class OiiiRemoteHome {
    private final Vector<OiiiInstallCompInvEntry> m_top = new Vector<>();

    OiiiRemoteHome(OiiiOracleHomeInfo home, Vector topComps) {
        for (Object id : topComps)
            m_top.add(new OiiiInstallCompInvEntry((OiiiCompInstallID) id, home.getHomeLocation()));
    }

    public Vector getTopLevelComps() {
        return m_top;
    }
}
