// Stand-in for the installer host: clusterware queries. No clusterware runs here: there is no clusterware home, and node names are their own host names.
package oracle.sysman.oii.oiix;

import oracle.ops.mgmt.cluster.ClusterInfoException;

public class OiixClusterQueries {
    /** The clusterware home, from the system property oracle.installer.crsHome; null if there is none. */
    public static String getCRSLocation() {
        return System.getProperty("oracle.installer.crsHome");
    }

    public static String[] getHostNames(String[] nodeNames) throws ClusterInfoException {
        if (nodeNames == null)
            throw new ClusterInfoException("no node names");
        return nodeNames.clone();
    }
}
