package oracle.sysman.nextgen.utils;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;

/**
 * Lookups in the central inventory.
 */
public class NextGenInventoryUtil {
    /**
     * Returns the inventory's home at location loc, or null when there is none (or loc is null).
     */
    public static OiiiOracleHomeInfo getHomeWithLocation(String loc) {
        // A null location gives null before the inventory is touched.
        if (loc == null)
            return null;
        return OiiiInstallAreaControl.getInventoryAreaControl().getInstallInventory().getHomeWithLocation(loc);
    }
}
