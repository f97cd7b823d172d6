package oracle.sysman.ccr.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ccrservice.CollectorService;

import com.sun.net.httpserver.HttpsConfigurator;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;


import HTTPClient.URI;

import oracle.sysman.ccr.CcrTestSupport;
import oracle.sysman.ccr.netmgr.OCMEndPoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** EndPoint's service and proxy checks against the service stand-in on 127.0.0.1 (http and https). */
public class CcrEndPointTest {
    /**
     * Temporary directory for key stores, certificates and the truststore; deleted in tearDown().
     */
    private static Path dir;
    private static CollectorService http;
    private static CollectorService https;
    private static CollectorService otherHttps;
    private static CollectorService untrustedHttps;

    @BeforeClass
    public static void setUp() throws Exception {
        dir = Files.createTempDirectory("ccrep");
        Path store = dir.resolve("svc.p12");
        Path cer = dir.resolve("svc.cer");
        CcrTestSupport.keyPair(store, cer, "svc", "localhost");
        Path otherStore = dir.resolve("other.p12");
        Path otherCer = dir.resolve("other.cer");
        CcrTestSupport.keyPair(otherStore, otherCer, "other", "7.0.0.1");
        Path trust = dir.resolve("trust.jks");
        // Imports each certificate file under its alias into one JKS store with password changeit;
        // the untrusted pair created below is not imported.
        for (String alias : new String[] { "svc", "other" })
            CcrTestSupport.tool("keytool", "-importcert", "-noprompt", "-alias", alias,
                                "-file", dir.resolve(alias + ".cer").toString(),
                                "-keystore", trust.toString(), "-storetype", "JKS", "-storepass", "changeit");
        // The tests below rely on this property naming the store that holds svc and other but not
        // untrusted.
        System.setProperty("ocm.keystore", trust.toString());
        Path untrustedStore = dir.resolve("untrusted.p12");
        CcrTestSupport.keyPair(untrustedStore, dir.resolve("untrusted.cer"), "untrusted", "localhost");

        // Port 0 lets each service pick a free port, read back with getPort(); the null
        // configurator below gives the plain HTTP service.
        https = new CollectorService(0, new HttpsConfigurator(CcrTestSupport.serverContext(store)));
        https.start();
        otherHttps = new CollectorService(0, new HttpsConfigurator(CcrTestSupport.serverContext(otherStore)));
        otherHttps.start();
        untrustedHttps = new CollectorService(0, new HttpsConfigurator(CcrTestSupport.serverContext(untrustedStore)));
        untrustedHttps.start();
        http = new CollectorService(0, null);
        http.start();
    }

