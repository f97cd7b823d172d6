package oracle.as.t2p.framework.externalutils;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObfuscatePasswordTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesDigestFileWithOwnerOnlyModeAndReadsItBack() throws Exception {
        File f = new File(tmp.getRoot(), "pw.dat");
        assertTrue(ObfuscatePassword.createPasswordFile("secret", f.getPath()));
        // Polls up to 50 times, 100 ms apart (about five seconds), for the mode to become owner
        // read/write only, so a mode applied shortly after createPasswordFile returns still
        // passes; the assertion below fails if it never arrives.
        for (int i = 0; i < 50 && !"rw-------".equals(perms(f)); i++)
            Thread.sleep(100);
        assertEquals("rw-------", perms(f));
        String stored = ObfuscatePassword.readPasswordFile(f.getPath());
        assertNotNull(stored);
        assertFalse(stored.contains("secret"));
        File g = new File(tmp.getRoot(), "pw2.dat");
        assertTrue(ObfuscatePassword.createPasswordFile("other", g.getPath()));
        assertNotEquals(stored, ObfuscatePassword.readPasswordFile(g.getPath()));
    }

    @Test
    public void refusesExistingPathEmptyPasswordAndUnsetVariable() throws Exception {
        File f = tmp.newFile("exists.dat");
        assertRefused("already exists", "secret", f.getPath());
        // The refused pre-existing file keeps its length of zero, so refusal leaves it unwritten.
        assertEquals(0, f.length());
        assertRefused("is a directory", "secret", tmp.getRoot().getPath());
        assertRefused("empty password", "", new File(tmp.getRoot(), "a").getPath());
        // The path holds a $-reference to a variable that is not set, so the path must be expanded
        // and refused with the unset-variable message instead of being created literally.
        assertRefused("environment variable doesn't exist", "secret", tmp.getRoot().getPath() + "/$NO_SUCH_VAR/pw.dat");
        assertNull(ObfuscatePassword.readPasswordFile(new File(tmp.getRoot(), "missing").getPath()));
    }

    /**
     * Swaps System.out for a capturing stream and restores it in finally, so later tests print
     * normally even if the call throws; then requires a false result and output containing the
     * given phrase.
     */
    private static void assertRefused(String message, String password, String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream saved = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            assertFalse(ObfuscatePassword.createPasswordFile(password, path));
        } finally {
            System.setOut(saved);
        }
        assertTrue(out.toString(), out.toString().contains(message));
    }

    private static String perms(File f) throws Exception {
        return PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath()));
    }
}
