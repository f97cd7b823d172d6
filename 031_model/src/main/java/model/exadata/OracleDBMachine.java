/*
 * Models an Exadata database machine as the hub linking its parts: the Ethernet switches,
 * InfiniBand network, spine switch, compute nodes and storage grid are all written as ID
 * references. Only the optional rack count is written inline. ExadataSystem lists these machines
 * in turn, so references resolve only when the document also holds each referenced part with its
 * own ID.
 */
package model.exadata;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "OracleDBMachine", propOrder = {
    "IBNetwork",
    "IBSpineSwitch",
    "computeNodes",
    "exadataGrid",
    "racks",
    "switchesEthernet"})
    
public class OracleDBMachine extends AbstractBaseTarget {
    // Boxed so an unknown rack count is null and its element is left out.
    protected Integer racks;
    @XmlElement(required=false)
    public Integer getRacks(){
        return this.racks;
    }
    public void setRacks(Integer val){
        this.racks = val;
    }
    
	// Static, so setTargetTypeId changes the id every OracleDBMachine reports.
	static String targetTypeId = "oracle_dbmachine"; 
	
	@Override
	public String getTargetTypeId() {
		return targetTypeId;
	}
	
	public void setTargetTypeId(String value) {
		targetTypeId = value;
	}
	
	//List of switches Ethernet
	private List<EthernetSwitch> switchesEthernet = null;
	@XmlIDREF @XmlElement
	public List<EthernetSwitch> getSwitchesEthernet() {
	    return switchesEthernet;
	}
	public void setSwitchesEthernet(List<EthernetSwitch> value) {
	    this.switchesEthernet = value;
	}
	
	
	private IBNetwork IBNetwork = null;
	@XmlElement(required=true) 
	@XmlIDREF
	public IBNetwork getIBNetwork() {
	    return this.IBNetwork;
	}
	public void setIBNetwork(IBNetwork value) {
	    this.IBNetwork = value;
	}
	
	//List of compute nodes in the DB machine
	private List<DBNode> computeNodes = null;
	@XmlIDREF @XmlElement
	(required=true)
	public List<DBNode> getComputeNodes() {
	    return computeNodes;
	}
	public void setComputeNodes(List<DBNode> value) {
	    this.computeNodes = value;
	}
	
	
	private ExadataGrid exadataGrid = null;
	// This is a single grid reference; the grid in turn references its cells, which reference
	// their disks.
	@XmlIDREF @XmlElement
	(required=true)
	public ExadataGrid getExadataGrid() {
	    return exadataGrid;
	}
	public void setExadataGrid(ExadataGrid value) {
	    this.exadataGrid = value;
	}
	
	
	private IBSpineSwitch IBSpineSwitch = null;
	@XmlIDREF @XmlElement
	public IBSpineSwitch getIBSpineSwitch() {
	    return this.IBSpineSwitch;
	}
	public void setIBSpineSwitch(IBSpineSwitch value) {
	    this.IBSpineSwitch = value;
	}
	
	
}
