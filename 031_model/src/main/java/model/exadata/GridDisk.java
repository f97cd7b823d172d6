/*
 * Grid disk target that writes its type id as an optional element.
 */
package model.exadata;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * this virtual element demarcates grid disk of Exadata
 *
 */
@XmlType(name = "GridDisk",propOrder = {"targetTypeId"})
public class GridDisk extends AbstractBaseTarget{
	static String targetTypeId = "exadata_grid_disk";


	// On unmarshal JAXB calls the setter, which assigns the static field, so the last value read
	// applies to every GridDisk.
	@Override
	@XmlElement(required=false,defaultValue="exadata_grid_disk")	
	public String getTargetTypeId() {
		return targetTypeId;
	}
	
	public void setTargetTypeId(String value) {
		targetTypeId = value;
	}
}
