/*
 * Models an agent base home as an OracleHome subtype that points to its agent core homes, which
 * JAXB writes as XML ID references rather than as nested copies.
 */
package model.oms;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

@XmlType (name = "AgentBaseHome" , propOrder = "agentHome")
public class AgentBaseHome extends OracleHome {

    static String targetTypeId;

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }


    // Stays null until it is set, and a null list writes no agentHome element.
    private List<AgentCoreHome> agentHome = null;

    @XmlElement
    @XmlIDREF
    public List<AgentCoreHome> getAgentHome() {
        return agentHome;
    }

    public void setAgentHome(List<AgentCoreHome> agentHome) {
        this.agentHome = agentHome;
    }
}
