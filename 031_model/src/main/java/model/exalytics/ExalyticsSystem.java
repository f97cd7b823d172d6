/*
 * Models a system target that groups machines by reference. Each list entry is marshalled as a
 * separate element holding that machine's ID, and on reading every ID must match a machine present
 * in the same document.
 */
package model.exalytics;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "ExalyticsSystem", propOrder = "exalyticsMachine" )
public class ExalyticsSystem extends AbstractBaseTarget {
	String targetTypeId="exalytics_system";

    @Override
    public String getTargetTypeId() {
		return targetTypeId;
	}

	public void setTargetTypeId(String targetTypeId) {
		this.targetTypeId = targetTypeId;
	}
	/**
	 * Null until set, so the getter can return null and callers should check before iterating.
	 */
	private List<model.exalytics.ExalyticsMachine> exalyticsMachine = null;
    @XmlElement
    @XmlIDREF
    public List<model.exalytics.ExalyticsMachine> getExalyticsMachine() {
       return exalyticsMachine;
    }
    public void setExalyticsMachine( List<model.exalytics.ExalyticsMachine> exalyticsMachine) {
	   this.exalyticsMachine = exalyticsMachine;
    }

}
