// Stand-in for the installer host: platform ids and platform groups.
package oracle.sysman.oii.oiix;

public class OiixPlatform {
    /** Platform ids: Linux x86-64, Linux x86, Solaris SPARC, Windows NT (32 bit), Windows x64, Windows Itanium. */
    public static final int LINUX64 = 226, LINUX = 46, SOLARIS = 453, NT = 912, WIN64 = 233, WIN64_IA = 208;
    /** Group ids and their common names. */
    public static final int UNIX_GROUP = -1, WINDOWS_GROUP = -3;

    public static int getCurrentPlatform() {
        String os = System.getProperty("os.name").toLowerCase();
        boolean b64 = System.getProperty("os.arch").contains("64");
        if (os.startsWith("windows"))
            return b64 ? WIN64 : NT;
        if (os.startsWith("sunos") || os.startsWith("solaris"))
            return SOLARIS;
        return b64 ? LINUX64 : LINUX;
    }

    /** The directory name of the current platform's native libraries, e.g. under oui/lib. */
    public static String getCurrentPlatformDirectoryName() {
        switch (getCurrentPlatform()) {
        case LINUX64: return "linux64";
        case LINUX: return "linux";
        case SOLARIS: return "solaris";
        case WIN64: return "win64";
        default: return "win32";
        }
    }

    public static int getPlatGroup(int platform) {
        return platform == NT || platform == WIN64 || platform == WIN64_IA ? WINDOWS_GROUP : UNIX_GROUP;
    }

    public static String getPlatGroupCommonName(int group) {
        return group == WINDOWS_GROUP ? "WINDOWS" : group == UNIX_GROUP ? "UNIX" : null;
    }

    /** The group id of a common name ("UNIX", "WINDOWS"); 0 for an unknown name. */
    public static int getPlatGroupIDFromCommonName(String name) {
        if ("WINDOWS".equalsIgnoreCase(name))
            return WINDOWS_GROUP;
        return "UNIX".equalsIgnoreCase(name) ? UNIX_GROUP : 0;
    }

    public static boolean isPlatInGroup(int group, int platform) {
        return group == platform || group == getPlatGroup(platform);
    }

    /** The directory name of a platform's files: its id as text (for example "226"). */
    public static String getPlatformDirectoryName(int platform) {
        return String.valueOf(platform);
    }

    /** The platform id of such a directory name; -1 for a name that is not one. */
    public static int getPlatformIDFromDirectoryName(String name) {
        try {
            return Integer.parseInt(name.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
