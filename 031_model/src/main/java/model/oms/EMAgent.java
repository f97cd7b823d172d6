/*
 * Models an agent component with target type EMagent. It refers to one OMS and one agent core home
 * by XML ID, so marshalling writes their IDs rather than nested elements.
 */
package model.oms;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

@XmlType(name= "EMAgent" , propOrder = {"EM", "homeAgent" })
public class EMAgent extends BaseSWComponent {

    static String targetTypeId = "EMagent";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    // The getter getEM gives the property name EM, because two leading capitals are kept
    // unchanged, and this matches the first propOrder entry.
    private OMS EM = null;

    @XmlElement(required = true)
    @XmlIDREF
    public OMS getEM() {
        return EM;
    }

    public void setEM(OMS oms) {
        this.EM = oms;
    }

    private AgentCoreHome homeAgent = null;

    @XmlElement(required = true)
    @XmlIDREF
    public AgentCoreHome getHomeAgent() {
        return homeAgent;
    }

    public void setHomeAgent(AgentCoreHome homeAgent) {
        this.homeAgent = homeAgent;
    }

    void start() {
    }

    void stop() {
    }

    public void deployPlugin() {
    }
}
