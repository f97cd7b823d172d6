// Stand-in for the installer host: process environment, working directory and Unix identity.
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class OiixEnvironmentOps {
    /** Variables set through setEnv; they overlay the environment of this process and of spawned ones. */
    static final Map<String, String> s_env = new HashMap<>();
    static String s_cwd = System.getProperty("user.dir");

    public static String getEnv(String name) {
        return s_env.containsKey(name) ? s_env.get(name) : System.getenv(name);
    }

    public static void setEnv(String name, String value) {
        s_env.put(name, value);
    }

    public static String getCurrentWorkingDir() {
        return s_cwd;
    }

    /** Makes dir the working directory of later spawned processes; 0 on success, -1 if it is no directory. */
    public static int changeDir(String dir) {
        File f = new File(dir);
        if (!f.isAbsolute())
            f = new File(s_cwd, dir);
        if (!f.isDirectory())
            return -1;
        s_cwd = f.getAbsolutePath();
        return 0;
    }

    public static int ssgetUidux() {
        String s = id("-u");
        return s == null ? -1 : Integer.parseInt(s);
    }

    public static String ssgetUidNameux() {
        return orError(id("-un"));
    }

    public static String[] getUnixGroups() {
        String s = id("-Gn");
        return s == null ? new String[] {"ErrorException"} : s.split("\\s+");
    }

    /** The primary group of user. */
    public static String ssgetCurrentGroupOfUserux(String user) {
        return orError(id("-gn", user));
    }

    /** The group this process runs with. */
    public static String ssgetCurrentActiveUserGroupux(String user) {
        return orError(id("-gn"));
    }

    private static String orError(String s) {
        return s == null ? "ErrorException" : s;
    }

    private static String id(String... args) {
        String[] argv = new String[args.length + 1];
        argv[0] = "id";
        System.arraycopy(args, 0, argv, 1, args.length);
        try {
            Process p = new ProcessBuilder(argv).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            return p.waitFor() == 0 ? out : null;
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}
