/*
 * Serves signed and altered jar packages from a local collector service and checks how the content
 * client lists and downloads them. setUp builds one signed jar and derives a tampered copy from
 * it. It publishes the good bytes twice, once under a matching SHA-256 digest and once under a
 * mismatching one, plus the tampered bytes under their own digest, then points the client at the
 * service. The temporary directory holds the signing store, the certificate downloads are checked
 * against, and every downloaded file; tearDown stops the service and removes the directory. The
 * HTTPS test switches the client to a second service and back, so the other tests reach the plain
 * one whatever order they run in.
 */
package oracle.sysman.ccr.ocmSDK.websvc.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ccrservice.CollectorService;

import com.sun.net.httpserver.HttpsConfigurator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import oracle.sysman.ccr.CcrTestSupport;
import oracle.sysman.ccr.ocmSDK.component.ComponentVerificationException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** OCMContent lists the stand-in's components; Package.download checks digest and signature. */
public class CcrContentTest {
    /**
     * Shared by all tests; downloads land here too, so each test only checks files named after the
     * package it handles.
     */
    private static Path dir;
    private static CollectorService service;
    /**
     * Certificate of the jar signer, passed to every download to check the jar's signature.
     */
    private static File cert;

    @BeforeClass
    public static void setUp() throws Exception {
        dir = Files.createTempDirectory("ccrcontent");
        Path store = dir.resolve("signer.p12");
        cert = dir.resolve("signer.cer").toFile();
        // keyPair writes the signer's key store and certificate; jarsigner below reads the store
        // under the alias signer.
        CcrTestSupport.keyPair(store, cert.toPath(), "signer", "Collector content signer");
        Path jar = dir.resolve("good.jar");
        // The jar has a single entry, so the tampered copy differs from it only in that entry's
        // bytes.
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("data/payload.txt"));
            out.write("payload version 1".getBytes());
        }
        // Signing adds the manifest and signature entries that tamper later copies unchanged.
        CcrTestSupport.tool("jarsigner", "-keystore", store.toString(), "-storepass", "changeit", jar.toString(), "signer");
        byte[] good = Files.readAllBytes(jar);
        // tamper reads the signed file, so it must run after jarsigner.
        byte[] resigned = tamper(jar);
        // Port 0 and a null configurator; the HTTPS test passes a configurator instead. The client
        // URL reads the port only after start.
        service = new CollectorService(0, null);
        service.publish("good.jar", "1.0", good, CollectorService.sha256(good));
        // The good bytes under the digest of other bytes, so only the digest check can reject this
        // package.
        service.publish("corrupt.jar", "1.0", good, CollectorService.sha256("other".getBytes()));
        // The tampered bytes carry their own correct digest, so only the signature check can
        // reject them.
        service.publish("tampered.jar", "1.0", resigned, CollectorService.sha256(resigned));
        service.start();
        // Only the base URL is set; the four other connection settings stay null.
        OCMContent.setConnectionInfo("http://127.0.0.1:" + service.getPort(), null, null, null, null);
    }

    /** The signed jar with its payload changed and the signature files kept. */
    private static byte[] tamper(Path jar) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Verification is off while reading the signed jar; every entry, manifest and signature
        // files included, is rewritten under a fresh ZipEntry.
        try (JarFile in = new JarFile(jar.toFile(), false); JarOutputStream out = new JarOutputStream(buf)) {
            for (Enumeration<JarEntry> en = in.entries(); en.hasMoreElements();) {
                JarEntry e = en.nextElement();
                out.putNextEntry(new ZipEntry(e.getName()));
                // Only the payload changes, so the kept signature entries no longer match its
                // bytes.
                out.write(e.getName().equals("data/payload.txt") ? "payload version 2".getBytes()
                                                                   : in.getInputStream(e).readAllBytes());
            }
        }
        return buf.toByteArray();
    }

    @AfterClass
    public static void tearDown() {
        service.stop();
        CcrTestSupport.delete(dir.toFile());
    }

    /**
     * Linear search by file name; a name that is not listed fails the test through AssertionError
     * instead of returning null.
     */
    private static Package find(Package[] pkgs, String name) {
        for (Package p : pkgs)
            if (p.getFileName().equals(name))
                return p;
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void listedPackageDownloadedAndVerified() throws Exception {
        Package[] pkgs = OCMContent.getUpdates(new Hashtable());
        // setUp published three packages, so the listing must hold all of them.
        assertEquals(3, pkgs.length);
        Package good = find(pkgs, "good.jar");
        assertEquals("1.0", good.getVersion());
        // The file is written into the given directory and named after the package.
        File f = good.download(dir.toFile(), cert);
        assertTrue(f.isFile());
        assertEquals("good.jar", f.getName());
    }

    @Test
    public void downloadIntoAMissingDirectoryFails() throws Exception {
        Package good = find(OCMContent.getUpdates(new Hashtable()), "good.jar");
        try {
            // A target directory that does not exist must raise the same exception type as a
            // failed check.
            good.download(new File(dir.toFile(), "missing"), cert);
            fail("no package file was written");
        } catch (ComponentVerificationException expected) {
        }
    }

    @Test
    public void listedOverHttpsWithACommonNameOnlyCertificate() throws Exception {
        Path store = dir.resolve("svc.p12");
        Path cer = dir.resolve("svc.cer");
        // The service certificate is made with localhost as its name, the same host the client URL
        // uses below.
        CcrTestSupport.keyPair(store, cer, "svc", "localhost");
        Path trust = dir.resolve("trust.jks");
        CcrTestSupport.tool("keytool", "-importcert", "-noprompt", "-alias", "svc", "-file", cer.toString(),
                            "-keystore", trust.toString(), "-storetype", "JKS", "-storepass", "changeit");
        // The client trust store holds only the service certificate imported above.
        System.setProperty("oracle.sysman.ccr.ocmSDK.websvc.keystore", trust.toString());
        CollectorService https = new CollectorService(0, new HttpsConfigurator(CcrTestSupport.serverContext(store)));
        // A one-byte package is enough, because this test only checks the listing.
        https.publish("good.jar", "1.0", new byte[] { 1 }, CollectorService.sha256(new byte[] { 1 }));
        https.start();
        try {
            OCMContent.setConnectionInfo("https://localhost:" + https.getPort(), null, null, null, null);
            assertEquals("good.jar", OCMContent.getUpdates(new Hashtable())[0].getFileName());
        } finally {
            // Restored in finally so that a failure here still leaves the other tests pointed at
            // the plain HTTP service.
            OCMContent.setConnectionInfo("http://127.0.0.1:" + service.getPort(), null, null, null, null);
            https.stop();
        }
    }

    @Test
    public void wrongDigestAndBrokenSignatureAreRefused() throws Exception {
        Package[] pkgs = OCMContent.getUpdates(new Hashtable());
        for (String name : new String[] { "corrupt.jar", "tampered.jar" }) {
            try {
                find(pkgs, name).download(dir.toFile(), cert);
                fail(name + " must be refused");
            } catch (ComponentVerificationException expected) {
            }
            // A refused package must leave no file under its own name.
            assertFalse(new File(dir.toFile(), name).exists());
        }
    }
}
