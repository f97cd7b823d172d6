// Stand-in for the vendor's configuration collector service: a small HTTP(S) server on this machine answering the paths the ccr client calls.
package ccrservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Paths: GET /em/upload (service check), POST /em/upload (stores the body), POST /em/register (form
 * user, password: answers the registration's cipher text, 401 for an unknown account), POST /emdiag/{upload,restartUpload,continuation}
 * (stores the body, needs X-ORCL-REGKEY or X-ORCL-DIAGSID, answers STATUS=OK), POST
 * /emccr/contentServer/getUpgrades (the published components as XML) and GET
 * /emccr/contentServer/files/NAME (a component's bytes). With setDown(true) every path answers 503.
 */
public class CollectorService {
    private final HttpServer server;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final StringBuilder components = new StringBuilder();
    private final List<Map<String, String>> uploads = new ArrayList<>();
    private volatile boolean down;

    /** A server on 127.0.0.1 (port 0: any free port); https when a configurator is given. */
    public CollectorService(int port, HttpsConfigurator https) throws IOException {
        InetSocketAddress addr = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        if (https != null) {
            HttpsServer s = HttpsServer.create(addr, 0);
            s.setHttpsConfigurator(https);
            server = s;
        } else {
            server = HttpServer.create(addr, 0);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public synchronized void addAccount(String user, String password) {
        accounts.put(user, password);
    }

    /** Publishes a component; checksum is what the listing claims (normally sha256(data)). */
    public synchronized void publish(String name, String version, byte[] data, String checksum) {
        files.put(name, data);
        components.append("<COMPONENT NAME=\"").append(name).append("\" VERSION=\"").append(version)
                  .append("\" FILE=\"/emccr/contentServer/files/").append(name).append("\" CHECKSUM=\"")
                  .append(checksum).append("\"/>");
    }

    public static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data))
            hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    /** The uploads received (POST /em/upload, /emdiag/*): their headers (lower-case names), "body" and "path". */
    public synchronized List<Map<String, String>> getUploads() {
        return new ArrayList<>(uploads);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> h = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(), v.get(0)));
            h.put("body", new String(body, StandardCharsets.UTF_8));
            h.put("path", path);
            if (down) {
                send(ex, 503, "service unavailable");
            } else if (path.equals("/em/upload")) {
                if (ex.getRequestMethod().equals("POST"))
                    synchronized (this) {
                        uploads.add(h);
                    }
                send(ex, 200, "OK");
            } else if (path.equals("/em/register") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                String pw;
                synchronized (this) {
                    pw = accounts.get(form.get("user"));
                }
                if (pw != null && pw.equals(form.get("password")))
                    send(ex, 200, UUID.randomUUID().toString());
                else
                    send(ex, 401, "unknown account");
            } else if (path.startsWith("/emdiag/") && ex.getRequestMethod().equals("POST")) {
                if (h.get("x-orcl-regkey") == null && h.get("x-orcl-diagsid") == null) {
                    send(ex, 403, "no registration key");
                    return;
                }
                synchronized (this) {
                    uploads.add(h);
                }
                send(ex, 200, "STATUS=OK\nSESSION=" + UUID.randomUUID() + "\n");
            } else if (path.equals("/emccr/contentServer/getUpgrades")) {
                synchronized (this) {
                    send(ex, 200, "<COMPONENTS>" + components + "</COMPONENTS>");
                }
            } else if (path.startsWith("/emccr/contentServer/files/")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring("/emccr/contentServer/files/".length()));
                }
                if (data == null)
                    send(ex, 404, "no such file");
                else
                    send(ex, 200, data);
            } else {
                send(ex, 404, "unknown path " + path);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0)
                m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                      URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Runs the service on 127.0.0.1: [port] [user:password ...] (http only). */
    public static void main(String[] args) throws Exception {
        CollectorService s = new CollectorService(args.length > 0 ? Integer.parseInt(args[0]) : 0, null);
        for (int i = 1; i < args.length; i++) {
            int c = args[i].indexOf(':');
            s.addAccount(args[i].substring(0, c), args[i].substring(c + 1));
        }
        s.start();
        System.out.println("collector service stand-in on http://127.0.0.1:" + s.getPort());
    }
}
