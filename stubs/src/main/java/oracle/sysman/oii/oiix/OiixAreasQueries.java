// Stand-in for the installer host: queries on the homes and products of the inventory.
package oracle.sysman.oii.oiix;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;

public class OiixAreasQueries {
    private static OiiiInstallInventory inv() {
        return OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
    }

    private static String[] names(boolean appltops) {
        List<String> out = new ArrayList<>();
        for (Object o : inv().getHomes())
            if (((OiiiOracleHomeInfo) o).isAppltop() == appltops)
                out.add(((OiiiOracleHomeInfo) o).getHomeName());
        return out.toArray(new String[0]);
    }

    public static String[] getAllOracleHomeNames() {
        return names(false);
    }

    public static String[] getAllAppltopNames() {
        return names(true);
    }

    public static String getHomeName(String path) {
        return new OiipgOracleHomes().getHomeName(path);
    }

    public static String getHomePath(String name) {
        return OiipgOracleHomes.getHomePath(name);
    }

    /** The home called name, or null. */
    public static OiiiOracleHomeInfo getMatchingHome(String name) {
        for (Object o : inv().getHomes())
            if (((OiiiOracleHomeInfo) o).getHomeName().equals(name))
                return (OiiiOracleHomeInfo) o;
        return null;
    }

    /** True if any version of the product is installed in the home or the APPL_TOP (indexes; 0 = none). */
    public static boolean anyVersionOfProductInstalled(String name, int ohIndex, int appltopIndex) {
        return !inv().getCompInvEntries(name, ohIndex).isEmpty()
                || appltopIndex != 0 && !inv().getCompInvEntries(name, appltopIndex).isEmpty();
    }

    /**
     * True if the product is installed, in a version from start to end (or later, if compatible),
     * in the home at location, else in the home or APPL_TOP of the session (indexes; 0 = none).
     */
    public static boolean isProductInstalled(String location, String name, String start, String end, int ohIndex,
            int appltopIndex, boolean clone, Boolean compatible) {
        int[] homes = {ohIndex, appltopIndex};
        if (location != null) {
            OiiiOracleHomeInfo h = inv().getHomeWithLocation(location);
            if (h == null)
                return false;
            homes = new int[] {h.getIndex()};
        }
        OiiiVersion hi = new OiiiVersion(end);
        for (int oh : homes) {
            OiiiInstallCompInvEntry e = oh == 0 ? null : inv().findCompInRange(oh, name, start, end);
            if (e != null && (Boolean.TRUE.equals(compatible) || !e.getVersion().laterThan(hi)))
                return true;
        }
        return false;
    }
}
