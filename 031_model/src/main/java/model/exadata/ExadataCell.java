/*
 * An Exadata storage cell target that lists its grid disks by ID reference and reports a static
 * type id, so setTargetTypeId changes the id for every ExadataCell.
 */
package model.exadata;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "ExadataCell", propOrder = {"gridDisk"})
public class ExadataCell extends AbstractBaseTarget{
	static String targetTypeId = "oracle_exadata";
	
	@Override
	public String getTargetTypeId() {
		return targetTypeId;
	}
	
	public void setTargetTypeId(String value) {
		targetTypeId = value;
	}
	
	//List of grid disks
		private List<GridDisk> gridDisk = null;
		// Each disk is written as its ID only, and the list is null until set.
		@XmlIDREF @XmlElement
		(required=true)
		public List<GridDisk> getGridDisk() {
		    return gridDisk;
		}
		public void setGridDisk(List<GridDisk> value) {
		    this.gridDisk = value;
		}
}
