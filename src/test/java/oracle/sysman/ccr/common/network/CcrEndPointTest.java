package oracle.sysman.ccr.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ccrservice.CollectorService;

import com.sun.net.httpserver.HttpsConfigurator;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import oracle.sysman.ccr.CcrTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** EndPoint's service and proxy checks against the service stand-in on 127.0.0.1 (http and https). */
public class CcrEndPointTest {
    private static Path dir;
    private static CollectorService http;
    private static CollectorService https;

    @BeforeClass
    public static void setUp() throws Exception {
        dir = Files.createTempDirectory("ccrep");
        Path store = dir.resolve("svc.p12");
        Path cer = dir.resolve("svc.cer");
        CcrTestSupport.keyPair(store, cer, "svc", "localhost");
        Path trust = dir.resolve("trust.jks");
        CcrTestSupport.tool("keytool", "-importcert", "-noprompt", "-alias", "svc", "-file", cer.toString(),
                            "-keystore", trust.toString(), "-storetype", "JKS", "-storepass", "changeit");
        System.setProperty("ocm.keystore", trust.toString());

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        https = new CollectorService(0, new HttpsConfigurator(ctx));
        https.start();
        http = new CollectorService(0, null);
        http.start();
    }

    @AfterClass
    public static void tearDown() {
        http.stop();
        https.stop();
        CcrTestSupport.delete(dir.toFile());
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return s.getLocalPort();
        }
    }

    @Test
    public void serviceCheckOverHttp() throws Exception {
        String uri = "http://127.0.0.1:" + http.getPort();
        assertEquals(EndPoint.RETCODE_TESTSERVICE_SUCCESS, EndPoint.testEndPointServiceConnection(uri, null, 0));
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
    public void mainConnectsThroughTheProxySetting() throws Exception {
        String endpoint = "-Docm.endpoint=http://127.0.0.1:" + http.getPort();
        CcrTestSupport.Result r = CcrTestSupport.run(null, Arrays.asList(endpoint, "-Dhttp.proxyHost=127.0.0.1",
                                                     "-Dhttp.proxyPort=" + http.getPort()), EndPoint.class.getName());
        assertFalse(r.out, r.out.contains("Exception"));
        r = CcrTestSupport.run(null, Arrays.asList(endpoint, "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + freePort()),
                               EndPoint.class.getName());
        assertTrue(r.out, r.out.contains("java.net.ConnectException"));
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
