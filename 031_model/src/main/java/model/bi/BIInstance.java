/*
 * Models a BI instance as a software component that groups its cluster controllers, Java hosts,
 * presentation services, schedulers and servers, along with an optional domain home path. Each
 * component list is an ID reference list, so JAXB writes only each member's ID and serializes the
 * members themselves elsewhere. The target type id starts at the fixed value below, and its setter
 * can replace it.
 */
package model.bi;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/*
 * oracle_bi_instance
 */

@XmlType(name="BIInstance",
propOrder={"BIClusterController", "BIJavaHost", "BIPresentationServices", "BIScheduler", "BIServers", "domainHome"})

public class BIInstance extends BaseSWComponent
{
    // The field initializer gives every new object this type id. Unmarshalling or setTargetTypeId
    // can overwrite it.
    String targetTypeId = "oracle_bi_instance";

    @Override
    public String getTargetTypeId()
    {
        return targetTypeId;
    }

    public void setTargetTypeId(String targetTypeId)
    {
        this.targetTypeId = targetTypeId;
    }
    
    @XmlElement(required = false)
    public String getDomainHome()
    {
        return domainHome;
    }

    public void setDomainHome(String domainHome)
    {
        this.domainHome = domainHome;
    }
    
    String domainHome;

    // Each list starts as null, and JAXB writes no element for a null list. The getter returns the
    // stored list itself, so a caller that adds to it changes this object.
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

    // This property is named BIServers, plural, to match its getter. OPMN calls the same kind of
    // list BIServer, so the XML element names differ between the two classes.
    private List<BIServer> BIServers = null;
    @XmlElement
    @XmlIDREF
    public List<BIServer> getBIServers()
    {
        return BIServers;
    }

    public void setBIServers(List<BIServer> BIServers)
    {
        this.BIServers = BIServers;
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
    
    private List<BIPresentationServices> BIPresentationServices = null;
    @XmlElement
    @XmlIDREF
    public List<BIPresentationServices> getBIPresentationServices()
    {
        return BIPresentationServices;
    }

    public void setBIPresentationServices(List <BIPresentationServices> BIPresentationServices)
    {
        this.BIPresentationServices = BIPresentationServices;
    }

    
}
