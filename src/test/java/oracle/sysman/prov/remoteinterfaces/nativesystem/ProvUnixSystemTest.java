package oracle.sysman.prov.remoteinterfaces.nativesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Iterator;

import oracle.sysman.prov.ProvLoopbackSshd;
import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.command.Command;
import oracle.sysman.prov.remoteinterfaces.core.ClusterManager;
import oracle.sysman.prov.remoteinterfaces.exception.ClusterException;
import oracle.sysman.prov.remoteinterfaces.exception.CommandException;
import oracle.sysman.prov.remoteinterfaces.exception.PluginException;
import oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommandSSH;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The remote interfaces (050) through SystemFactory and the OS ssh/scp,
 * against an in-process SSH server on 127.0.0.1 ("remote" node 127.0.0.1).
 */
public class ProvUnixSystemTest {
    /** A stuck ssh/scp fails the class instead of holding the build. */
    @ClassRule
    public static final Timeout TIMEOUT = Timeout.seconds(300);

    /**
     * The node is addressed by IP, so files copied back from it land under a directory named
     * 127.0.0.1.
     */
    private static final String NODE = "127.0.0.1";
    private static ProvLoopbackSshd sshd;
    private static Path work;
    private static SessionId sessId;
    private static NativeSystem ns;
    private static NodeInfo node;

    @BeforeClass
    public static void start() throws Exception {
        sshd = new ProvLoopbackSshd();
        work = Files.createDirectories(sshd.dir.resolve("work"));
        Path props = Files.createDirectories(sshd.dir.resolve("props"));
        writePaths(props, sshd.getPort());
        System.setProperty("oracle.sysman.prov.PathsPropertiesLoc", props.toString());
        System.setProperty("oracle.sysman.prov.sleep_time", "0");
        sessId = SessionId.getId("provUnixSystemTest");
        ns = SystemFactory.CreateNativeSystem(sessId);
        ns.startup(sessId, new String[] { NODE });
        // The session registered under sessId holds the NodeInfo that the remote calls take.
        node = ((Session) NativeSystem.getSessions().get(sessId)).getNodeInfo(NODE);
    }

    /**
     * The paths of a session whose ssh/scp reach the test server's user on
     * the given port; -F /dev/null and IdentitiesOnly keep this machine's
     * ~/.ssh (config, keys, agent, known hosts) out of it.
     */
    private static void writePaths(Path props, int port) throws Exception {
        // Options shared by ssh and scp. BatchMode stops password prompts, and ConnectTimeout
        // limits a dead connection to 10 seconds. The null known-hosts files with
        // StrictHostKeyChecking=no accept the server's fresh key without storing it anywhere.
        String opts = "-F /dev/null -i " + sshd.privateKey + " -o IdentitiesOnly=yes -o UserKnownHostsFile=/dev/null"
                      + " -o GlobalKnownHostsFile=/dev/null -o StrictHostKeyChecking=no -o LogLevel=ERROR"
                      + " -o BatchMode=yes -o ConnectTimeout=10 -o User=" + ProvLoopbackSshd.USER;
        Files.write(props.resolve("userPaths.properties"), ("SSH_ARGS=" + opts + "\nSCP_ARGS=" + opts
                    + "\nSSH_PORT=" + port + "\nSCRATCHPATH=" + work + "\n").getBytes());
        // With these options ssh prints "Warning: Permanently added" for the host; this file lists
        // that text.
        Files.write(props.resolve("ignoreMessages.txt"), "Warning: Permanently added\n".getBytes());
    }

    @AfterClass
    public static void stop() throws Exception {
        // The session is shut down while the server is still running.
        ns.shutdown(sessId);
        sshd.stop();
    }

    @Test
    public void runCmdReturnsOutputAndExitCode() {
        CommandResult ok = ns.runCmd("echo hello", null, null, node);
        assertTrue(ok.getStatus());
        assertEquals("hello", ok.getOutStr().trim());

        // A non-zero exit makes the status false and keeps exit code 4, the output printed before
        // the exit, and a CommandException.
        CommandResult bad = ns.runCmd("echo partial; exit 4", null, null, node);
        assertFalse(bad.getStatus());
        assertEquals(4, bad.getExitCode());
        assertEquals("partial", bad.getOutStr().trim());
        assertTrue(bad.getException() instanceof CommandException);
    }

