/*
 * Models a single-instance database as a DBInstance subclass, adding Data Guard and container
 * flags plus ID-referenced links to its DB system, PDBs and ASM cluster. Getters carry the JAXB
 * mapping and setters only store the value, so the object holds whatever was set before
 * marshalling or filled in by unmarshalling.
 */
package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;

/**
 * propOrder names each property declared here, in the order their elements are written.
 */
@XmlType(propOrder = {"DBsystemInterface","PDB","clusterASM","dataguardStatus","isCDB","primary","standByLogical","standByPhysical","standby"},name="SIDatabase")
public class SIDatabase extends DBInstance{
	protected boolean primary;
	protected boolean standby;
	boolean standByLogical;
	// Held as a String here, so the value is free text rather than the true or false used for
	// standByLogical.
	String standByPhysical;
	String dataguardStatus;
	// Boxed so it may be null, in which case the element is left out.
	protected Boolean isCDB;
	
	@XmlElement(required=false)
    public boolean getPrimary() {
        return primary;
    }
    public void setPrimary(boolean value) {
        this.primary = value;
    }
	@XmlElement(required=false)
	public boolean getStandby(){
		return standby;
	}
	public void setStandby(boolean value){
		this.standby = value;
	}
	

	@XmlElement(required=false)
	public boolean getStandByLogical(){
		return standByLogical;
	}
	public void setStandByLogical(boolean value){
		this.standByLogical = value;
	}
	
	
	@XmlElement(required=false)
	public String getStandByPhysical(){
		return standByPhysical;
	}
	public void setStandByPhysical(String value){
		this.standByPhysical = value;
	}
	
	@XmlElement(required=false)
	public String getDataguardStatus(){
		return dataguardStatus;
	}
	public void setDataguardStatus(String value){
		this.dataguardStatus = value;
	}
	
	
	@XmlElement(required=false)
	public Boolean getIsCDB(){
		return isCDB;
	}
	public void setIsCDB(Boolean value){
		this.isCDB = value;
	}
	
	
	private List<PDB> PDB = null;
	@XmlIDREF @XmlElement
	public List<PDB> getPDB(){
		return PDB;
	}
	public void setPDB(List<PDB> value){
		this.PDB = value;
	}
	
	
	private DB DBsystemInterface = null;
	// The DB system is written only as its ID; required=true affects a generated schema, not
	// whether a null value gets written.
	@XmlElement(required=true) 
	@XmlIDREF
	public DB getDBsystemInterface() {
	    return this.DBsystemInterface;
	}
	public void setDBsystemInterface(DB value) {
	    this.DBsystemInterface = value;
	}


	//STORES_ON ASMCluster
	@AssociationType(AssociationType.EnumType.STORES_ON)
	private ASMCluster clusterASM = null;
	@XmlIDREF @XmlElement
	@AssociationType(AssociationType.EnumType.STORES_ON)
	public ASMCluster getClusterASM() {
		return clusterASM;
	}
	@AssociationType(AssociationType.EnumType.STORES_ON)
	public void setClusterASM(ASMCluster value) {
        this.clusterASM = value;
    }
	public void stop(){
			
		}

	public void start(){
			
		}

	public String getLoginURL(){
			return null;
		}
}
