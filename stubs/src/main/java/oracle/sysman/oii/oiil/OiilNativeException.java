// Stand-in for the installer host: a failed or unsupported native operation.
package oracle.sysman.oii.oiil;

public class OiilNativeException extends RuntimeException {
    public OiilNativeException(String desc) {
        super(desc);
    }

    public String getExceptionString() {
        return getMessage();
    }
}
