/*
 * Models a virtual machine server target that lists its guests by ID, while each VMGuest points
 * back through its own OVS link. The two directions are stored separately, and neither setter
 * updates the other.
 */
package model.exalytics;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.exadata.ExaBase;

@XmlType(name = "OVS", propOrder = "VMGuest" )
public class OVS extends ExaBase {
	String targetTypeId="oracle_vm_server";

    @Override
    public String getTargetTypeId() {
		return targetTypeId;
	}

	public void setTargetTypeId(String targetTypeId) {
		this.targetTypeId = targetTypeId;
	}
	/**
	 * The same association kind sits on the field, getter and setter, so the tag reads alike
	 * whichever member is inspected.
	 */
	@AssociationType(AssociationType.EnumType.APP_COMPOSITE_CONTAINS)
	private List<model.exalytics.VMGuest> VMGuest = null;
    @XmlElement
    @XmlIDREF
	@AssociationType(AssociationType.EnumType.APP_COMPOSITE_CONTAINS)
    public List<model.exalytics.VMGuest> getVMGuest() {
       return VMGuest;
    }
    @AssociationType(AssociationType.EnumType.APP_COMPOSITE_CONTAINS)
    public void setVMGuest( List<model.exalytics.VMGuest> VMGuest) {
	   this.VMGuest = VMGuest;
    }

}
