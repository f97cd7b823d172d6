// Stand-in for the installer host: a session that only reads the inventory.
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;

public class OiicStandardInventorySession extends OiicPullSession {
    public OiicStandardInventorySession(String name, String version) {
    }

    /** Opens the inventory of the install area. */
    public void initSession(int mode) {
        OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
    }
}
