// Stand-in for the HTTPClient library's URI, over java.net.URI.
package HTTPClient;

import java.net.URISyntaxException;

public class URI {
    private final java.net.URI uri;

    public URI(String uri) throws ParseException {
        try {
            this.uri = new java.net.URI(uri);
        } catch (URISyntaxException e) {
            throw new ParseException(e.getMessage());
        }
        if (this.uri.getScheme() == null)
            throw new ParseException("no scheme in " + uri);
    }

    public String getScheme() {
        return uri.getScheme();
    }

    public String getHost() {
        return uri.getHost();
    }

    public int getPort() {
        return uri.getPort();
    }

    public String getPath() {
        return uri.getPath();
    }

    public String toExternalForm() {
        return uri.toString();
    }

    public String toString() {
        return uri.toString();
    }

    public boolean equals(Object o) {
        return o instanceof URI && ((URI) o).uri.equals(uri);
    }

    public int hashCode() {
        return uri.hashCode();
    }
}
