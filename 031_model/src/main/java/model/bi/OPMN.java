/*
 * Represents an OPMN target that holds an optional Oracle instance name and one ID reference list
 * for each kind of BI process: schedulers, Essbase servers, presentation services, servers, Java
 * hosts and cluster controllers. Each of those classes points back at its OPMN through a required
 * ID reference. JAXB breaks that cycle by writing IDs instead of nested objects. No setter keeps
 * both sides in step, so callers set each direction.
 */
package model.bi;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * The propOrder names follow the getters: getEssBaseServer yields essBaseServer, whereas
 * getBIServer keeps BIServer because it starts with two capitals.
 */
@XmlType(name="OPMN",
propOrder={"BIClusterController", "BIJavaHost", "BIPresentationServices", "BIScheduler", "BIServer", "essBaseServer", "oracleInstance"})

public class OPMN extends AbstractBaseTarget
{
    String oracleInstance;

    @XmlElement(required = false)
    public String getOracleInstance()
    {
        return oracleInstance;
    }

    public void setOracleInstance(String oracleInstance)
    {
        this.oracleInstance = oracleInstance;
    }

    // Every list starts as null and is returned as stored. JAXB therefore omits a kind with no
    // members, and callers change this object through the getter.
    private List<BIScheduler> BIScheduler = null;
    @XmlElement
    @XmlIDREF
    public List<BIScheduler> getBIScheduler()
    {
        return BIScheduler;
    }

    public void setBIScheduler(List<BIScheduler> BIScheduler)
    {
        this.BIScheduler = BIScheduler;
    }

    private List<EssBaseServer> EssBaseServer = null;
    @XmlElement
    @XmlIDREF
    public List<EssBaseServer> getEssBaseServer()
    {
        return EssBaseServer;
    }

    // The parameter name differs from the field only in case, so the plain assignment reaches the
    // field without this.
    public void setEssBaseServer(List<EssBaseServer> essBaseServer)
    {
        EssBaseServer = essBaseServer;
    }

    private List<BIPresentationServices> BIPresentationServices = null;
    @XmlElement
    @XmlIDREF
    public List<BIPresentationServices> getBIPresentationServices()
    {
        return BIPresentationServices;
    }

    public void setBIPresentationServices(List<BIPresentationServices> BIPresentationServices)
    {
        this.BIPresentationServices = BIPresentationServices;
    }

    private List<BIServer> BIServer = null;
    @XmlElement
    @XmlIDREF
    public List<BIServer> getBIServer()
    {
        return BIServer;
    }

    public void setBIServer(List<BIServer> BIServer)
    {
        this.BIServer = BIServer;
    }

    private List<BIJavaHost> BIJavaHost = null;
    @XmlElement
    @XmlIDREF
    public List<BIJavaHost> getBIJavaHost()
    {
        return BIJavaHost;
    }

    public void setBIJavaHost(List<BIJavaHost> BIJavaHost)
    {
        this.BIJavaHost = BIJavaHost;
    }

    private List<BIClusterController> BIClusterController = null;
    @XmlElement
    @XmlIDREF
    public List<BIClusterController> getBIClusterController()
    {
        return BIClusterController;
    }

    public void setBIClusterController(List<BIClusterController> BIClusterController)
    {
        this.BIClusterController = BIClusterController;
    }
    
}
