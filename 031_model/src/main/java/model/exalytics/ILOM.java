/*
 * Models an ILOM target that points back to its compute node by ID, while ComputeNode holds the
 * matching forward link. The two setters are independent, so both sides must be set to keep the
 * pair consistent.
 */
package model.exalytics;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.exadata.ExaBase;

@XmlType(name = "ILOM", propOrder = "computeNode" )
public class ILOM extends ExaBase {
	String targetTypeId="oracle_exa_ilom";

    @Override
    public String getTargetTypeId() {
		return targetTypeId;
	}

	public void setTargetTypeId(String targetTypeId) {
		this.targetTypeId = targetTypeId;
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
