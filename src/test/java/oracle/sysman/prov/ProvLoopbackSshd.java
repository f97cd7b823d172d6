/*
 * Starts an SSH server in its constructor, on a free loopback port, for one fixed user. The user
 * may log in by password or with the key pair made by the ssh-keygen tool in a fresh temporary
 * directory. Callers read the bound port with getPort, may give privateKey to an OS client, and
 * must call stop, which halts the server and removes the directory with the keys and host key.
 * closedPort and delete need no running server.
 */
package oracle.sysman.prov;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.server.SshServer;
import java.security.PublicKey;

import org.apache.sshd.common.config.keys.AuthorizedKeyEntry;
import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntryResolver;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * An in-process SSH server on 127.0.0.1 for the tests: one user with a
 * password, plus the key pair made here (for the OS ssh/scp); commands run
 * through /bin/sh -c on this machine, and the SFTP subsystem serves an OS scp
 * that copies over SFTP.
 */
public class ProvLoopbackSshd {
    public static final String USER = "provtester";
    public static final String PASSWORD = "prov-secret";

    /**
     * Holds the key pair, authorized_keys and the host key file; stop deletes it.
     */
    public final Path dir;
    public final Path privateKey;
    private final SshServer server;

    public ProvLoopbackSshd() throws Exception {
        dir = Files.createTempDirectory("provsshd");
        privateKey = dir.resolve("id_rsa");
        Process p = new ProcessBuilder("ssh-keygen", "-q", "-t", "rsa", "-b", "2048", "-N", "", "-f", privateKey.toString())
            .redirectErrorStream(true).start();
        // The tool gets 30 seconds; a timeout or a nonzero exit aborts construction before any
        // server is set up.
        if (!p.waitFor(30, TimeUnit.SECONDS) || p.exitValue() != 0)
            throw new IllegalStateException("ssh-keygen failed");
        Path authorized = dir.resolve("authorized_keys");
        // The generated public key becomes the only authorized key.
        Files.copy(dir.resolve("id_rsa.pub"), authorized);

        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        // Port 0 asks for a free port; getPort returns the one actually bound.
        server.setPort(0);
        // The host key is stored in the temporary directory, so it is removed by stop.
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(dir.resolve("hostkey.ser")));
        server.setPasswordAuthenticator((user, pw, session) -> USER.equals(user) && PASSWORD.equals(pw));
        // Only the first authorized_keys entry is read; it is resolved once here and compared with
        // each key a client offers.
        PublicKey allowed = AuthorizedKeyEntry.readAuthorizedKeys(authorized).get(0)
            .resolvePublicKey(null, PublicKeyEntryResolver.IGNORING);
        server.setPublickeyAuthenticator((user, key, session) -> USER.equals(user) && KeyUtils.compareKeys(allowed, key));
        // Each exec request runs as /bin/sh -c with the whole command string, so shell syntax in a
        // command works.
        server.setCommandFactory((channel, command) ->
            new ProcessShellFactory(command, "/bin/sh", "-c", command).createShell(channel));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.start();
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() throws Exception {
        // The argument true stops the server at once rather than waiting for open sessions.
        server.stop(true);
        delete(dir.toFile());
    }

    /** A port on 127.0.0.1 that nothing listens on. */
    public static int closedPort() throws Exception {
        // The socket closes when the method returns, leaving the port it was given with no
        // listener.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    /**
     * Depth-first, so children are removed before their directory; for a plain file listFiles
     * gives null and only the file itself is deleted.
     */
    public static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                delete(c);
        f.delete();
    }
}
