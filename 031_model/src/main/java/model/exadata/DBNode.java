/*
 * An Exadata compute node target that adds no XML properties, only its type id.
 */
package model.exadata;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * this virtual element demarcates compute nodes of Exadata
 *
 */
@XmlType(name="DBNode",propOrder = {})
public class DBNode extends AbstractBaseTarget{
	// Static, so setTargetTypeId changes the id reported by every DBNode at once.
	static String targetTypeId = "exadata_dbnode";

	@Override
	public String getTargetTypeId() {
		return targetTypeId;
	}
	
	public void setTargetTypeId(String value) {
		targetTypeId = value;
	}
	

}
