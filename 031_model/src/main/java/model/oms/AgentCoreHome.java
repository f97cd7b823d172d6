/*
 * Models an agent core home that links by XML ID reference to one base home, one sbin home, and
 * lists of plugin and discovery homes. JAXB writes the child elements in propOrder sequence, so a
 * new property also needs its name in that list.
 */
package model.oms;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

/**
 * The names in propOrder must match the bean property names exactly, and that includes
 * targetTypeId, which is mapped from its getter alone.
 */
@XmlType (name="AgentCoreHome" ,propOrder = {"agentDiscoveryHome","agentPluginHome","agentSbinHome","base","targetTypeId"})
public   class AgentCoreHome extends OracleHome {

    static String targetTypeId;

    @Override
    @XmlElement(required = true)
    public String getTargetTypeId() {
        return targetTypeId;
    }

    private AgentBaseHome base = null;
    // Required only marks the element as mandatory in a generated schema. The base home it refers
    // to must still carry an XML ID to be written as a reference.
    @XmlElement(required = true)
    @XmlIDREF
    public AgentBaseHome getBase() {
        return base;
    }

    public void setBase(AgentBaseHome base) {
        this.base = base;
    }


private List<AgentPluginHome> agentPluginHome = null;

    @XmlElement
    @XmlIDREF
    public List<AgentPluginHome> getAgentPluginHome() {
        return agentPluginHome;
    }

    public void setAgentPluginHome(List<AgentPluginHome> agentPluginHome) {
        this.agentPluginHome = agentPluginHome;
    }

    private SbinHome agentSbinHome = null;
    @XmlElement(required = true)
    @XmlIDREF
    public SbinHome getAgentSbinHome() {
        return agentSbinHome;
    }

    public void setAgentSbinHome(SbinHome agentSbinHome) {
        this.agentSbinHome = agentSbinHome;
    }


    private List<DiscoveryHome> agentDiscoveryHome = null;

    @XmlElement
    @XmlIDREF
    public List<DiscoveryHome> getAgentDiscoveryHome() {
        return agentDiscoveryHome;
    }

    public void setAgentDiscoveryHome(List<DiscoveryHome> agentDiscoveryHome) {
        this.agentDiscoveryHome = agentDiscoveryHome;
    }
}
