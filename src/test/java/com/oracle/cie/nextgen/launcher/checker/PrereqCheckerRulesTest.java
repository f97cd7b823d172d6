/*
 * Writes oraparam.ini text to a temporary file, loads it as SimpleOraparamIni, and calls each
 * checker's check(section) directly, asserting the PrereqResult for sections that set the key to
 * passing, failing or invalid values. Several sections in one file let a single checker instance
 * be judged against different requirements.
 */
package com.oracle.cie.nextgen.launcher.checker;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;
import com.oracle.cie.nextgen.launcher.PrereqChecks.PrereqResult;

/**
 * How a checker reads its requirement from an oraparam.ini section and judges it.
 */
public class PrereqCheckerRulesTest {

    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    private SimpleOraparamIni ini(String text) throws IOException {
        // TemporaryFolder.newFile fails when the file already exists, so each test calls ini only
        // once.
        File f = _tmp.newFile("oraparam.ini");
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return new SimpleOraparamIni(f.getPath());
    }

    @Test
    public void sectionWithoutTheKeyRunsNoCheck() throws Exception {
        UnixTempCheckerImpl c = new UnixTempCheckerImpl(ini("[Generic Prereqs]\nSWAP_SPACE=1\n"), _tmp.getRoot().getPath());
        // The section holds SWAP_SPACE but not TEMP_SPACE, so the temp checker runs no check.
        assertEquals(PrereqResult.NO_PREREQ_RUN, c.check("Generic Prereqs"));
    }

    @Test
    public void freeSpaceIsComparedWithTheRequirement() throws Exception {
        // Section a needs 1 unit, which the test folder's disk has; b asks for far more than any
        // disk holds; c is negative.
        SimpleOraparamIni ini = ini("[a]\nTEMP_SPACE=1\n[b]\nTEMP_SPACE=999999999999\n[c]\nTEMP_SPACE=-5\n");
        UnixTempCheckerImpl c = new UnixTempCheckerImpl(ini, _tmp.getRoot().getPath());
        assertEquals(PrereqResult.PREREQ_SUCCESS, c.check("a"));
        assertEquals(PrereqResult.REQUIRED_FAIL, c.check("b"));
        // a requirement that is not a number >= 0 fails the check
        assertEquals(PrereqResult.REQUIRED_FAIL, c.check("c"));
    }

    @Test
    public void dataModelIsCheckedOnlyWhenRequired() throws Exception {
        SimpleOraparamIni ini = ini("[yes]\nJAVA_USE_64BIT=true\n[no]\nJAVA_USE_64BIT=false\n");
        JVMDataModelCheckerImpl other = new JVMDataModelCheckerImpl(ini, "16", "JAVA_USE_64BIT",
            "S_CHECKING_FOR_JAVA_USE_64BIT", "S_SPASSED_JAVA_USE_64BIT_NOT_REQUIRED");
        // With these arguments, a section that requires the 64-bit data model fails, and one that
        // does not require it passes.
        assertEquals(PrereqResult.REQUIRED_FAIL, other.check("yes"));
        assertEquals(PrereqResult.PREREQ_SUCCESS, other.check("no"));
    }

    @Test
    public void processorMustBeListed() throws Exception {
        String arch = System.getProperty("os.arch");
        // A space after the comma is accepted; the bad section lists neither the running
        // architecture nor anything but sparc and s390.
        SimpleOraparamIni ini = ini("[ok]\nPROCESSOR=sparc, " + arch + "\n[bad]\nPROCESSOR=sparc,s390\n");
        UnixProcessorCheckerImpl c = new UnixProcessorCheckerImpl(ini);
        assertEquals(PrereqResult.PREREQ_SUCCESS, c.check("ok"));
        assertEquals(PrereqResult.REQUIRED_FAIL, c.check("bad"));
    }

    @Test
    public void settingsOfACheckAreSoughtInTheRequiredAndOptionalSections() throws Exception {
        SimpleOraparamIni ini = ini("[opt]\nX=1\n[req]\nLOG=yes\n");
        UnixProcessorCheckerImpl c = new UnixProcessorCheckerImpl(ini);
        // LOG is found although it is only in "req", X only in "opt", and a key in neither section
        // gives null.
        assertEquals("yes", c.getFromIni("LOG", "opt", "req", "opt"));
        assertEquals("1", c.getFromIni("X", "opt", "req", null));
        assertEquals(null, c.getFromIni("Y", "opt", "req", null));
    }

    @Test
    public void kernelVersionGetsItsErrataAsFourthPart() throws Exception {
        LinuxKernelVersionCheckerImpl c = new LinuxKernelVersionCheckerImpl(ini("[s]\n"));
        // "-e.34" supplies the errata 34 as the fourth part; a version without errata, such as
        // "6.1.0-13-arm64", gets 0 there.
        assertEquals("2.6.18.34", c.parseLinuxKernelVersion("2.6.18-e.34.el5"));
        assertEquals("6.1.0.0", c.parseLinuxKernelVersion("6.1.0-13-arm64"));
    }
}
