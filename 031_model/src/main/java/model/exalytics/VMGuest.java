/*
 * Models a virtual machine guest target with a required by-ID link to its hosting OVS. Adding a
 * guest to an OVS list does not fill this link, so it must be set separately.
 */
package model.exalytics;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.exadata.ExaBase;

@XmlType(name = "VMGuest", propOrder = "OVS" )
public class VMGuest extends ExaBase {
	String targetTypeId="oracle_vm_guest";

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

}
