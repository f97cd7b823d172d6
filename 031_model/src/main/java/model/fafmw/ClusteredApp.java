/*
 * Models an application deployed across a cluster, where the member J2EE applications and the
 * WebLogic cluster are both referenced by ID.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "ClusteredApp", propOrder = {"WLCluster","nodes","targetTypeId"} )
public class ClusteredApp extends AbstractBaseTarget {

	String targetTypeId="j2ee_application_cluster";

        // Unlike most targets here, the type id is itself mapped as an XML element, which is why
        // targetTypeId appears in propOrder.
        @XmlElement(required=false, defaultValue="j2ee_application_cluster")
        @Override
        public String getTargetTypeId() {
            return targetTypeId;
        }

        public void setTargetTypeId(String targetTypeId) {
            this.targetTypeId = targetTypeId;
        }

    private List<J2EEApplication> nodes = null;
    @XmlElement(required=true)
    @XmlIDREF
    public List<J2EEApplication> getNodes() {
       return nodes;
    }
    public void setNodes( List<J2EEApplication> nodes) {
	   this.nodes = nodes;
    }

 
    // Private, so a subclass that redeclares this property, as FusionClusterApp does, keeps its
    // own separate field.
    private WLCluster WLCluster = null;
    @XmlElement
    @XmlIDREF
    public WLCluster getWLCluster() {
       return WLCluster;
    }
    public void setWLCluster( WLCluster cluster) {
       this.WLCluster = cluster;
    }

}
