package oracle.as.t2p.framework.externalutils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObfuscatePasswordG6Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesDigestFileWithOwnerOnlyModeAndReadsItBack() throws Exception {
        File f = new File(tmp.getRoot(), "pw.dat");
        assertTrue(ObfuscatePassword.createPasswordFile("secret", f.getPath()));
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
        assertFalse(ObfuscatePassword.createPasswordFile("secret", f.getPath()));
        assertEquals(0, f.length());
        assertFalse(ObfuscatePassword.createPasswordFile("secret", tmp.getRoot().getPath()));
        assertFalse(ObfuscatePassword.createPasswordFile("", new File(tmp.getRoot(), "a").getPath()));
        assertFalse(ObfuscatePassword.createPasswordFile("secret",
                tmp.getRoot().getPath() + "/$NO_SUCH_VAR_G6/pw.dat"));
        assertNull(ObfuscatePassword.readPasswordFile(new File(tmp.getRoot(), "missing").getPath()));
    }

    private static String perms(File f) throws Exception {
        return PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath()));
    }
}
