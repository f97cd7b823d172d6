// Stand-in for the installer host: the user cancelled an operation.
package oracle.sysman.oii.oiif.oiifb;

public class OiifbCancelException extends RuntimeException {
    public OiifbCancelException(String msg) {
        super(msg);
    }
}
