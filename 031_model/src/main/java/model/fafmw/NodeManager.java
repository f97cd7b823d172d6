/*
 * Node manager target that adds its listen address, port, machine, type and user name, all as
 * text, to the common target properties; WLServer and WLSMachine each hold a reference to one.
 */
package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Node manager of the application server, as read from the repository's node manager view.
 */
@XmlType(name = "NodeManager")
public class NodeManager extends AbstractBaseTarget {

    protected String listenAddress;
    public String getListenAddress() { return listenAddress; }
    public void setListenAddress(String listenAddress) { this.listenAddress = listenAddress; }

    /**
     * Kept as a string, so nothing here parses it or checks its range.
     */
    protected String listenPort;
    public String getListenPort() { return listenPort; }
    public void setListenPort(String listenPort) { this.listenPort = listenPort; }

    protected String machineName;
    public String getMachineName() { return machineName; }
    public void setMachineName(String machineName) { this.machineName = machineName; }

    protected String NMtype;
    public String getNMtype() { return NMtype; }
    public void setNMtype(String NMtype) { this.NMtype = NMtype; }

    protected String username;
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
