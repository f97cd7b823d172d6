/*
 * Exercises several utilities directly in the test JVM: recursive delete, free-space lookup, the
 * extension-environment script writer, the string-substitution engine, chained object stores and
 * the JDK checks. Tests that touch disk work under the TemporaryFolder rule. The read helper
 * returns a whole file as UTF-8 text so results can be compared.
 */
package com.oracle.cie.common.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonUtilTest {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so tests never see
     * each other's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads every byte of the file and decodes it as UTF-8; the substitution test trims the result
     * before comparing.
     */
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void deleteRemovesTreeRecursively() throws Exception {
        File dir = tmp.newFolder("del");
        // A nested folder holding a file makes Delete descend into subfolders instead of meeting
        // only an empty directory.
        new File(dir, "x").mkdir();
        assertTrue(new File(dir, "x/f").createNewFile());
        Delete.main(new String[] { dir.getPath() });
        assertFalse(dir.exists());
    }

    @Test
    public void detectFreeSpaceReportsMountPoint() throws Exception {
        // The path does not exist yet, so the lookup has to cope with a missing location; the
        // result must give free space as a decimal string above zero.
        FileSystemInfo fsi = DetectFreeSpace.findFreeSpace(new File(tmp.getRoot(), "not/yet").getPath());
        assertNotNull(fsi);
        assertTrue(Long.parseLong(fsi.getFreeSpace()) > 0);
        // The canonical form resolves links in the temp path, so the mount point can be checked as
        // a plain prefix of it.
        assertTrue(tmp.getRoot().getCanonicalPath().startsWith(fsi.getMountPoint()));
    }

    @Test
    public void detectFreeSpaceTakesAPathWithASpace() throws Exception {
        // A folder name containing a space checks that a space in the path does not break the
        // lookup.
        FileSystemInfo fsi = DetectFreeSpace.findFreeSpace(tmp.newFolder("with space").getPath());
        assertNotNull(fsi);
        assertTrue(tmp.getRoot().getCanonicalPath().startsWith(fsi.getMountPoint()));
    }

    @Test
    public void setExtEnvWritesScript() throws Exception {
        // SetExtEnv gets the target directory as its only argument and is expected to write
        // extEnv.sh there, mentioning postclasspath.
        SetExtEnv.main(new String[] { tmp.getRoot().getPath() });
        assertTrue(read(new File(tmp.getRoot(), "extEnv.sh")).contains("postclasspath"));
    }

    private static final String DEF =
        "<stringsubs-definition xmlns=\"http://xmlns.oracle.com/cie/stringsubs\" name=\"t\" version=\"1\">"
        + "<component id=\"c1\"><group-ref name=\"g1\"/></component>"
        + "<group id=\"g1\" mode=\"forward\"><file-entry name=\"%s\"/><change-pair-ref name=\"p1\"/></group>"
        + "<change-pair id=\"p1\" before=\"@HOME@\" after=\"%s\"/></stringsubs-definition>";

    @Test
    public void stringsubsEngineSubstitutesInFiles() throws Exception {
        File f = tmp.newFile("a.txt");
        Files.write(f.toPath(), "home=@HOME@;".getBytes());
        // The Java literal holds a single backslash after the drive letter, so the result shows
        // what forward mode does with it.
        String def = String.format(DEF, f.getPath(), "c:\\u01");
        // The definition is parsed from the stream at construction; execute then runs component c1
        // with no object store and returns true on success.
        StringsubsEngine engine = new StringsubsEngine(new ByteArrayInputStream(def.getBytes("UTF-8")), null);
        assertTrue(engine.execute((IObjectStore) null, "c1"));
        // forward mode turns the backslashes of the after string into slashes
        assertEquals("home=c:/u01;", read(f).trim());
    }

    /**
     * Construction alone must throw, because the unknown bogus element is rejected while the
     * definition is parsed, before any execute call.
     */
    @Test(expected = StringsubsEngine.StringsubsEngineException.class)
    public void stringsubsEngineRejectsInvalidDefinition() throws Exception {
        String def = "<stringsubs-definition xmlns=\"http://xmlns.oracle.com/cie/stringsubs\" name=\"t\">"
            + "<bogus/></stringsubs-definition>";
        new StringsubsEngine(new ByteArrayInputStream(def.getBytes("UTF-8")), null);
    }

    @Test
    public void objectStoreSubstitutesOwnAndBackedValues() {
        // Stores are fetched by name; store-child names store-base as its backing store, so names
        // missing from the child are looked up in the base.
        IObjectStore base = ObjectStoreManager.getObjectStore("store-base");
        base.storeObject("root", "/u01");
        IObjectStore store = ObjectStoreManager.getObjectStore("store-child", "store-base");
        store.storeObject("home", "h");
        // $root$ comes from the base and $home$ from the child, giving dir=/u01/h/x.
        assertEquals("dir=/u01/h/x", store.substitute("dir=$root$/$home$/x"));
        // With explicit $ delimiters and the final true flag, a name with no value stays in the
        // text as is.
        assertEquals("keep $missing$", base.substitute("keep $missing$", "$", "$", true));
        // Once validation is on, asking for an unknown name must throw
        // ObjectStoreValueNotFoundException.
        base.setValidating(true);
        try {
            base.getString("missing");
            fail();
        } catch (ObjectStoreValueNotFoundException expected) {
        }
    }

    @Test
    public void jdkChecksAcceptModularJdk() {
        // The running JVM's java.home serves as a real Java home, while an empty temp folder must
        // not pass; the string 17 must parse as a valid version with major 17.
        String home = System.getProperty("java.home");
        assertTrue(JdkHelper.isJavaHome(home));
        assertEquals(System.getProperty("java.version"), JdkHelper.getJdkVersion(home));
        assertFalse(JdkHelper.isJavaHome(tmp.getRoot().getPath()));
        JdkVersion v = new JdkVersion("17");
        assertTrue(v.isVersionValid());
        assertEquals(17, v.getMajor());
    }
}
