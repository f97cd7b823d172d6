// Stand-in for the installer host: a session that only reads the inventory.
package oracle.sysman.oii.oiic;

import java.io.IOException;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiicStandardInventorySession extends OiicPullSession {
    public OiicStandardInventorySession(String name, String version) {
    }

    /** Opens the inventory of the install area. */
    public void initSession(int mode) throws IOException, OiitTargetLockNotAvailableException, OiiiInventoryDoesNotExistException {
        OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
    }

    public void endSession() {
    }

    public OiiiInstallAreaControl getInstallAreaControl() {
        return OiiiInstallAreaControl.getInstallAreaControl();
    }
}
