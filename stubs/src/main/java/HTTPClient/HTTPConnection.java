// Stand-in for the HTTPClient library's HTTPConnection (a vendor fork): requests to one host over the JDK's HttpURLConnection, or, for https through a proxy, over its own tunnel.
package HTTPClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HTTPConnection {
    private static int defaultConnectTimeout = 0;

    private final String protocol;
    private final String host;
    private final int port;
    private String proxyHost;
    private int proxyPort;
    private SSLSocketFactory sslFactory;
    private SSLSession sslSession;
    private int connectTimeout = defaultConnectTimeout;
    private int readTimeout;
    private String authorization;
    private String proxyAuthorization;

    public HTTPConnection(URL url) throws ProtocolNotSuppException {
        protocol = url.getProtocol().toLowerCase();
        if (!protocol.equals("http") && !protocol.equals("https"))
            throw new ProtocolNotSuppException("unsupported protocol " + protocol);
        host = url.getHost();
        port = url.getPort() >= 0 ? url.getPort() : url.getDefaultPort();
    }

    public static void setDefaultConnectionTimeout(int millis) {
        defaultConnectTimeout = millis;
    }

    public void setConnectionTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setTimeout(int millis) {
        readTimeout = millis;
    }

    /**
     * The argument is ignored in this stub, so a 401 or 407 still asks the DefaultAuthHandler's
     * prompter whatever is passed; in the library, turning user interaction off keeps requests
     * from prompting the user.
     */
    public void setAllowUserInteraction(boolean allow) {
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setCurrentProxy(String host, int port) {
        proxyHost = host;
        proxyPort = port;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setSSLSocketFactory(SSLSocketFactory factory) {
        sslFactory = factory;
    }

    public SSLSession getSSLSession() {
        return sslSession;
    }

    /**
     * Opens a connection to the server (through the proxy, tunnelled for https) and,
     * for https, does the TLS handshake, whose session getSSLSession then returns.
     */
    public void connect() throws IOException {
        try (Socket s = open()) {
            if (s instanceof SSLSocket)
                sslSession = ((SSLSocket) s).getSession();
        }
    }

    /**
     * A socket to the server: through the proxy, tunnelled for https, and then over TLS.
     * A 407 to the CONNECT asks the prompter for the proxy's login, then tries once more with it.
     */
    private Socket open() throws IOException {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(proxyHost != null ? proxyHost : host,
                                            proxyHost != null ? proxyPort : port), connectTimeout);
            if (!protocol.equals("https"))
                return s;
            for (int attempt = 0; proxyHost != null; attempt++) {
                OutputStream out = s.getOutputStream();
                out.write(("CONNECT " + host + ":" + port + " HTTP/1.1\r\nHost: " + host + ":" + port + "\r\n"
                           + (proxyAuthorization != null ? "Proxy-Authorization: " + proxyAuthorization + "\r\n" : "")
                           + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String status = readLine(s.getInputStream());
                String challenge = null;
                for (String h; (h = readLine(s.getInputStream())).length() > 0;)
                    if (h.toLowerCase().startsWith("proxy-authenticate:"))
                        challenge = h.substring(h.indexOf(':') + 1).trim();
                if (status.matches("HTTP/1\\.\\d 2\\d\\d.*"))
                    break;
                if (!status.matches("HTTP/1\\.\\d 407.*") || attempt > 0 || !askLogin(true, challenge))
                    throw new IOException("proxy refused the tunnel: " + status);
                s.close(); // the proxy may end the connection after a 407
                s = new Socket();
                s.connect(new InetSocketAddress(proxyHost, proxyPort), connectTimeout);
            }
            SSLSocketFactory f = sslFactory != null ? sslFactory : (SSLSocketFactory) SSLSocketFactory.getDefault();
            SSLSocket ssl = (SSLSocket) f.createSocket(s, host, port, true);
            ssl.startHandshake();
            return ssl;
        } catch (IOException | RuntimeException e) {
            s.close();
            throw e;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n')
            if (c != '\r')
                b.append((char) c);
        return b.toString();
    }

    /**
     * In this stub stop only forgets the TLS session from connect, because each request here opens
     * and closes its own connection; the library's stop aborts the requests in progress and closes
     * the connection's sockets.
     */
    public void stop() {
        sslSession = null;
    }

    public HTTPResponse Get(String file) throws IOException, ModuleException {
        return send("GET", file, null, null, null, new HTTPResponse());
    }

    public HTTPResponse Post(String file, NVPair[] form) throws IOException, ModuleException {
        StringBuilder b = new StringBuilder();
        for (int i = 0; form != null && i < form.length; i++) {
            if (b.length() > 0)
                b.append('&');
            b.append(URLEncoder.encode(form[i].getName(), "UTF-8")).append('=')
             .append(URLEncoder.encode(form[i].getValue() == null ? "" : form[i].getValue(), "UTF-8"));
        }
        return send("POST", file, b.toString().getBytes(StandardCharsets.UTF_8), null,
                    "application/x-www-form-urlencoded", new HTTPResponse());
    }

    public HTTPResponse Post(String file, String data) throws IOException, ModuleException {
        return send("POST", file, data.getBytes(StandardCharsets.UTF_8), null, "text/xml; charset=UTF-8",
                    new HTTPResponse());
    }

    public HTTPResponse Post(String file, byte[] data, NVPair[] headers) throws IOException, ModuleException {
        return send("POST", file, data, headers, null, new HTTPResponse());
    }

    /** A POST whose body is written to the stream; the request goes out when the stream is closed. */
    public HTTPResponse Post(String file, HttpOutputStream body, NVPair[] headers) throws IOException, ModuleException {
        HTTPResponse response = new HTTPResponse();
        body.bind(this, file, headers, response);
        return response;
    }

    /**
     * Sends one request; a 401/407 answer asks the DefaultAuthHandler's prompter for
     * credentials and, if it gives some, the request is sent once more with them.
     */
    HTTPResponse send(String method, String file, byte[] body, NVPair[] headers, String contentType,
                      HTTPResponse response) throws IOException {
        for (int attempt = 0;; attempt++) {
            // through a proxy, https goes through open()'s tunnel: the JDK's own CONNECT leaves out the proxy's login
            boolean tunnel = protocol.equals("https") && proxyHost != null;
            Map<String, String> request = new LinkedHashMap<>();
            if (contentType != null)
                request.put("Content-Type", contentType);
            for (int i = 0; headers != null && i < headers.length; i++)
                if (headers[i] != null && headers[i].getValue() != null)
                    request.put(headers[i].getName(), headers[i].getValue());
            if (authorization != null)
                request.put("Authorization", authorization);
            if (proxyAuthorization != null && !tunnel)
                request.put("Proxy-Authorization", proxyAuthorization);
            int code;
            String reason;
            Map<String, List<String>> fields;
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (tunnel) {
                try (Socket s = open()) {
                    s.setSoTimeout(readTimeout);
                    StringBuilder head = new StringBuilder(method + " " + file + " HTTP/1.0\r\nHost: " + host + ":" + port + "\r\n");
                    request.forEach((name, value) -> head.append(name).append(": ").append(value).append("\r\n"));
                    if (body != null)
                        head.append("Content-Length: ").append(body.length).append("\r\n");
                    OutputStream out = s.getOutputStream();
                    out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                    if (body != null)
                        out.write(body);
                    out.flush();
                    InputStream in = new BufferedInputStream(s.getInputStream());
                    String[] status = readLine(in).split(" ", 3);
                    code = Integer.parseInt(status[1]);
                    reason = status.length > 2 ? status[2] : "";
                    fields = new LinkedHashMap<>();
                    for (String h; (h = readLine(in)).length() > 0;)
                        fields.computeIfAbsent(h.substring(0, h.indexOf(':')).trim(), k -> new ArrayList<>())
                              .add(h.substring(h.indexOf(':') + 1).trim());
                    String length = HTTPResponse.header(fields, "Content-Length");
                    if (length != null)
                        data.write(in.readNBytes(Integer.parseInt(length)));
                    else
                        in.transferTo(data); // an HTTP/1.0 answer without a length ends where the connection does
                }
            } else {
                URL url = new URL(protocol, host, port, file);
                HttpURLConnection c = (HttpURLConnection) (proxyHost != null
                    ? url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)))
                    : url.openConnection());
                if (c instanceof HttpsURLConnection && sslFactory != null) {
                    // the caller trusts through its own factory and checks the peer's name itself (see connect)
                    ((HttpsURLConnection) c).setSSLSocketFactory(sslFactory);
                    ((HttpsURLConnection) c).setHostnameVerifier((h, s) -> true);
                }
                c.setConnectTimeout(connectTimeout);
                c.setReadTimeout(readTimeout);
                c.setRequestMethod(method);
                // Redirects are not followed in this stub, so a 3xx answer comes back to the
                // caller as it is, whereas the library's redirection module follows redirects by
                // default.
                c.setInstanceFollowRedirects(false);
                request.forEach(c::setRequestProperty);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body);
                    }
                }
                code = c.getResponseCode();
                reason = c.getResponseMessage();
                fields = c.getHeaderFields();
                InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                if (in != null) {
                    in.transferTo(data);
                    in.close();
                }
            }
            if ((code == 401 || code == 407) && attempt == 0
                && askLogin(code == 407, HTTPResponse.header(fields, code == 407 ? "Proxy-Authenticate" : "WWW-Authenticate")))
                continue;
            response.complete(code, reason, fields, data.toByteArray());
            return response;
        }
    }

    /** Asks the DefaultAuthHandler's prompter for the login a 401/407 challenge wants; true when it gave one. */
    private boolean askLogin(boolean forProxy, String challenge) {
        AuthorizationPrompter prompter = DefaultAuthHandler.getAuthorizationPrompter();
        if (prompter == null)
            return false;
        String realm = challenge != null && challenge.contains("realm=\"")
            ? challenge.replaceAll(".*realm=\"([^\"]*)\".*", "$1") : "";
        NVPair up = prompter.getUsernamePassword(
            new AuthorizationInfo(forProxy ? proxyHost : host, forProxy ? proxyPort : port, "Basic", realm), forProxy);
        if (up == null)
            return false;
        // Only Basic credentials are built here, whatever scheme the challenge names, and the
        // AuthorizationInfo handed to the prompter always says "Basic"; the library also answers
        // Digest challenges.
        String basic = "Basic " + Base64.getEncoder().encodeToString(
            (up.getName() + ":" + up.getValue()).getBytes(StandardCharsets.UTF_8));
        if (forProxy)
            proxyAuthorization = basic;
        else
            authorization = basic;
        return true;
    }
}
