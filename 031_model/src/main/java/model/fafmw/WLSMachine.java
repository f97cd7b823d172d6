package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Machine of an application server domain with its node manager.
 */
@XmlType(name = "WLSMachine")
public class WLSMachine extends AbstractBaseTarget {

    /**
     * A server's NodeManager is held in WLServer as well. The two references are set
     * independently.
     */
    protected NodeManager nodeManager;
    public NodeManager getNodeManager() { return nodeManager; }
    public void setNodeManager(NodeManager nodeManager) { this.nodeManager = nodeManager; }
}
