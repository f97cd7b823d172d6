// Stand-in for the HTTPClient library's AuthorizationInfo: who asks for credentials (host, port, scheme, realm).
package HTTPClient;

public class AuthorizationInfo {
    private final String host;
    private final int port;
    private final String scheme;
    private final String realm;

    public AuthorizationInfo(String host, int port, String scheme, String realm) {
        this.host = host;
        this.port = port;
        this.scheme = scheme;
        this.realm = realm;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public String getRealm() {
        return realm;
    }
}
