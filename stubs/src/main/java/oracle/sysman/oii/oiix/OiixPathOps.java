// Stand-in for the installer host: path helpers.
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;

public class OiixPathOps {
    public static String concatPath(String dir, String name) {
        return OiixFunctionOps.concatPath(dir, name);
    }

    public static String getFileName(String path) {
        return path.substring(lastSep(path) + 1);
    }

    /** The path up to its last separator (null if it has none); a URL keeps its "//". */
    public static String getParentDir(String path) {
        int i = lastSep(path);
        return i < 0 ? null : path.substring(0, i);
    }

    private static int lastSep(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    public static String getNativeForm(String path) {
        return path == null ? null : path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }

    public static String getStandardForm(String path) {
        return path == null ? null : path.replace('\\', '/');
    }

    public static String getNativeCanonicalPath(String path) {
        try {
            return new File(getNativeForm(path)).getCanonicalPath();
        } catch (IOException e) {
            return new File(getNativeForm(path)).getAbsolutePath();
        }
    }

    public static boolean isHttpLocation(String path) {
        String p = path == null ? "" : path.toLowerCase();
        return p.startsWith("http://") || p.startsWith("https://");
    }

    public static String getAbsolutePath(String path) {
        return path == null ? null : new File(getNativeForm(path)).getAbsolutePath();
    }
}
