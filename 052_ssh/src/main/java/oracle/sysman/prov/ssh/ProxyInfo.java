package oracle.sysman.prov.ssh;

/**
 * The proxy an SSH connection goes through: its type, address and optional
 * login.
 */
public class ProxyInfo {

    /** The kinds of proxy SSHDHelper can connect through. */
    public enum ProxyType { HTTP, SOCKS4, SOCKS5 }

    /**
     * There are no setters, so the values never change after construction. Nothing is validated;
     * the login fields may be null.
     */
    private ProxyType type;
    private String host;
    private int port;
    private String userName;
    private String password;

    /**
     * The type selects how SSHDHelper speaks to the proxy. The port is kept as given, without a
     * range check.
     */
    public ProxyInfo(ProxyType type, String host, int port, String userName, String password) {
        this.type = type;
        this.host = host;
        this.port = port;
        this.userName = userName;
        this.password = password;
    }

    public ProxyType getType() {
        return type;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
