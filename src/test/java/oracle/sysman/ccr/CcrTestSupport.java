/*
 * Helpers shared by the collector tests: run starts a main class in a child JVM on the current
 * class path, feeds it standard input and returns its exit code with stdout and stderr merged.
 * tool runs keytool or jarsigner from the same JDK and throws on failure, which keyPair uses to
 * make a key store and certificate that serverContext turns into a TLS context. write and delete
 * set up and remove file trees.
 */
package oracle.sysman.ccr;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Runs a main class of the collector in its own JVM (the programs end with System.exit), and JDK tools. */
public class CcrTestSupport {
    /**
     * Ends with the separator so a tool name can be appended directly.
     */
    public static final String JAVA_BIN = System.getProperty("java.home") + File.separator + "bin" + File.separator;

    /** Exit code and combined output. */
    public static class Result {
        public int exit;
        public String out;
    }

    public static Result run(String stdin, List<String> jvmArgs, String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(JAVA_BIN + "java");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        // JVM options go before the main class name; anything after it reaches the program as
        // arguments.
        cmd.addAll(jvmArgs);
        cmd.add(main);
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout so only one stream has to be drained and the result holds
        // both.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The stream is closed even when stdin is null, so the child sees end of input instead of
        // waiting for a prompt answer.
        try (OutputStream in = p.getOutputStream()) {
            if (stdin != null)
                in.write(stdin.getBytes(StandardCharsets.UTF_8));
        }
        Result r = new Result();
        // Reads to end of output before waiting, so a child writing more than the pipe buffer
        // cannot block while the parent waits on it.
        r.out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(60, TimeUnit.SECONDS))
            p.destroyForcibly();
        r.exit = p.exitValue();
        return r;
    }

    /** Runs a JDK tool (keytool, jarsigner); fails on a non-zero exit. */
    public static void tool(String... cmd) throws Exception {
        List<String> c = new ArrayList<>(Arrays.asList(cmd));
        // Swaps the bare tool name for its path in this JDK's bin folder; the other arguments are
        // kept.
        c.set(0, JAVA_BIN + cmd[0]);
        Process p = new ProcessBuilder(c).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0)
            throw new IllegalStateException(String.join(" ", cmd) + ": " + out);
    }

    /** A server TLS context over the key pair in a PKCS12 store (password changeit). */
    public static SSLContext serverContext(Path store) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** A key pair with CN=cn in a PKCS12 store (password changeit) and its certificate in cer. */
    public static void keyPair(Path store, Path cer, String alias, String cn) throws Exception {
        // 2048-bit RSA pair valid for two days, key and store sharing the changeit password that
        // serverContext expects.
        tool("keytool", "-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + cn,
             "-validity", "2", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "changeit",
             "-keypass", "changeit");
        tool("keytool", "-exportcert", "-alias", alias, "-keystore", store.toString(), "-storepass", "changeit",
             "-file", cer.toString());
    }

    public static void write(Path p, String text) throws Exception {
        Files.createDirectories(p.getParent());
        // Writes ISO-8859-1 bytes, the encoding properties files are read with by default.
        Files.write(p, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /**
     * Deletes depth first, because a folder can only be removed once empty; listFiles is null for
     * a plain file, so recursion stops there, and failed deletes are ignored.
     */
    public static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                delete(c);
        f.delete();
    }
}
