// Stand-in for the installer host: platform layer error (PlatformNotSupported).
package oracle.sysman.oii.oiip.oiipg;

public class OiipgPlatformNotSupportedException extends RuntimeException {
    public OiipgPlatformNotSupportedException(String msg) {
        super(msg);
    }
}
