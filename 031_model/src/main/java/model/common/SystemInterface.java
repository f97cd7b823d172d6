/*
 * Holds the connection details of a system endpoint, namely logon, password, URL, IP and port, all
 * as strings written as XML elements. It also reports its own type id through the static field.
 */
package model.common;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The capitals in "IP" and "URL" come from the getter names getIP and getURL, which keep their
 * uppercase form as property names.
 */
@XmlType(name = "SystemInterface", propOrder = {"IP", "URL", "logon", "password", "port"})
public class SystemInterface extends AbstractBaseTarget {

    @XmlElement(required = true)
    public String getLogon() {
        return logon;
    }
    public void setLogon(String logon) {
        this.logon = logon;
    }
    String logon;

    @XmlElement(required = true)
    public String getURL() {
        return URL;
    }
    public void setURL(String URL) {
        this.URL = URL;
    }
    String URL;

    @XmlElement(required = true)
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    String password;

    @XmlElement(required = true)
    public String getPort() {
        return port;
    }
    public void setPort(String port) {
        this.port = port;
    }
    String port;

    @XmlElement(required = true)
    public String getIP() {
        return IP;
    }
    public void setIP(String IP) {
        this.IP = IP;
    }
    String IP;

    // This field is static and package-visible, and has no initializer. It reads as null until
    // some code in model.common assigns it, and then it holds a single value shared by every
    // instance.
    static String targetTypeId;
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

}
