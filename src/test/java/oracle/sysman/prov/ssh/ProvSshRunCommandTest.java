/*
 * Runs the SSH client classes RunCommand and CopyFile against one ProvLoopbackSshd started before
 * the tests and stopped after them. Every test shares that server, its port and its folder
 * sshd.dir, where files to copy are written. Each test builds its own client from the server's
 * user, password and port and then runs a shell command or a copy. It checks the exit code, the
 * output streams or the copied bytes, or else expects a CommandException. Since the server runs on
 * this machine, a remote path is also a local path the test can read.
 */
package oracle.sysman.prov.ssh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import oracle.sysman.prov.ProvLoopbackSshd;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The Java SSH client (052) against an in-process server on 127.0.0.1. */
public class ProvSshRunCommandTest {
    /** A stuck session fails the class instead of holding the build. */
    @ClassRule
    public static final Timeout TIMEOUT = Timeout.seconds(120);

    /**
     * Set in start and closed in stop, so every test relies on start having run first.
     */
    private static ProvLoopbackSshd sshd;

    @BeforeClass
    public static void start() throws Exception {
        sshd = new ProvLoopbackSshd();
    }

    @AfterClass
    public static void stop() throws Exception {
        sshd.stop();
    }

    @Test
    public void runCommandReturnsExitCodeOutputAndError() throws Exception {
        // The command writes one word to each stream and exits with 3, so each getter should
        // return its own part: 3, "out-text" on output and "err-text" on error.
        RunCommand rc = new RunCommand("127.0.0.1", ProvLoopbackSshd.USER, ProvLoopbackSshd.PASSWORD, sshd.getPort());
        rc.runCommand("echo out-text; echo err-text 1>&2; exit 3");
        assertEquals(3, rc.getExitCode());
        assertEquals("out-text", rc.getOutput().trim());
        assertTrue(rc.getError(), rc.getError().contains("err-text"));
    }

    @Test
    public void tectiaPasswordGoesToStandardInputNotTheCommandLine() throws Exception {
        // Both added flags are true here; the assertions below show that the password should then
        // arrive on standard input.
        RunCommand rc = new RunCommand("127.0.0.1", ProvLoopbackSshd.USER, ProvLoopbackSshd.PASSWORD, sshd.getPort(), true, true);
        // cat copies standard input to output, so line one is what the client fed in; the tr part
        // prints the shell's own command line with NUL separators turned into spaces.
        rc.runCommand("cat; tr '\\0' ' ' < /proc/$$/cmdline");
        String[] lines = rc.getOutput().trim().split("\n");
        assertEquals(ProvLoopbackSshd.PASSWORD, lines[0]);
        assertFalse(lines[1], lines[1].contains(ProvLoopbackSshd.PASSWORD));
    }

    @Test
    public void keyLoginRunsCommand() throws Exception {
        // with no password RunCommand also offers the keys under ~/.ssh: point user.home at an empty folder
        String home = System.getProperty("user.home");
        // createDirectories also succeeds when the folder is already there, so a second run reuses
        // it.
        System.setProperty("user.home", Files.createDirectories(sshd.dir.resolve("home")).toString());
        try {
            // The private key is passed as its text, not as a file path.
            String key = new String(Files.readAllBytes(sshd.privateKey));
            RunCommand rc = new RunCommand("127.0.0.1", ProvLoopbackSshd.USER, sshd.getPort(), key);
            rc.runCommand("echo by-key");
            assertEquals(0, rc.getExitCode());
            assertEquals("by-key", rc.getOutput().trim());
        } finally {
            // Restored in finally so that a failed assertion cannot leave later tests with the
            // changed home.
            System.setProperty("user.home", home);
        }
    }

    @Test
    public void wrongPasswordIsRefused() {
        RunCommand rc = new RunCommand("127.0.0.1", ProvLoopbackSshd.USER, "wrong", sshd.getPort());
        try {
            rc.runCommand("true");
            fail("login with a wrong password must fail");
        } catch (CommandException expected) {
        }
    }

    @Test
    public void outputArrivingInPiecesKeepsItsLines() throws Exception {
        RunCommand rc = new RunCommand("127.0.0.1", ProvLoopbackSshd.USER, ProvLoopbackSshd.PASSWORD, sshd.getPort());
        // The two-second pause makes the two lines arrive in separate reads; joined, they must
        // read "one\ntwo" with no lost or doubled newline.
        rc.runCommand("echo one; sleep 2; echo two");
        assertEquals("one\ntwo", rc.getOutput().trim());
    }

    @Test
    public void failureWithLoggingOffIsThrown() {
        // Same wrong password, with the extra false argument that the test name calls logging off.
        RunCommand rc = new RunCommand("127.0.0.1", ProvLoopbackSshd.USER, "wrong", sshd.getPort(), false);
        try {
            rc.runCommand("true");
            fail("a command that fails on every attempt must fail with logging off too");
        } catch (CommandException expected) {
        }
    }

    @Test
    public void refusedUploadFails() throws Exception {
        File src = sshd.dir.resolve("upload.txt").toFile();
        Files.write(src.toPath(), "text\n".getBytes());
        // The no-such-dir folder is never created, so the remote scp has nowhere to write the
        // file.
        String target = sshd.dir.resolve("no-such-dir").resolve("upload.txt").toString();
        RunCommand rc = new RunCommand("127.0.0.1", ProvLoopbackSshd.USER, ProvLoopbackSshd.PASSWORD, sshd.getPort());
        try {
            rc.scpTo(src.getPath(), target);
            fail("the remote scp refuses a file in a missing folder");
        } catch (CommandException expected) {
        }
        // CopyFile is checked against the same refused target, so both classes must report it as a
        // CommandException.
        CopyFile cf = new CopyFile("127.0.0.1", ProvLoopbackSshd.USER, ProvLoopbackSshd.PASSWORD, "scp", sshd.getPort());
        try {
            cf.scpTo(src.getPath(), target);
            fail("the remote scp refuses a file in a missing folder");
        } catch (CommandException expected) {
        }
    }

    @Test
    public void unreachablePortFails() throws Exception {
        // closedPort supplies a port with no server behind it, so the copy has to fail while
        // connecting.
        CopyFile cf = new CopyFile("127.0.0.1", ProvLoopbackSshd.USER, ProvLoopbackSshd.PASSWORD, "scp",
                                   ProvLoopbackSshd.closedPort());
        try {
            cf.scpTo(sshd.dir.resolve("authorized_keys").toString(), "/tmp/never");
            fail("no server listens there");
        } catch (CommandException expected) {
        }
    }

    @Test
    public void copyFileBothWays() throws Exception {
        File src = sshd.dir.resolve("local.txt").toFile();
        Files.write(src.toPath(), "line one\nline two\n".getBytes());
        File remote = sshd.dir.resolve("remote.txt").toFile();
        File back = sshd.dir.resolve("back.txt").toFile();
        CopyFile cf = new CopyFile("127.0.0.1", ProvLoopbackSshd.USER, ProvLoopbackSshd.PASSWORD, "scp", sshd.getPort());
        cf.scpTo(src.getPath(), remote.getPath());
        assertEquals("line one\nline two\n", new String(Files.readAllBytes(remote.toPath())));
        // Copies the uploaded file back under a new name, so the round trip must keep every byte
        // and newline.
        cf.scpFrom(remote.getPath(), back.getPath());
        assertEquals("line one\nline two\n", new String(Files.readAllBytes(back.toPath())));
    }
}
