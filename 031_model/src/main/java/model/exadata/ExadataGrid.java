/*
 * Groups Exadata cells into a grid target, referencing each cell by ID and writing its type id as
 * a required element.
 */
package model.exadata;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "ExadataGrid", propOrder = {"exadataCell","targetTypeId"})
public class ExadataGrid extends AbstractBaseTarget{
	

    
    // An instance field, so each grid keeps its own id, starting at this value; because
    // getTargetTypeId is mapped, the id appears in the XML.
    private String targetTypeId ="oracle_exadata_grid";
    @Override
    @XmlElement(defaultValue="oracle_exadata_grid",required=true)
    public String getTargetTypeId() {
        return targetTypeId;
    }
    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }
    
    //List of Exadata cells
    private List<ExadataCell> exadataCell = null;
    @XmlIDREF @XmlElement
    (required=true)
    public List<ExadataCell> getExadataCell() {
        return exadataCell;
    }
    public void setExadataCell(List<ExadataCell> value) {
        this.exadataCell = value;
    }
}
