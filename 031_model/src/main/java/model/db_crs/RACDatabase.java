/*
 * Models a RAC database target as a JAXB bean: each property is a field with a getter and a
 * setter, and the getter carries the XML mapping. Flags and names are written inline. The ASM
 * cluster, DB system, instances, PDBs and services are written only as ID references, so those
 * objects must also appear in the marshalled document with an @XmlID.
 */
package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.common.AbstractBaseTarget;

/**
 * propOrder sets the order of the output elements and must list each mapped property under the
 * name JAXB derives from its getter, so getIsCDB becomes isCDB; otherwise building the JAXB
 * context fails.
 */
@XmlType(propOrder = {"DBsystemInterface","PDB","clusterASM","databaseName","databaseType","dataguardStatus","dbInstances","isCDB","oracleHome","primary","services","standByLogical","standByPhysical","standby","test"},name="RACDatabase")
public class RACDatabase extends AbstractBaseTarget{
	protected boolean primary;
	// required=true only shapes a generated schema; a primitive boolean is always written, as
	// false when it was never set.
	@XmlElement(required=true)
    public boolean getPrimary() {
        return primary;
    }
    public void setPrimary(boolean value) {
        this.primary = value;
    }
	
	// Static, so every RACDatabase reports this same id.
	protected static String targetTypeId = "rac_database";
	protected boolean standby;
	protected String databaseName;
	protected String oracleHome;
	
	@Override
	public String getTargetTypeId() {
		return targetTypeId;
	}
	@XmlElement(required=false)
	public boolean getStandby(){
		return standby;
	}
	public void setStandby(boolean value){
		this.standby = value;
	}
	
	@XmlElement(required=true)
	public String getDatabaseName() {
		return  databaseName;
		
	}
	public void setDatabaseName(String value) {
        this.databaseName = value;
    }
	
	@XmlElement(required=false)
	public String getOracleHome() {
		return  oracleHome;
		
	}
	public void setOracleHome(String value) {
        this.oracleHome = value;
    }
	
	
	boolean standByLogical;
	@XmlElement(required=false)
	public boolean getStandByLogical(){
		return standByLogical;
	}
	public void setStandByLogical(boolean value){
		this.standByLogical = value;
	}
	
	
	boolean standByPhysical;
	@XmlElement(required=false)
	public boolean getStandByPhysical(){
		return standByPhysical;
	}
	public void setStandByPhysical(boolean value){
		this.standByPhysical = value;
	}
	
	String dataguardStatus;
	@XmlElement(required=false)
	public String getDataguardStatus(){
		return dataguardStatus;
	}
	public void setDataguardStatus(String value){
		this.dataguardStatus = value;
	}
	
	
	// Boxed so the flag can be unknown; a null value leaves the element out of the XML.
	protected Boolean isCDB;
	@XmlElement(required=false)
	public Boolean getIsCDB(){
		return isCDB;
	}
	public void setIsCDB(Boolean value){
		this.isCDB = value;
	}
	
	
	String databaseType;
	@XmlElement(required=false)
	public String getDatabaseType(){
		return databaseType;
	}
	public void setDatabaseType(String value){
		this.databaseType = value;
	}
	
	
	String test;
	@XmlElement(required=false)
	public String getTest(){
		return test;
	}
	public void setTest(String value){
		this.test = value;
	}
	
	
	
	//STORES_ON ASMCluster
	@AssociationType(AssociationType.EnumType.STORES_ON)
	private ASMCluster clusterASM = null;
	// Only the cluster's ID is written, and the AssociationType tag on the field and both
	// accessors marks the link as STORES_ON.
	@XmlIDREF @XmlElement
	@AssociationType(AssociationType.EnumType.STORES_ON)
	public ASMCluster getClusterASM() {
		return clusterASM;
	}
	@AssociationType(AssociationType.EnumType.STORES_ON)
	public void setClusterASM(ASMCluster value) {
        this.clusterASM = value;
    }
	
	private DB DBsystemInterface = null;
	@XmlElement(required=true) 
	@XmlIDREF
	public DB getDBsystemInterface() {
	    return this.DBsystemInterface;
	}
	public void setDBsystemInterface(DB value) {
	    this.DBsystemInterface = value;
	}
	
	//CONTAINS  to RACDBInstance
	@AssociationType(AssociationType.EnumType.CONTAINS)
	private List<RACDBInstance> dbInstances = null;
	// Each instance becomes one element holding its ID, and a null list writes nothing.
	@XmlIDREF @XmlElement
	@AssociationType(AssociationType.EnumType.CONTAINS)
	public List<RACDBInstance> getDbInstances() {
		return dbInstances;
	}
	@AssociationType(AssociationType.EnumType.CONTAINS)
	public void setDbInstances(List<RACDBInstance> value) {
        this.dbInstances = value;
    }

	private List<PDB> PDB = null;
	@XmlIDREF @XmlElement
	public List<PDB> getPDB(){
		return PDB;
	}
	public void setPDB(List<PDB> value){
		this.PDB = value;
	}
	
	private List<DBService> services = null;
	// Like PDB above, this is a list of ID references that stays null until a setter supplies one.
	@XmlIDREF @XmlElement
	public List<DBService> getServices(){
		return services;
	}
	public void setServices(List<DBService> value){
		this.services = value;
	}
	
	public void stop(){
		
	}
	public void start(){
		
	}
	public String getLoginURL(){
		return null;
	}
}
