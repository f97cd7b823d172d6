// Stand-in for the clusterware's error type.
package oracle.ops.mgmt.cluster;

public class ClusterInfoException extends RuntimeException {
    public ClusterInfoException(String msg) {
        super(msg);
    }
}
