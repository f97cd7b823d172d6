// Stand-in for the installer host: an operation on another cluster node failed.
package oracle.sysman.oii.oiip.oiipg;

public class OiipgRemoteOpsException extends RuntimeException {
    public OiipgRemoteOpsException(String msg) {
        super(msg);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
