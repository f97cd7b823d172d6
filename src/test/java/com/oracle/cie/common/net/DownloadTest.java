/*
 * Runs DownloadRequest against a local HttpServer started fresh for each test. The server has four
 * paths: a file needing Basic credentials, a fixed-length body, a body sent without a length, and
 * a path that turns away its first request. The download helper waits on a latch that the listener
 * counts down on completion or failure. It returns the last event, and records completion in the
 * caller's one-element array.
 */
package com.oracle.cie.common.net;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Bound to port 0 in start, so each test gets a free port, which the URLs read back through
     * getAddress.
     */
    private HttpServer _server;
    private final byte[] _body = "payload-of-the-download".getBytes();
    /**
     * 20000 zero bytes; only their count is checked.
     */
    private final byte[] _data = new byte[20000];
    /**
     * Counts requests to /flaky, so that only the very first one gets 503.
     */
    private final AtomicInteger _flakyHits = new AtomicInteger();

    @Before
    public void start() throws Exception {
        _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The exact header value that requests must send; it is built from user and secret the way
        // Basic authentication encodes them.
        final String auth = "Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes());
        _server.createContext("/file.bin", exchange -> {
            if (!auth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                // A length of -1 sends the 401 with no body.
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, _body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(_body);
            }
        });
        _server.createContext("/data", exchange -> {
            exchange.sendResponseHeaders(200, _data.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(_data);
            }
        });
        _server.createContext("/chunked", exchange -> {
            // With HttpServer, a length of 0 means the body is sent chunked, so the client never
            // learns the size in advance.
            exchange.sendResponseHeaders(200, 0); // no content length
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(_data);
            }
        });
        // the first request is turned away, later ones need the credentials
        _server.createContext("/flaky", exchange -> {
            // Request 0 gets 503. Every later request gets 200 with the right credentials, and 401
            // without them.
            int code = _flakyHits.getAndIncrement() == 0 ? 503
                : auth.equals(exchange.getRequestHeaders().getFirst("Authorization")) ? 200 : 401;
            exchange.sendResponseHeaders(code, code == 200 ? _body.length : -1);
            try (OutputStream os = exchange.getResponseBody()) {
                if (code == 200) {
                    os.write(_body);
                }
            }
        });
        _server.start();
    }

    @After
    public void stop() {
        _server.stop(0);
    }

    private DownloadEvent download(File target, String password, final boolean[] completed) throws Exception {
        return download("/file.bin", 1, target, password, completed);
    }

    /**
     * attempts sets the request's retry count. In the retry test, a count of 2 lets the download
     * survive the first 503.
     */
    private DownloadEvent download(String path, int attempts, File target, String password, final boolean[] completed)
            throws Exception {
        URL url = new URL("http://127.0.0.1:" + _server.getAddress().getPort() + path);
        // The third constructor argument is left null in every download made here.
        DownloadFileImpl df = new DownloadFileImpl(target, url, null);
        df.setUsername("user");
        df.setPassword(password);
        final CountDownLatch done = new CountDownLatch(1);
        // The event is handed over from the listener's thread through this array, and read once
        // the latch is released.
        final DownloadEvent[] last = new DownloadEvent[1];
        DownloadRequest request = new DownloadRequest("test");
        request.setRetryAttempts(attempts);
        request.addDownloadListener(new DownloadListenerAdapter() {
            public void downloadComplete(DownloadEvent e) {
                completed[0] = true;
                last[0] = e;
                done.countDown();
            }

            public void downloadFailed(DownloadEvent e) {
                last[0] = e;
                done.countDown();
            }
        });
        request.addMember(df);
        request.download();
        // Fails the test if neither completion nor failure arrives within 30 seconds.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return last[0];
    }

    @Test
    public void downloadsWithBasicAuthentication() throws Exception {
        File target = new File(tmp.getRoot(), "file.bin");
        boolean[] completed = new boolean[1];
        download(target, "secret", completed);
        assertTrue(completed[0]);
        assertArrayEquals(_body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void retryKeepsTheCredentials() throws Exception {
        File target = new File(tmp.getRoot(), "file.bin");
        boolean[] completed = new boolean[1];
        // The second attempt only gets 200 if it sends the same credentials again.
        DownloadEvent e = download("/flaky", 2, target, "secret", completed);
        assertTrue(String.valueOf(e.getRootCause()), completed[0]);
        assertArrayEquals(_body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void downloadsResponseWithoutContentLength() throws Exception {
        File target = new File(tmp.getRoot(), "chunked.bin");
        boolean[] completed = new boolean[1];
        DownloadEvent e = download("/chunked", 1, target, "secret", completed);
        assertTrue(String.valueOf(e.getRootCause()), completed[0]);
        assertEquals(_data.length, target.length());
    }

    @Test
    public void wrongPasswordFailsTheDownload() throws Exception {
        File target = new File(tmp.getRoot(), "file.bin");
        boolean[] completed = new boolean[1];
        DownloadEvent e = download(target, "wrong", completed);
        assertFalse(completed[0]);
        // The 401 status must show in the root cause's message, and a failed download must leave
        // no target file behind.
        assertTrue(String.valueOf(e.getRootCause()), e.getRootCause().getMessage().contains("401"));
        assertFalse(target.exists());
    }

    @Test
    public void concurrentDownloadsAddUpToTheBytesServed() throws Exception {
        // The second argument is the event granularity in bytes: with 1, a transfer event is sent
        // for each byte.
        DownloadRequest request = new DownloadRequest("test", 1); // one transfer event per byte
        final CountDownLatch done = new CountDownLatch(1);
        final long[] total = { -1 };
        request.addDownloadListener(new DownloadListenerAdapter() {
            public void downloadComplete(DownloadEvent e) {
                total[0] = e.getTotalBytesTransferred();
                done.countDown();
            }
        });
        for (int i = 0; i < 3; i++) {
            DownloadFileImpl df = new DownloadFileImpl(new File(tmp.getRoot(), "data" + i));
            df.setUrl(new URL("http://127.0.0.1:" + _server.getAddress().getPort() + "/data"));
            request.addMember(df);
        }
        request.download();
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // The complete event's byte total must cover all three members: 3 × 20000 = 60000.
        assertEquals(3 * _data.length, total[0]);
    }
}
