// Stand-in for the HTTPClient library's AuthorizationPrompter: supplies user and password for a server or proxy.
package HTTPClient;

public interface AuthorizationPrompter {
    NVPair getUsernamePassword(AuthorizationInfo info, boolean forProxy);
}
