/*
 * Base XML-bound type for this model: an IP element, user credentials, host, version and key-value
 * lists, roles, networks and infiniband details, marshalled in propOrder sequence after
 * AbstractBaseTarget's elements. Its XmlSeeAlso list registers the subclasses, so a JAXB context
 * built from this type can also read and write them through base-typed references. List fields
 * start null and are created by their getters, which return the live list, so callers fill them in
 * place; no list has a setter.
 */
package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;
import model.common.Host;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicBase", propOrder = {
    "ip",
    "endUserCredentials",
    "host",
    "versions",
    "keyValuePairs",
    "roleList",
    "networkList",
    "ibDetails"
})
@XmlSeeAlso({
    // Registering these classes lets a context built from ExalogicBase alone handle subclass
    // instances, told apart in XML by xsi:type.
    RackList.class,
    VServer.class,
    IBSwitch.class,
    Rack.class,
    IBPort.class,
    HostWithIlom.class,
    ExternalZFSAppliance.class,
    EthernetSwitch.class,
    ComputeNodeGroup.class,
    PDU.class,
    ILOM.class,
    Workflow.class,
    ExalogicSystem.class,
    ZFSAppliance.class,
    ServiceEntry.class
})
public class ExalogicBase
    extends AbstractBaseTarget
{

    // The XML element is named IP while propOrder names the Java field ip; the accessors are getIP
    // and setIP.
    @XmlElement(name = "IP")
    protected String ip;
    // required marks the element as mandatory in the generated schema; the list itself may still
    // be empty.
    @XmlElement(required = true)
    protected List<UserCredentials> endUserCredentials;
    protected Host host;
    protected List<KeyValuePair> versions;
    protected List<KeyValuePair> keyValuePairs;
    protected List<String> roleList;
    protected List<NetworkEntry> networkList;
    protected InfinibandDetails ibDetails;


    public String getIP() {
        return ip;
    }

    public void setIP(String value) {
        this.ip = value;
    }

    public List<UserCredentials> getEndUserCredentials() {
        // An absent list and an empty one look the same to callers, since both come back as an
        // empty list.
        if (endUserCredentials == null) {
            endUserCredentials = new ArrayList<UserCredentials>();
        }
        return this.endUserCredentials;
    }

    public Host getHost() {
        return host;
    }


    public void setHost(Host value) {
        this.host = value;
    }

    public List<KeyValuePair> getVersions() {
        if (versions == null) {
            versions = new ArrayList<KeyValuePair>();
        }
        return this.versions;
    }

    public List<KeyValuePair> getKeyValuePairs() {
        if (keyValuePairs == null) {
            keyValuePairs = new ArrayList<KeyValuePair>();
        }
        return this.keyValuePairs;
    }

    public List<String> getRoleList() {
        if (roleList == null) {
            roleList = new ArrayList<String>();
        }
        return this.roleList;
    }

    public List<NetworkEntry> getNetworkList() {
        if (networkList == null) {
            networkList = new ArrayList<NetworkEntry>();
        }
        return this.networkList;
    }
    
    public InfinibandDetails getIbDetails() {
		// Unlike the list fields, this is not created lazily and may be null.
		return ibDetails;
	}

	public void setIbDetails(InfinibandDetails ibDetails) {
		this.ibDetails = ibDetails;
	}

}
