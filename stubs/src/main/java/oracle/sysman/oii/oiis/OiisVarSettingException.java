// Stand-in for the installer host: a variable could not be set.
package oracle.sysman.oii.oiis;

public class OiisVarSettingException extends RuntimeException {
    public OiisVarSettingException(String msg) {
        super(msg);
    }
}
