// Stand-in for the installer host: the host's general queries.
package oracle.sysman.oii.oiix;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OiixGeneralQueries {
    static String s_clusterNodes = "";
    static boolean s_clusterOn;

    public static String getCurrentPlatformCommonNameEx() {
        return OiixPlatform.getPlatGroupCommonName(OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform()));
    }

    public static String getCurrentPlatformOSName() {
        return System.getProperty("os.name");
    }

    public static String getCurrentPlatformOSVer() {
        return System.getProperty("os.version");
    }

    public static String getSystemDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getSystemTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static String getEnv(String name) {
        return OiixEnvironmentOps.getEnv(name);
    }

    public static String getCurrentWorkingDir() {
        return OiixEnvironmentOps.getCurrentWorkingDir();
    }

    public static String[] getAllVolumeNames() {
        return OiixFileOps.getAllVolumeNames();
    }

    /** Free space of the volume holding path, in kilobytes or, if inMB, megabytes; null if unknown. */
    public static Integer getFreeSpaceux(String path, Boolean inMB) {
        File f = new File(path);
        while (f != null && !f.exists())
            f = f.getParentFile();
        if (f == null)
            return null;
        long kb = f.getUsableSpace() / 1024;
        return (int) (inMB != null && inMB ? kb / 1024 : kb);
    }

    public static boolean isPlatInGroup(int group, int platform) {
        return OiixPlatform.isPlatInGroup(group, platform);
    }

    public static String getClusterList() {
        return s_clusterNodes;
    }

    public static Boolean setClusterList(String nodes) {
        s_clusterNodes = nodes == null ? "" : nodes;
        return Boolean.TRUE;
    }

    public static Boolean setClusterON() {
        s_clusterOn = true;
        return Boolean.TRUE;
    }

    public static Boolean setClusterOFF() {
        s_clusterOn = false;
        return Boolean.TRUE;
    }
}
