// Stand-in for the installer host: file operations on other cluster nodes. No clusterware runs here, so each call fails with OiipgRemoteOpsException.
package oracle.sysman.oii.oiip.oiipg;

public class OiipgClusterOps {
    private static void none(String node) {
        throw new OiipgRemoteOpsException("No cluster operations are available here (node " + node + ")");
    }

    public static void createDirOnNode(String a, String b) {
        none(a + "/" + b);
    }

    public static void removeDirOnNode(String node, String dir) {
        none(node);
    }

    public static void removeFileOnNode(String node, String file) {
        none(node);
    }

    public static void transferFileToNode(String local, String node, String remote) {
        none(node);
    }
}