    @AfterClass
    public static void tearDown() {
        http.stop();
        https.stop();
        otherHttps.stop();
        untrustedHttps.stop();
        CcrTestSupport.delete(dir.toFile());
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    /**
     * A tunnelling proxy on 127.0.0.1: records each request's head; with a login (user:password) it
     * answers 407 to a request without it, else it opens the CONNECT tunnel.
     */
    static class RecordingProxy implements Closeable {
        /**
         * Synchronized because each client is handled on its own thread while tests read the list
         * from the test thread.
         */
        final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        /**
         * Listens on loopback only with a backlog of 50; the accept loop ends when close() closes
         * this socket and accept() throws.
         */
        private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        private final String login;

        RecordingProxy(String login) throws IOException {
            // Keeps the whole expected header line: a login "a:b" becomes "Proxy-Authorization:
            // Basic " followed by the Base64 of "a:b". Null means no login is asked.
            this.login = login == null ? null
                : "Proxy-Authorization: Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8));
            // The accept loop runs on its own thread so the constructor returns at once; each
            // client gets a further thread, so an open tunnel does not block the next CONNECT.
            new Thread(() -> {
                try {
                    while (true) {
                        Socket client = server.accept();
                        new Thread(() -> tunnel(client)).start();
                    }
                } catch (IOException e) {
                    // closed
                }
            }).start();
        }

        int getPort() {
            return server.getLocalPort();
        }

        private void tunnel(Socket client) {
            try (Socket c = client) {
                InputStream in = c.getInputStream();
                StringBuilder head = new StringBuilder();
                // Reads header lines up to the empty line that ends the head; readLine also
                // returns an empty string at end of stream, so a client that closes early ends the
                // loop too.
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in))
                    head.append(line).append('\n');
                requests.add(head.toString());
                // The second word of the request line is host:port; "CONNECT localhost:8443
                // HTTP/1.1" gives ["localhost", "8443"].
                String[] target = head.toString().split(" ")[1].split(":");
                // The credential is matched as a whole line with its newline, so a missing or
                // different one gets the 407 reply and the connection is closed.
                if (login != null && !head.toString().contains(login + "\n")) {
                    c.getOutputStream().write("HTTP/1.0 407 Login\r\nProxy-Authenticate: Basic realm=\"test\"\r\n\r\n"
                                              .getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                try (Socket t = new Socket(target[0], Integer.parseInt(target[1]))) {
                    // After the 200 reply, a second thread copies from the server to the client
                    // while this thread copies from the client to the server. Leaving the inner
                    // try closes the target socket, and the outer one closes the client.
                    c.getOutputStream().write("HTTP/1.0 200 Connected\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    new Thread(() -> {
                        try {
                            t.getInputStream().transferTo(c.getOutputStream());
                        } catch (IOException e) {
                            // closed
                        }
                    }).start();
                    in.transferTo(t.getOutputStream());
                }
            } catch (IOException e) {
                // client gone
            }
        }

        /**
         * Reads bytes up to LF and drops every CR, so CRLF and bare LF lines both work; each byte
         * becomes one char, which is enough for ASCII headers.
         */
        private static String readLine(InputStream in) throws IOException {
            StringBuilder b = new StringBuilder();
            for (int c = in.read(); c >= 0 && c != '\n'; c = in.read())
                if (c != '\r')
                    b.append((char) c);
            return b.toString();
        }

        @Override
        public void close() throws IOException {
            server.close();
        }
    }

    @Test
    public void serviceCheckOverHttp() throws Exception {
        String uri = "http://127.0.0.1:" + http.getPort();
        assertEquals(EndPoint.RETCODE_TESTSERVICE_SUCCESS, EndPoint.testEndPointServiceConnection(uri, null, 0));
        // setDown makes the running service answer as unavailable, which gives SERVICE_DOWN rather
        // than CONN_FAILED; the finally block restores it for the other tests.
        http.setDown(true);
        try {
            assertEquals(EndPoint.RETCODE_TESTSERVICE_SERVICE_DOWN, EndPoint.testEndPointServiceConnection(uri, null, 0));
        } finally {
            http.setDown(false);
        }
        assertEquals(EndPoint.RETCODE_TESTSERVICE_CONN_FAILED,
                     EndPoint.testEndPointServiceConnection("http://127.0.0.1:" + freePort(), null, 0));
    }

    @Test
    public void serviceCheckOverHttpsNeedsTrustedMatchingCertificate() throws Exception {
        assertEquals(EndPoint.RETCODE_TESTSERVICE_SUCCESS,
                     EndPoint.testEndPointServiceConnection("https://localhost:" + https.getPort(), null, 0));
        // the certificate names localhost, not 127.0.0.1
        assertEquals(EndPoint.RETCODE_TESTSERVICE_CONN_FAILED,
                     EndPoint.testEndPointServiceConnection("https://127.0.0.1:" + https.getPort(), null, 0));
    }

    @Test
    public void trustedCertificateOfAnotherAddressIsRefused() throws Exception {
        // the certificate names 7.0.0.1, whose name stands inside 127.0.0.1
        assertEquals(EndPoint.RETCODE_TESTSERVICE_CONN_FAILED,
                     EndPoint.testEndPointServiceConnection("https://127.0.0.1:" + otherHttps.getPort(), null, 0));
    }

