/*
 * Runs command-line jobs in a JVM of their own and checks what they print and what they leave in a
 * temporary home. The java helper starts that JVM with the test class path, merges its error
 * stream into the output and returns the text. The shortcut tests then read SHORTCUT_FOLDERS back
 * from the home's inventory/nextgen.properties through shortcutFolders. Each test gets fresh
 * folders from the TemporaryFolder rule, so no home is shared between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs run from their README start: a JVM of their own, started as the README does. */
public class HostRunnerJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs java with the test class path and the given arguments; returns what it printed. */
    private static String java(String... args) throws Exception {
        // The surefire.test.class.path property is preferred because, under Surefire,
        // java.class.path of the test JVM may not list the test classes. The plain class path is
        // the fallback when the property is unset.
        List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))));
        cmd.addAll(Arrays.asList(args));
        // With the error stream merged, messages the job writes to either stream end up in out,
        // and so in the assertion messages. No separate stderr pipe is left unread.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so a job that fills the pipe cannot block.
        // The 60 second limit only counts from the point where the job closes its output. The exit
        // code is not checked, only the printed text.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    /**
     * Missing parent folders such as inventory/inis are created first. ISO-8859-1 is the encoding
     * Properties.load uses for a byte stream, so written properties read back unchanged.
     */
    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Returns null when the file has no SHORTCUT_FOLDERS entry, and throws if the file itself is
     * missing.
     */
    private static String shortcutFolders(File home) throws Exception {
        java.util.Properties p = new java.util.Properties();
        try (java.io.InputStream in = new java.io.FileInputStream(new File(home, "inventory/nextgen.properties"))) {
            p.load(in);
        }
        return p.getProperty("SHORTCUT_FOLDERS");
    }

    @Test
    public void validatePathsFindsTheUnixEntryForAnotherUnixPlatform() throws Exception {
        // Overriding os.name only in the child JVM makes ValidatePaths look up the platform for
        // that name instead of the host's. The test expects the printed id 453 and no
        // missing-properties message.
        String out = java("-Dos.name=SunOS", "oracle.sysman.prov.remoteinterfaces.nativesystem.ValidatePaths");
        assertTrue(out, out.contains("current platform id: 453"));
        assertFalse(out, out.contains("Unable to find properties for the current platform"));
    }

    @Test
    public void shortcutDeinstallDropsItsGroupFromTheHomesShortcutFolders() throws Exception {
        File home = tmp.newFolder("oh");
        // The value holds two groups separated by ':'. Deinstalling the first should leave exactly
        // "Oracle B - 2.0".
        write(new File(home, "inventory/nextgen.properties"), "SHORTCUT_FOLDERS=Oracle A - 1.0:Oracle B - 2.0\n");
        String out = java("OiiHostRunner", "ssCreateItemw32", "deinstall", "groupName=Oracle A - 1.0", "itemName=Start",
                "@home=OraHome1:" + home);
        assertTrue(out, out.contains("deinstalled"));
        assertEquals("Oracle B - 2.0", shortcutFolders(home));
    }

    @Test
    public void shortcutWithoutAGroupIsDescribedAndInstalled() throws Exception {
        // No groupName is given, and the expected description shows the folder as "." in that
        // case.
        String out = java("OiiHostRunner", "ssCreateItemw32", "install", "exeName=/bin/true", "itemName=Start");
        assertTrue(out, out.contains("description: Creates the item Start for /bin/true in the folder ."));
        assertTrue(out, out.contains("installed"));
    }

    @Test
    public void cloneShortcutBaseAddsTheDistributionsGroup() throws Exception {
        File home = tmp.newFolder("oh");
        // The registry lists one installed distribution, "App Server" 1.0, whose feature holds the
        // component oracle.app 1.0.0.0.0. That component is the one named by @install below.
        write(new File(home, "inventory/registry.xml"), "<registry xmlns='http://xmlns.oracle.com/cie/gdr/rgy' home='" + home
                + "'><distributions><distribution name='App Server' version='1.0' status='installed'><features>"
                + "<feature name='core' version='1.0' status='installed'><components>"
                + "<component name='oracle.app' version='1.0.0.0.0' status='installed'/></components></feature>"
                + "</features></distribution></distributions></registry>");
        // The ini file name follows the distribution name and version, "App Server" and 1.0, with
        // the space written as '_'. Its PRODUCT_SHORTCUT_GROUP supplies the AppGroup in the
        // expected result.
        write(new File(home, "inventory/inis/App_Server_1.0.ini"), "[Oracle]\nPRODUCT_SHORTCUT_GROUP=AppGroup\n");
        // With @clone, the result "Oracle AppGroup - 1.0" is expected both in the output and as
        // the home's whole SHORTCUT_FOLDERS value.
        String out = java("OiiHostRunner", "ssgetShortcutBasew32", "@home=OraHome1:" + home, "@install=oracle.app:1.0.0.0.0", "@clone");
        assertTrue(out, out.contains("result: Oracle AppGroup - 1.0"));
        assertEquals("Oracle AppGroup - 1.0", shortcutFolders(home));
    }
}
