/*
 * Runs Launcher on a task properties file in a child JVM, because the launcher ends with
 * System.exit. The tests check its exit code and the files its tasks leave behind. They also check
 * that the task file is deleted afterwards and that a launcher.log is written to the folder given
 * with -log.
 */
package com.oracle.cie.common.launcher;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LauncherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the launcher in its own JVM, as it ends with System.exit. */
    static int launch(String... args) throws Exception {
        // The first four slots are the java binary, -cp, the class path and the launcher's class
        // name. The caller's arguments are copied in after them.
        String[] cmd = new String[args.length + 4];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = Launcher.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        // inheritIO sends the launcher's output to the test's console, so no pipe needs to be
        // drained. waitFor returns the exit code.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        return p.waitFor();
    }

    @Test
    public void silentLauncherRunsExecAndClassloadTasksThenDeletesTaskFile() throws Exception {
        File out = new File(tmp.getRoot(), "exec.out");
        File script = tmp.newFile("s.sh");
        Files.write(script.toPath(), ("echo ran > " + out.getPath() + "\n").getBytes());
        File dir = tmp.newFolder("d");
        File tasks = tmp.newFile("task.properties");
        // task1 runs the shell script. task2 loads DirectoryVerifier statically with the folder d
        // as its argument. task4 comes after the missing task3.
        Files.write(tasks.toPath(), ("task1=shell\ntask1.type=exec\ntask1.command=sh " + script.getPath() + "\n"
            + "task2=load\ntask2.type=classload\ntask2.class=com.oracle.cie.nextgen.common.DirectoryVerifier\n"
            + "task2.static=true\ntask2.args=" + dir.getPath() + "\n"
            + "task4=skipped\ntask4.type=exec\ntask4.command=touch " + new File(tmp.getRoot(), "skipped").getPath() + "\n").getBytes());
        assertEquals(0, launch("-file", tasks.getPath(), "-mode", "silent"));
        assertEquals("ran", new String(Files.readAllBytes(out.toPath())).trim());
        // The d.size file is expected beside the folder d once the classload task has run.
        assertTrue(new File(tmp.getRoot(), "d.size").isFile());
        // numbering stops at the first gap, so task4 never runs
        assertFalse(new File(tmp.getRoot(), "skipped").exists());
        // The task file is gone after a run that succeeded.
        assertFalse(tasks.exists());
    }

    @Test
    public void logDirectoryGetsLauncherLog() throws Exception {
        File out = new File(tmp.getRoot(), "touched");
        File tasks = tmp.newFile("task.properties");
        Files.write(tasks.toPath(), ("task1=touch\ntask1.type=exec\ntask1.command=touch " + out.getPath() + "\n").getBytes());
        File logDir = new File(tmp.getRoot(), "logs");
        // The log folder does not exist beforehand and is given with a trailing separator. The
        // launcher must create it and write launcher.log into it.
        assertEquals(0, launch("-file", tasks.getPath(), "-mode", "silent", "-log", logDir.getPath() + File.separator));
        assertTrue(out.exists());
        assertTrue(new File(logDir, "launcher.log").isFile());
    }
}
