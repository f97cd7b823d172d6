/*
 * Runs wizard control files in silent mode through WizardController.invokeWizardAndWait, the same
 * option map the command line would give. Each run gets a fresh work folder, and the tests check
 * the completion code and the property files and folders the tasks leave there. The run target
 * chooses which part of the control file runs. Some tests reuse one folder across two runs, or
 * prepare files so that a switch or cleanup takes a given path.
 */
package com.oracle.cie.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs wizards in silent mode the way WizardController does.
 */
public class WizardSilentRunTest {

    @Rule
    public TemporaryFolder _tmp = new TemporaryFolder();

    /**
     * Builds the options the controller takes: silent mode, the control file, logging disabled,
     * the work folder, and a target only when given. When no target is given, the controller's own
     * default is used.
     */
    private static WizardCompletionCode run(String wcf, String target, File workdir) {
        Map<String, String> options = new HashMap<String, String>();
        options.put("mode", "silent");
        options.put("file", wcf);
        options.put("log", "disable");
        if (target != null) {
            options.put("target", target);
        }
        options.put("workdir", workdir.getAbsolutePath());
        return WizardController.invokeWizardAndWait(options);
    }

    /**
     * Reads a properties file written by the wizard.
     */
    private static Properties load(File f) throws IOException {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void sampleWizardRunsItsFileTasks() throws Exception {
        File dir = _tmp.newFolder();
        assertEquals(WizardCompletionCode.NORMAL, run("wcf/sample/silent.xml", null, dir));

        Properties copy = load(new File(dir, "copy.properties"));
        assertEquals("goodbye", copy.getProperty("greeting"));
        assertEquals(dir.getAbsolutePath(), copy.getProperty("place"));
        assertFalse(new File(dir, "sample.properties").exists());
        // touched one day back
        assertTrue(new File(dir, "copy.properties").lastModified() < System.currentTimeMillis() - 12 * 3600 * 1000L);
        Properties result = load(new File(dir, "result.properties"));
        assertEquals("copied", result.getProperty("branch"));
        assertEquals("true", result.getProperty("deleted"));
    }

    @Test
    public void failingTaskEndsWithFatalError() throws Exception {
        assertEquals(WizardCompletionCode.FATAL_ERROR, run("wcf/sample/silent.xml", "fail", _tmp.newFolder()));
    }

    @Test
    public void switchTakesTheBranchOfThePropertyValue() throws Exception {
        File dir = _tmp.newFolder();
        // The flag file chooses the branch; without it, the next test expects the default branch.
        assertTrue(new File(dir, "flag").createNewFile());
        assertEquals(WizardCompletionCode.NORMAL, run("wcf/test/branch.xml", null, dir));
        assertEquals("flag", load(new File(dir, "out.properties")).getProperty("taken"));
    }

    @Test
    public void switchFallsBackToDefaultBranch() throws Exception {
        File dir = _tmp.newFolder();
        assertEquals(WizardCompletionCode.NORMAL, run("wcf/test/branch.xml", null, dir));
        assertEquals("default", load(new File(dir, "out.properties")).getProperty("taken"));
    }

    @Test
    public void copyGoesOnPastAFileThatFailsAndMissingValuesAreEmpty() throws Exception {
        File dir = _tmp.newFolder();
        File src = new File(dir, "src");
        assertTrue(src.mkdir());
        for (String name : new String[] {"a", "b", "c"}) {
            assertTrue(new File(src, name).createNewFile());
        }
        // the first file listed cannot be copied: the destination holds a folder of its name
        String first = src.listFiles()[0].getName();
        assertTrue(new File(dir, "dst/" + first).mkdirs());
        assertEquals(WizardCompletionCode.NORMAL, run("wcf/test/branch.xml", "files", dir));
        for (File f : src.listFiles()) {
            // Every other file must have reached dst, so the copy went on past the failed one.
            assertTrue(f.getName(), f.getName().equals(first) || new File(dir, "dst/" + f.getName()).isFile());
        }
        Properties out = load(new File(dir, "out.properties"));
        assertEquals("x", out.getProperty("one"));
        assertEquals("", out.getProperty("two"));
    }

    @Test
    public void cleanupTasksUndoAFailedRunButNotAFinishedInstall() throws Exception {
        File dir = _tmp.newFolder();
        File partial = new File(dir, "partial");
        assertTrue(partial.createNewFile());
        File installed = new File(dir, "installed");
        assertTrue(installed.createNewFile());
        // the finished install forgets its task meant only for an unfinished install
        assertEquals(WizardCompletionCode.NORMAL, run("wcf/test/branch.xml", "install", dir));
        assertEquals(WizardCompletionCode.FATAL_ERROR, run("wcf/test/branch.xml", "undo", dir));
        assertFalse(partial.exists());
        assertTrue(installed.exists());
    }

    @Test
    public void resetCleanupTaskIsNotRun() throws Exception {
        File dir = _tmp.newFolder();
        File partial = new File(dir, "partial");
        assertTrue(partial.createNewFile());
        // With a keep file present, the cleanup task is reset and the undo run must leave partial
        // alone.
        assertTrue(new File(dir, "keep").createNewFile());
        assertEquals(WizardCompletionCode.FATAL_ERROR, run("wcf/test/branch.xml", "undo", dir));
        assertTrue(partial.exists());
    }

    @Test
    public void missingControlFileDoesNotCompleteNormally() throws Exception {
        // Any completion code other than NORMAL is accepted for a missing control file.
        assertFalse(WizardCompletionCode.NORMAL == run("wcf/test/none.xml", null, _tmp.newFolder()));
    }
}
