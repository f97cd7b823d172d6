// Stand-in for the installer host: Windows Start-menu and desktop items. This machine has none: every call throws.
package oracle.sysman.oii.oiix;

import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;

public class OiixFolderOps {
    private static String none() {
        throw new OiipgPlatformNotSupportedException("Windows folders are not supported on " + System.getProperty("os.name"));
    }

    public static String GetNativeFolderLocationLocal(int kind, int user) {
        return none();
    }

    public static void ntCreateItem(String exe, String params, String folder, String item, String iconFile,
            Integer icon, String workDir, Integer cmdType, Integer runAsAdmin) {
        none();
    }

    public static void ntCreateDesktopItem(String exe, String params, String folder, String item, String iconFile,
            Integer icon, String workDir, Integer cmdType, Integer runAsAdmin) {
        none();
    }

    public static void ntCreateStartupItem(String exe, String params, String folder, String item, String iconFile,
            Integer icon, String workDir, Integer cmdType, Integer runAsAdmin) {
        none();
    }

    public static void ntRemoveItem(String folder, String item) {
        none();
    }

    public static void ntRemoveDesktopItem(String folder, String item) {
        none();
    }

    public static void ntRemoveStartupItem(String folder, String item) {
        none();
    }
}
