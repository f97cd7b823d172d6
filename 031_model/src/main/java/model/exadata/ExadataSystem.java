/*
 * Top-level Exadata system built on SystemInterface, whose one XML property is the list of its DB
 * machines, each written as an ID reference.
 */
package model.exadata;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.SystemInterface;

@XmlType(name = "ExadataSystem", propOrder = {
		"oracleDBMachine"})
public class ExadataSystem extends SystemInterface {
	// Static, so setTargetTypeId changes the id returned by every ExadataSystem, not just this
	// one.
	static String targetTypeId = "oracle_exadata_dbsys";
	
	@Override
	public String getTargetTypeId() {
		return targetTypeId;
	}
	
	public void setTargetTypeId(String value) {
		targetTypeId = value;
	}
	
	//List of oracle DB machines
	private List<OracleDBMachine> oracleDBMachine = null;
	@XmlIDREF @XmlElement
	(required=true)
	public List<OracleDBMachine> getOracleDBMachine() {
	    return oracleDBMachine;
	}
	public void setOracleDBMachine(List<OracleDBMachine> value) {
	    this.oracleDBMachine= value;
	}

}
