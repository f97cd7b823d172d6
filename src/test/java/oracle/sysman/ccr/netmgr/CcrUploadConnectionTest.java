/*
 * Sends uploads to a plain HTTP collector service started once for the class on a free port, then
 * checks headers and bodies against the service's list of received uploads. connect() builds an
 * UploadConnection with fixed host, path, organisation, service request, package and checksum
 * values; only the URI and the registration key vary. The tests cover a diagnostic request, a
 * two-file collection stream posted through OCMHTTPConnection, and the refusal of an empty key and
 * of a port with no listener.
 */
package oracle.sysman.ccr.netmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import HTTPClient.HTTPConnection;
import HTTPClient.NVPair;
import HTTPClient.URI;

import ccrservice.CollectorService;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import oracle.sysman.ccr.common.exception.KeyMismatchException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The collection and diagnostic uploads to the service stand-in. */
public class CcrUploadConnectionTest {
    private static CollectorService service;

    @BeforeClass
    public static void setUp() throws Exception {
        service = new CollectorService(0, null);
        service.start();
    }

    @AfterClass
    public static void tearDown() {
        service.stop();
    }

    /**
     * The constructor itself refuses bad input: an empty key throws KeyMismatchException and an
     * unused port throws NetworkException, as the last test expects.
     */
    private static UploadConnection connect(String uri, String regKey) throws Exception {
        return new UploadConnection(new URI(uri), "host1", "/oh", "/cfg", "org1", regKey, "SR-1", "pkg/diag.zip",
                                    12, "abc", false);
    }

    @Test
    public void uploadIsStoredByTheService() throws Exception {
        UploadConnection c = connect("http://127.0.0.1:" + service.getPort(), "key-1");
        DiagnosticRequest req = new DiagnosticRequest();
        req.setValue("FILE", "diag.zip");
        DiagnosticResponse resp = c.send("/emdiag/upload", req, null);
        assertEquals("OK", resp.getStatus());
        // The newest upload is the last entry in the list. Header names are stored in lower case,
        // so the X-ORCL-REGKEY sent by the second test is read back as x-orcl-regkey.
        Map<String, String> up = service.getUploads().get(service.getUploads().size() - 1);
        assertEquals("key-1", up.get("x-orcl-regkey"));
        assertEquals("SR-1", up.get("x-orcl-sr"));
        // The request's values arrive in the body as name=value lines.
        assertEquals("FILE=diag.zip\n", up.get("body"));
    }

    @Test
    public void collectionUploadArrivesWithItsFiles() throws Exception {
        Path dir = Files.createTempDirectory("ccrup");
        File a = Files.writeString(dir.resolve("a.txt"), "collected-1\n").toFile();
        File b = Files.writeString(dir.resolve("b.txt"), "collected-2\n").toFile();
        // The stream joins the files in order, so the body is a's text followed by b's; its
        // length() gives Post the content length.
        CollectionInputStream in = new CollectionInputStream(new File[] { a, b });
        OCMHTTPConnection c = OCMHTTPConnection.createConnection(
            new HTTPConnection(new URL("http://127.0.0.1:" + service.getPort())), false);
        assertEquals(200, c.Post("/em/upload", in, in.length(), new NVPair[] { new NVPair("X-ORCL-REGKEY", "key-2") })
                          .getStatusCode());
        Map<String, String> up = service.getUploads().get(service.getUploads().size() - 1);
        assertEquals("/em/upload", up.get("path"));
        assertEquals("key-2", up.get("x-orcl-regkey"));
        assertEquals("collected-1\ncollected-2\n", up.get("body"));
        a.delete();
        b.delete();
        dir.toFile().delete();
    }

    @Test
    public void missingKeyAndUnreachableServiceAreRefused() throws Exception {
        try {
            connect("http://127.0.0.1:" + service.getPort(), "");
            fail("no registration key");
        } catch (KeyMismatchException expected) {
        }
        int port;
        // Binds and closes a socket on port 0 to get a port that nothing listens on.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        try {
            connect("http://127.0.0.1:" + port, "key-1");
            fail("nothing listens there");
        } catch (NetworkException expected) {
        }
    }
}
