/*
 * Records an InfiniBand subnet manager's active and master state and the IB switch it is linked
 * to.
 */
package model.exadata;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "SubnetManager", propOrder = {
		"IBSwitch",
		"isActive",
		"isMaster"})
public class SubnetManager extends AbstractBaseTarget{
	
    //is currently active
    protected Boolean isActive;
    // Boxed, so the active and master states can each be unknown; null leaves the element out.
    @XmlElement(required=false) 
    public Boolean getIsActive() {
        return this.isActive;
    }
    public void setIsActive(Boolean value) {
        this.isActive = value;
    }
    
    //is the master subnet manager
    protected Boolean isMaster;
    @XmlElement(required=false) 
    public Boolean getIsMaster() {
        return this.isMaster;
    }
    public void setIsMaster(Boolean value) {
        this.isMaster = value;
    }
	
	//IB switch
	private IBSwitch IBSwitch = null;
	// Required in a generated schema, but the field starts null; only the switch's ID is written,
	// so that switch must be in the same document.
	@XmlIDREF @XmlElement
	(required=true)
	public IBSwitch getIBSwitch() {
	    return this.IBSwitch;
	}
	public void setIBSwitch(IBSwitch value) {
	    this.IBSwitch = value;
	}
}
