package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/**
 * this virtual element demarcates the RestartInstances associations of database 
 * instances and ASM instance
 *
 */
@XmlType(name = "RestartInstance",propOrder = {"ASMinstance","dbSI"})
public class RestartInstance extends BaseSWComponent{
	// Static and shared by every RestartInstance.
	protected static String targetTypeId="has";
	
	@Override
	public String getTargetTypeId() {
		return targetTypeId;
	}
	
	//Each database instance starts on ASM instance
	private List<SIDatabase> dbSI = null;
	// Each entry is written as an ID reference, so every SIDatabase must carry an ID and appear
	// elsewhere in the document.
	@XmlIDREF @XmlElement
	public List<SIDatabase> getDbSI() {
		return dbSI;
	}
	public void setDbSI(List<SIDatabase> value) {
        this.dbSI = value;
    }
	
	private ASMInstance ASMinstance = null;
	// Required, yet it starts as null, so it must be set before marshalling.
	@XmlElement(required=true) 
	@XmlIDREF
	public ASMInstance getASMinstance() {
	    return this.ASMinstance;
	}
	public void setASMinstance(ASMInstance value) {
	    this.ASMinstance = value;
	}
	
}