    @Test
    public void repeaterOverHttpsNeedsACertificateOfTheTrustedKeystore() throws Exception {
        // With a trusted certificate for localhost the EndPoint opens and is disconnected at once;
        // against the untrusted service the constructor must throw IOException.
        new EndPoint(new EndPointAddr(new URI("https://localhost:" + https.getPort()), true)).disconnect();
        try {
            new EndPoint(new EndPointAddr(new URI("https://localhost:" + untrustedHttps.getPort()), true));
            fail("the keystore holds no certificate of this repeater");
        } catch (IOException expected) {
        }
    }

    @Test
    public void mainConnectsThroughTheProxySetting() throws Exception {
        try (RecordingProxy proxy = new RecordingProxy(null)) {
            // Runs EndPoint's main in a separate JVM with the HTTPS endpoint and
            // http.proxyHost/Port naming the recording proxy. The proxy must have seen exactly one
            // CONNECT to localhost carrying a Host header and no other header line.
            CcrTestSupport.Result r = CcrTestSupport.run(null, Arrays.asList(
                "-Docm.endpoint=https://localhost:" + https.getPort(), "-Docm.keystore=" + dir.resolve("trust.jks"),
                "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + proxy.getPort()), EndPoint.class.getName());
            assertFalse(r.out, r.out.contains("Exception"));
            assertEquals(Arrays.asList("CONNECT localhost:" + https.getPort() + " HTTP/1.1\nHost: localhost:" + https.getPort()
                                       + "\n"), proxy.requests);
        }
        // Next, a plain HTTP endpoint with a proxy port that nothing listens on; the child's
        // output must show a ConnectException.
        String endpoint = "-Docm.endpoint=http://127.0.0.1:" + http.getPort();
        CcrTestSupport.Result r = CcrTestSupport.run(null, Arrays.asList(endpoint, "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + freePort()),
                               EndPoint.class.getName());
        assertTrue(r.out, r.out.contains("java.net.ConnectException"));
    }

    @Test
    public void httpsThroughALoginProxyAsksThePrompter() throws Exception {
        // The proxy asks for the login pu:pp. The first CONNECT lacks the header and gets 407,
        // then the registered handler supplies the credentials and the second CONNECT carries
        // them, which is why two requests are recorded.
        try (RecordingProxy proxy = new RecordingProxy("pu:pp")) {
            Properties p = new Properties();
            p.put(EndPoint.PROXY_HOST, "127.0.0.1");
            p.put(EndPoint.PROXY_PORT, String.valueOf(proxy.getPort()));
            EndPoint.setAuthorizationHandler(new EndPointAuthHandler("pu", "pp"));
            try {
                EndPoint ep = new EndPoint(new URI("https://localhost:" + https.getPort()), p);
                assertEquals(2, proxy.requests.size());
                assertTrue(proxy.requests.get(1), proxy.requests.get(1).contains("Proxy-Authorization: Basic cHU6cHA="));
                // then the account check of -verify, through the same proxy
                https.addAccount("user@example.com", "pw");
                assertTrue(new OCMEndPoint(ep).authenticateUser("user@example.com", "pw".getBytes(StandardCharsets.UTF_8)).length() > 0);
            } finally {
                // Clears the static handler so later tests do not pick up these credentials.
                EndPoint.setAuthorizationHandler(null);
            }
        }
    }

    @Test
    public void proxyChecks() throws Exception {
        String uri = "http://127.0.0.1:" + http.getPort();
        assertEquals(EndPoint.RETCODE_VERIFYPROXY_VALID_SETTINGS, EndPoint.verifyProxy(uri, "127.0.0.1", http.getPort()));
        assertEquals(EndPoint.RETCODE_VERIFYPROXY_NO_PROXY_SET, EndPoint.verifyProxy(uri, null, 0));
        assertEquals(EndPoint.RETCODE_VERIFYPROXY_NO_CONN_THRU_PROXY, EndPoint.verifyProxy(uri, "127.0.0.1", freePort()));
        assertEquals(EndPoint.RETCODE_RESOLVEADDR_NULL_HOST, EndPoint.resolveAddr(null));
    }
}
