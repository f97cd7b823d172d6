// Stand-in for the installer host: a failed native operation. Its exception string is a short code
// that callers build message keys from; the stand-ins use "NotSupported" for what this machine cannot do.
package oracle.sysman.oii.oiil;

public class OiilNativeException extends RuntimeException {
    public OiilNativeException(String code) {
        super(code);
    }

    public String getExceptionString() {
        return getMessage();
    }
}
