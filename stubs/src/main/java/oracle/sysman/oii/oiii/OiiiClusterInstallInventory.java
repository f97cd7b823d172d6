// Stand-in for the installer host: the inventory of a cluster's nodes, read from the local inventory, which records the nodes of each cluster home.
package oracle.sysman.oii.oiii;

public class OiiiClusterInstallInventory {
    private final String[] m_nodes;

    public OiiiClusterInstallInventory(String[] nodes) {
        m_nodes = nodes;
    }

    /** The home at loc on node, or null if no home at loc lists node among its nodes. */
    public OiiiRemoteHome getRemoteHome(String node, String loc) {
        OiiiInstallInventory inv = OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
        OiiiOracleHomeInfo home = inv.getHomeWithLocation(loc);
        if (home == null || !home.getNodeList().contains(node))
            return null;
        return new OiiiRemoteHome(home, inv.getTopLevelComps(home.getIndex()));
    }
}
