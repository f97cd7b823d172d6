// Stand-in for the clusterware's server-management library: the cluster API cannot reach other nodes from this machine.
package oracle.ops.mgmt.cluster;

public class Cluster {
    /** Whether path lies on storage shared by the nodes; the stand-in cannot ask them, so it throws. */
    public static boolean isSharedPath(String path, String[] nodes) {
        throw new UnsupportedOperationException("no cluster API on this machine to check " + path);
    }
}