    /** The child writes more than a pipe holds before it reads input that is also more than a pipe holds. */
    @Test(timeout = 60000)
    public void inputFedWhileChildWritesMuchFirst() {
        // The input is 300 lines of 1000 x's plus a newline, 300,300 bytes, and seq 1 100000
        // writes 588,895 bytes. Both exceed a Linux pipe buffer (64 KB by default), so RuntimeExec
        // must drain output while it feeds input, or the child and the parent block each other.
        char[] line = new char[1000];
        Arrays.fill(line, 'x');
        String[] input = new String[300];
        Arrays.fill(input, new String(line) + "\n");
        RuntimeExec exec = new RuntimeExec(new String[] { "sh", "-c", "seq 1 100000; wc -l" }, input, null);
        assertEquals(0, exec.runCommand());
        assertEquals(0, exec.getExitValue());
        String[] out = exec.getOutput();
        // The 100,000 lines from seq plus one line from wc -l, which counts the 300 input lines.
        assertEquals(100001, out.length);
        assertEquals("300", out[100000].trim());
    }

    /** Stands in for the WMI plug-in: keeps the words and environment a command reaches it with. */
    public static class RecordingPlugin extends RemoteCommandSSH {
        /**
         * Static so the test can read what the instance created by the engine received.
         */
        static String[] words, env;

        public CommandResult runcmd(NodeInfo nodeinfo, String[] cmdarr, String[] input, String[] env, boolean bSsh) {
            words = cmdarr;
            RecordingPlugin.env = env;
            return new CommandResult(nodeinfo.getNodeName());
        }
    }

    @Test
    public void wmiRunCmdPassesArgumentsAndEnvironment() throws Exception {
        // Registers the recorder by class name and makes it the session's remote-command plug-in,
        // so wmi.runCmd ends in runcmd above.
        RemoteExecutionEngine.registerPlugin(RecordingPlugin.class.getName());
        SessionId id = SessionId.getId("provWmiRunCmd");
        WindowsSystemWMI wmi = new WindowsSystemWMI(id);
        Session sess = (Session) NativeSystem.getSessions().get(id);
        sess.setPreference("REMOTE_COMMAND_PLUGIN_NAME", RecordingPlugin.class.getName());
        wmi.runCmd("dir", new String[] { "/b", "c:\\tmp" }, new String[] { "LANG=C" }, sess.getLocalNodeInfo());
        // The command and its arguments arrive joined into one word after win_runcmd, while the
        // environment is passed as given.
        assertEquals(Arrays.asList("win_runcmd", "dir /b c:\\tmp"), Arrays.asList(RecordingPlugin.words));
        assertEquals(Arrays.asList("LANG=C"), Arrays.asList(RecordingPlugin.env));
    }

    @Test
    public void archiveCopiedAndExtractedOnNodeAndCopiedBack() throws Exception {
        Path src = Files.createDirectories(work.resolve("src"));
        Files.write(src.resolve("a.txt"), "alpha".getBytes());
        Path tar = work.resolve("src.tar");
        // Builds a tar of a.txt with the local tar. copyAndExtractArchive copies it to the node
        // and extracts it into dest, which on this loopback node is the file system the test
        // reads.
        Process p = new ProcessBuilder("tar", "cf", tar.toString(), "-C", src.toString(), "a.txt").start();
        assertEquals(0, p.waitFor());
        Path dest = work.resolve("extracted");
        CommandResult res = ns.copyAndExtractArchive(tar.toString(), node, dest.toString(), true, 5, true);
        assertTrue(String.valueOf(res.getErrStr()), res.getStatus());
        assertEquals("alpha", new String(Files.readAllBytes(dest.resolve("a.txt"))));

        Path back = work.resolve("back");
        res = ns.copyDirFromNode(node, dest.toString(), back.toString(), true, null);
        assertTrue(String.valueOf(res.getErrStr()), res.getStatus());
        // copyDirFromNode puts each node's copy under a subdirectory named after the node.
        assertEquals("alpha", new String(Files.readAllBytes(back.resolve(NODE).resolve("a.txt"))));
    }

    @Test
    public void listedDirsCreatedTestedAndRemoved() throws Exception {
        Path base = work.resolve("listed");
        Path list = work.resolve("dirs.txt");
        // One path per line; x/y needs its parent x created as well.
        Files.write(list, (base.resolve("x/y") + "\n" + base.resolve("z") + "\n").getBytes());
        assertTrue(ns.createListedDirs(node, list.toString()).getStatus());
        assertTrue(Files.isDirectory(base.resolve("x/y")) && Files.isDirectory(base.resolve("z")));
        assertTrue(ns.pathExists(node, base.resolve("x/y").toString(), Constants.PTYPE_DIR).getStatus());
        assertFalse(ns.pathExists(node, base.resolve("x/y").toString(), Constants.PTYPE_FILE).getStatus());
        // After removeDir on the base, no path of any type may exist there.
        assertTrue(ns.removeDir(node, base.toString(), true, false).getStatus());
        assertFalse(ns.pathExists(node, base.toString(), Constants.PTYPE_PATH).getStatus());
    }

