// Stand-in for the installer host: the homes of the inventory, by name and path, and the oratab.
package oracle.sysman.oii.oiip.oiipg;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiil.OiilNativeException;

public class OiipgOracleHomes {
    static List<OiiiOracleHomeInfo> homes() {
        return OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory().getHomes();
    }

    private static String[] paths(boolean appltops) {
        List<String> out = new ArrayList<>();
        for (OiiiOracleHomeInfo h : homes())
            if (h.isAppltop() == appltops)
                out.add(h.getHomeLocation());
        return out.toArray(new String[0]);
    }

    public static String[] getAllOracleHomes() {
        return paths(false);
    }

    public static String[] getAllAppltops() {
        return paths(true);
    }

    /** The oratab file: the system property oracle.installer.oratab, else /etc/oratab. */
    public static String getOratabLocation() {
        return System.getProperty("oracle.installer.oratab", "/etc/oratab");
    }

    /** The path of the home called name, or null. */
    public static String getHomePath(String name) {
        for (OiiiOracleHomeInfo h : homes())
            if (h.getHomeName().equals(name))
                return h.getHomeLocation();
        return null;
    }

    /** The name of the home at path, or null. */
    public String getHomeName(String path) {
        OiiiOracleHomeInfo h = OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory().getHomeWithLocation(path);
        return h == null ? null : h.getHomeName();
    }

    private static String registry() {
        throw new OiilNativeException("NotSupported");
    }

    public String getHomeKey(String name) {
        return registry();
    }

    public String getHomeGroupName(String name) {
        return registry();
    }

    public String getHomeServiceName(String name) {
        return registry();
    }
}
