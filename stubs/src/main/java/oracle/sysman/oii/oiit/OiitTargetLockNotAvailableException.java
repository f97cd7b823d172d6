// Stand-in for the installer host: the inventory lock is held by another installer.
package oracle.sysman.oii.oiit;

public class OiitTargetLockNotAvailableException extends Exception {
    public OiitTargetLockNotAvailableException(String msg) {
        super(msg);
    }
}
