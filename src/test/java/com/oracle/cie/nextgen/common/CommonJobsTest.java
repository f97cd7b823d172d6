/*
 * Tests utility and command-line classes from the common package. DirectoryVerifier is checked for
 * its size file and for detecting changes. IniFile is checked for its copies, variable expansion,
 * line joining and include lists. The tests also cover the oraparam readers and JavaHomeHelper
 * against the JDK running the tests. DefaultOraparamIni takes its file from a system property, so
 * that test sets the property and calls reset, then clears both in finally.
 */
package com.oracle.cie.nextgen.common;

import static org.junit.Assert.*;

import com.oracle.cie.nextgen.common.ini.DefaultOraparamIni;
import com.oracle.cie.nextgen.common.ini.IniFile;
import com.oracle.cie.nextgen.common.ini.IniParsingException;
import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.common.utils.JavaHomeException;
import com.oracle.cie.nextgen.common.utils.JavaHomeHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates no parent directories, so the target folder must already exist.
     */
    private static void write(File f, String s) throws Exception {
        Files.write(f.toPath(), s.getBytes("UTF-8"));
    }

    @Test
    public void directoryVerifierWritesSizeAndSeesChange() throws Exception {
        File dir = tmp.newFolder("d");
        write(new File(dir, "a.txt"), "hello");
        new File(dir, "sub").mkdir();
        write(new File(dir, "sub/b.txt"), "xy");
        // main takes the directory path and writes d.size next to the directory, in its parent
        // folder, not inside it.
        DirectoryVerifier.main(new String[] { dir.getPath() });
        File size = new File(tmp.getRoot(), "d.size");
        assertTrue(size.isFile());
        // 5 + 2 bytes, plus one per directory (d and sub)
        assertEquals(9, DirectoryVerifier.readSizeFile(size));
        // verify compares the directory with the size recorded earlier. Adding the one-byte c.txt
        // raises the total from 9 to 10, so verify turns false.
        DirectoryVerifier verifier = new DirectoryVerifier(dir);
        assertTrue(verifier.verify());
        write(new File(dir, "c.txt"), "z");
        assertFalse(verifier.verify());
    }

    @Test
    public void iniFileMainWritesBothCopies() throws Exception {
        File ini = tmp.newFile("r.ini");
        // LONG ends in a backslash that continues onto the next line. main writes both r.ini.copy
        // and r.ini.copy.preserveFormat, and only the latter must keep the continuation and the
        // comment line.
        write(ini, "RESPONSEFILE_VERSION=2.2.1.0\n[GENERAL]\nLONG=a \\\n b\n#note\n");
        IniFile.main(new String[] { ini.getPath() });
        String copy = new String(Files.readAllBytes(new File(ini.getPath() + ".copy").toPath()), "UTF-8");
        String preserved = new String(Files.readAllBytes(new File(ini.getPath() + ".copy.preserveFormat").toPath()), "UTF-8");
        assertTrue(copy.contains("[GENERAL]"));
        assertTrue(preserved.contains("LONG=a \\"));
        assertTrue(preserved.contains("#note"));
    }

    @Test
    public void iniFileExpandsEnvironmentJoinsLinesAndReadsIncludes() throws Exception {
        // The expected value is built from the same environment variable that IniFile expands.
        String user = System.getenv("PATH");
        File ini = tmp.newFile("p.ini");
        // INCLUDE lists one quoted name and one bare name, and both come back with the quotes
        // removed. %PATH% expands and %% becomes a single %. The continuation joins "a " and "b"
        // into "ab", dropping the space before the backslash.
        write(ini, "INCLUDE={\"a.ini\", b.ini}\n[General]\nRESPONSEFILE_VERSION=1.0\nP=x%PATH%y%%\nLONG=a \\\nb\n");
        IniFile f = new IniFile(ini.getPath(), false);
        f.readFile();
        assertEquals("x" + user + "y%", f.getValue("General", "P"));
        assertEquals("ab", f.getValue("General", "LONG"));
        assertEquals(2, f.getIncludeFiles().size());
        assertEquals("b.ini", f.getIncludeFiles().get(1));
    }

    @Test(expected = IniParsingException.class)
    public void iniFileRejectsUndefinedVariable() throws Exception {
        File ini = tmp.newFile("bad.ini");
        // An undefined %NAME% is a parse error, raised by readFile.
        write(ini, "[General]\nP=%NO_SUCH_VARIABLE%\n");
        new IniFile(ini.getPath(), false).readFile();
    }

    @Test
    public void oraparamReadersGiveTypedValues() throws Exception {
        File ini = tmp.newFile("oraparam.ini");
        write(ini, "[Oracle]\nBOOTSTRAP_SIZE=12x\nJDK_LOCATION=../jdk\n[General]\nJRE_MEMORY_OPTIONS=-Xmx1g\n");
        // DefaultOraparamIni takes its file path from this system property, and reset is called
        // after setting it so the new file is used.
        System.setProperty(DefaultOraparamIni.PARAM_FILE, ini.getPath());
        try {
            DefaultOraparamIni.reset();
            assertEquals("../jdk", DefaultOraparamIni.getOraparamProfileString("JDK_LOCATION", null));
            // a value that is not a number counts as 0
            assertEquals(0, DefaultOraparamIni.getBootstrapSize());
        } finally {
            // Clearing the property and resetting in finally restores the default state even when
            // an assertion above fails.
            System.clearProperty(DefaultOraparamIni.PARAM_FILE);
            DefaultOraparamIni.reset();
        }
        // SimpleOraparamIni reads the file by path and ignores the system property. A missing key
        // gives null.
        assertEquals("-Xmx1g", new SimpleOraparamIni(ini.getPath()).get("General", "JRE_MEMORY_OPTIONS"));
        assertNull(new SimpleOraparamIni(ini.getPath()).get("General", "MISSING"));
    }

    @Test
    public void javaHomeHelperAcceptsThisJdkAndReadsItsProperties() throws Exception {
        String home = System.getProperty("java.home");
        // The running JDK's home must pass validation. The properties read from that home must
        // report the same java.version as this JVM.
        assertNotNull(JavaHomeHelper.getValidCandidateJavaHome(home));
        Properties p = JavaHomeHelper.getSystemPropertiesOfJavaHome(home);
        assertEquals(System.getProperty("java.version"), p.getProperty("java.version"));
    }

    @Test
    public void javaHomeHelperComparesVersionsNumerically() throws Exception {
        String home = System.getProperty("java.home");
        // With 1.8.0_131 and 17.0.2 the home is accepted, and with 17.0.10 and 17.0.2 it is
        // rejected. Compared as text, "17.0.10" would sort before "17.0.2", so the rejection
        // depends on comparing each number separately.
        assertNotNull(JavaHomeHelper.getValidCandidateJavaHome(home, false, false, "1.8.0_131", "17.0.2", null, null));
        try {
            JavaHomeHelper.getValidCandidateJavaHome(home, false, false, "17.0.10", "17.0.2", null, null);
            fail("17.0.2 is older than 17.0.10");
        } catch (JavaHomeException expected) {
        }
    }

    @Test(expected = JavaHomeException.class)
    public void javaHomeHelperRejectsNonJavaDirectory() throws Exception {
        // An empty folder holds no Java runtime and must raise JavaHomeException.
        JavaHomeHelper.getValidCandidateJavaHome(tmp.newFolder("nojava").getPath());
    }
}
