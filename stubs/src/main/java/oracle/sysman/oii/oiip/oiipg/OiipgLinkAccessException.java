// Stand-in for the installer host: platform layer error (LinkAccess).
package oracle.sysman.oii.oiip.oiipg;

public class OiipgLinkAccessException extends RuntimeException {
    public OiipgLinkAccessException(String msg) {
        super(msg);
    }
}
