// Stand-in for the HTTPClient library's http URL handler: opens the JDK's connection for the URL.
package HTTPClient.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
    protected URLConnection openConnection(URL u) throws IOException {
        // The library's handler returns its own connection class; this one returns the JDK's.
        return new URL(u.toExternalForm()).openConnection();
    }

    protected int getDefaultPort() {
        return 80;
    }
}
