// Stand-in for the installer host: string and list functions of the installer's expression language.
package oracle.sysman.oii.oiix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OiixFunctionOps {
    public static String concatPath(String dir, String name) {
        if (dir == null || dir.isEmpty())
            return name;
        if (dir.endsWith("/") || dir.endsWith("\\") || dir.endsWith(File.separator))
            return dir + name;
        return dir + File.separator + name;
    }

    /** The path in this platform's form. */
    public static String pathify(String path) {
        return OiixPathOps.getNativeForm(path);
    }

    /** The parts of s between the separator strings, empty parts left out. */
    public static String[] explodeString(String s, String sep) {
        List<String> out = new ArrayList<>();
        if (s != null)
            for (String p : s.split(java.util.regex.Pattern.quote(sep)))
                if (!p.isEmpty())
                    out.add(p);
        return out.toArray(new String[0]);
    }

    public static String implodeList(String[] list, String sep) {
        return list == null ? "" : String.join(sep, list);
    }

    public static String replaceStr(String s, String from, String to) {
        return s == null ? null : s.replace(from, to);
    }
}
