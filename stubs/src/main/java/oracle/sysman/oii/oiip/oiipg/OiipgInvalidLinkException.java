// Stand-in for the installer host: platform layer error (InvalidLink).
package oracle.sysman.oii.oiip.oiipg;

public class OiipgInvalidLinkException extends RuntimeException {
    public OiipgInvalidLinkException(String msg) {
        super(msg);
    }
}
