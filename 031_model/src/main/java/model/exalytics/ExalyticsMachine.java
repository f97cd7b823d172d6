/*
 * Models one machine target in XML: a deployment type string plus a reference to the compute node
 * it runs on, written as that node's ID through @XmlIDREF.
 */
package model.exalytics;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "ExalyticsMachine", propOrder = {"computeNode", "deploymentType"} )
public class ExalyticsMachine extends AbstractBaseTarget{

	String targetTypeId="exalytics_machine";

    @Override
    public String getTargetTypeId() {
		return targetTypeId;
	}

	public void setTargetTypeId(String targetTypeId) {
		this.targetTypeId = targetTypeId;
	}

	
	// The initializer matches the defaultValue below, so a machine built in code, or read from XML
	// without this element, still reports "DeploymentType".
	String deploymentType = "DeploymentType";

	@XmlElement(required=false, defaultValue="DeploymentType")
	public String getDeploymentType() {
		return deploymentType;
	}

	public void setDeploymentType(String deploymentType) {
		this.deploymentType = deploymentType;
	}

	private model.exalytics.ComputeNode computeNode = null;
    @XmlElement(required=true)
    @XmlIDREF
    public model.exalytics.ComputeNode getComputeNode() {
       return computeNode;
    }
    public void setComputeNode( model.exalytics.ComputeNode computeNode) {
	   this.computeNode = computeNode;
    }
	
}
