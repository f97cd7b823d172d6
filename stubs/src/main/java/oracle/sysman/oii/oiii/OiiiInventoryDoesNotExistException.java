// Stand-in for the installer host: no inventory was found.
package oracle.sysman.oii.oiii;

public class OiiiInventoryDoesNotExistException extends Exception {
    public OiiiInventoryDoesNotExistException(String msg) {
        super(msg);
    }
}
