/*
 * Models a compute node as an XML-bound target that links to one OVS and one ILOM by reference.
 * Because of @XmlIDREF, JAXB writes each link as the referenced object's ID rather than nesting
 * the object. On reading, it resolves that ID back to an object found elsewhere in the same
 * document.
 */
package model.exalytics;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.exadata.ExaBase;

@XmlType(name = "ComputeNode", propOrder = {"ILOM", "OVS"} )
public class ComputeNode extends ExaBase {
	String targetTypeId="host";

    @Override
    public String getTargetTypeId() {
		return targetTypeId;
	}

	public void setTargetTypeId(String targetTypeId) {
		this.targetTypeId = targetTypeId;
	}
	private model.exalytics.OVS OVS = null;
    @XmlElement(required=true)
    @XmlIDREF
    public model.exalytics.OVS getOVS() {
       return OVS;
    }
    public void setOVS( model.exalytics.OVS OVS) {
	   this.OVS = OVS;
    }

	private model.exalytics.ILOM ILOM = null;
    @XmlElement(required=true)
    @XmlIDREF
    public model.exalytics.ILOM getILOM() {
       return ILOM;
    }
    public void setILOM( model.exalytics.ILOM ILOM) {
	   this.ILOM = ILOM;
    }

}
