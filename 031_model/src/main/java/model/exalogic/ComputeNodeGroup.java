/*
 * Groups compute nodes for XML binding: a member list, a required primary node and an optional
 * all-nodes flag, written in that order after the inherited ExalogicBase elements.
 */
package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComputeNodeGroup", propOrder = {
    "computeNodeList",
    "primaryNode",
    "isAllNodes"
})
public class ComputeNodeGroup extends ExalogicBase {
	
	protected List<ComputeNode> computeNodeList;
	
	// With field access JAXB reads this field directly; setPrimaryNode still accepts null, which
	// leaves the element out.
	@XmlElement(required = true)
	protected ComputeNode primaryNode;
	
	protected Boolean isAllNodes;
	
	public List<ComputeNode> getComputeNodeList() {
		// The list is created on first call and the live list is returned, so callers add members
		// through it; there is no setter.
		if(computeNodeList == null) {
			computeNodeList = new ArrayList<ComputeNode>();
		}
		return computeNodeList;
	}

	public ComputeNode getPrimaryNode() {
        return primaryNode;
    }

    
    public void setPrimaryNode(ComputeNode value) {
        this.primaryNode = value;
    }

    
    public Boolean isIsAllNodes() {
        return isAllNodes;
    }

    
    public void setIsAllNodes(Boolean value) {
        this.isAllNodes = value;
    }

}
