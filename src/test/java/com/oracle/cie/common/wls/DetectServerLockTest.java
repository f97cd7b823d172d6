/*
 * Checks that DetectServerLockHelper.anyServerRunning, given the top domains folder, reports a
 * server as running only while its lock file is locked. The file first exists unlocked; then a
 * child JVM run from a one-class source file locks it and prints locked. The test waits for that
 * line, asks again, and destroys the child in finally.
 */
package com.oracle.cie.common.wls;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DetectServerLockTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void seesLockHeldByAnotherProcess() throws Exception {
        // Mirrors a domain layout down to servers/AdminServer/tmp, where the lock file named after
        // the server is placed.
        File tmpDir = new File(tmp.getRoot(), "domains/base_domain/servers/AdminServer/tmp");
        tmpDir.mkdirs();
        File lok = new File(tmpDir, "AdminServer.lok");
        assertTrue(lok.createNewFile());
        String[] top = { new File(tmp.getRoot(), "domains").getPath() };
        // An existing but unlocked lock file must not count as a running server.
        assertFalse(DetectServerLockHelper.anyServerRunning(top));

        // a child JVM plays the running server: it holds the lock until its input closes
        File src = tmp.newFile("Holder.java");
        Files.write(src.toPath(), ("public class Holder { public static void main(String[] a) throws Exception {"
            + " java.nio.channels.FileChannel c = new java.io.RandomAccessFile(a[0], \"rw\").getChannel();"
            + " c.lock(); System.out.println(\"locked\"); System.out.flush(); System.in.read(); } }").getBytes());
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                                       src.getPath(), lok.getPath()).start();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Waiting for the line ensures the lock is held before the second check.
            assertEquals("locked", r.readLine());
            assertTrue(DetectServerLockHelper.anyServerRunning(top));
        } finally {
            // Destroying the child releases its lock, and waitFor lets it exit before the temp
            // folder is deleted.
            p.destroy();
            p.waitFor();
        }
    }
}