    @Test
    public void freeSpaceAndTimeOnNode() {
        CommandResult space = ns.getFreeSpace(node, work.toString());
        assertTrue(space.getStatus());
        assertTrue(((Integer) space.getResult()).intValue() > 0);
        CommandResult time = ns.getTimeOnNode(node);
        assertTrue(time.getStatus());
        // The node's time is in seconds and is compared with local seconds; both ends are this
        // machine, so any gap under 60 seconds passes.
        long diff = ((Integer) time.getResult()).longValue() - System.currentTimeMillis() / 1000;
        assertTrue("clock difference " + diff, Math.abs(diff) < 60);
    }

    @Test
    public void sharedPathSeenFromBothNodes() throws Exception {
        ClusterResult res = ns.isSharedPath(sessId, work.toString(), new String[] { "localhost", NODE });
        assertEquals(0, res.getStatus());
        assertEquals(2, countResults(res.getResults()));
    }

    @Test
    public void sshSetupCheckedAndRefusedNodeReported() throws Exception {
        assertTrue(ns.checkSSHSetup(node).getStatus());
        // a second session whose ssh port on 127.0.0.1 has no server behind it
        Path props = Files.createDirectories(sshd.dir.resolve("closedProps"));
        // closedPort gives a port with no SSH server behind it. The property is switched only
        // while the second session starts and is restored in finally, and that session is shut
        // down even though its startup failed.
        writePaths(props, ProvLoopbackSshd.closedPort());
        String loc = System.getProperty("oracle.sysman.prov.PathsPropertiesLoc");
        System.setProperty("oracle.sysman.prov.PathsPropertiesLoc", props.toString());
        SessionId closed = SessionId.getId("provUnixSystemTestClosed");
        try {
            ns.startup(closed, new String[] { NODE });
            fail("a node the remote shell cannot reach must be reported");
        } catch (ClusterException e) {
            // The single unreachable node gives PROV-16008 with one per-node result.
            assertEquals("PROV-16008", e.getErrorId());
            assertEquals(1, countResults(e.getResults()));
        } finally {
            System.setProperty("oracle.sysman.prov.PathsPropertiesLoc", loc);
            ns.shutdown(closed);
        }
    }

    @Test
    public void clusterManagerRunsCommandsOnPool() throws Exception {
        Command[] cmds = new Command[5];
        for (int i = 0; i < cmds.length; i++) {
            final String name = "n" + i;
            // Node n3 fails, so the cluster status is 1 and getFailedNodes names only n3; each
            // result records the name of the thread that ran it, which must be a pool worker.
            final boolean ok = i != 3;
            cmds[i] = new Command(name) {
                public CommandResult execute() {
                    CommandResult r = new CommandResult(name);
                    r.setStatus(ok);
                    r.setResult(Thread.currentThread().getName());
                    return r;
                }
            };
        }
        ClusterResult res = new ClusterManager().submit(cmds);
        assertEquals(1, res.getStatus());
        assertEquals(Arrays.asList("n3"), res.getFailedNodes());
        assertTrue(((String) res.getResultOnNode("n0").getResult()).startsWith("Worker"));
    }

    @Test
    public void unknownPluginIsRefused() throws Exception {
        try {
            RemoteExecutionEngine.registerPlugin("oracle.sysman.prov.NoSuchPlugin");
            fail("a plug-in missing from the class path must be refused");
        } catch (PluginException e) {
            // The refusal code is PROV-16051, and the name must not stay registered after the
            // failure.
            assertEquals("PROV-16051", e.getErrorId());
        }
        assertFalse(RemoteExecutionEngine.isRegistered("oracle.sysman.prov.NoSuchPlugin"));
    }

    @Test
    public void validatePathsNamesMissingExecutable() throws Exception {
        Path dir = Files.createDirectories(sshd.dir.resolve("validate"));
        // Only TAR_PATH is set, to a path that does not exist; the output must name that entry and
        // must not mention SSH_PATH, which this file leaves unset.
        Files.write(dir.resolve("userPaths.properties"), "TAR_PATH=/nonexistent/tar\n".getBytes());
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Swaps System.out to capture what main prints; finally restores it even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            ValidatePaths.main(new String[] { "-dirloc", dir.toString() });
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString(), out.toString().contains("TAR_PATH=/nonexistent/tar"));
        assertFalse(out.toString().contains("SSH_PATH="));
    }

    /**
     * Counts by advancing the iterator to its end, which uses it up.
     */
    private static int countResults(Iterator it) {
        int n = 0;
        for (; it.hasNext(); it.next())
            n++;
        return n;
    }
}
