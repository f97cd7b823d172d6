/*
 * Models an application top home that references, by ID, the product families installed in it.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

@XmlType(name = "ApplTop", propOrder = "endProductFamily" )
public class ApplTop extends OracleHome{
    /**
     * Static and with no setter, so every ApplTop reports the same type id, and a change here
     * affects all instances.
     */
    protected static String targetTypeId="ApplTop";

    @Override
    public String getTargetTypeId() {
            return targetTypeId;
    }

    private List<FusionProductFamily> endProductFamily = null;
    @XmlElement(required=true)
    @XmlIDREF
    public List<FusionProductFamily> getEndProductFamily() {
       return endProductFamily;
    }
    public void setEndProductFamily( List<FusionProductFamily> endProductFamily) {
	   this.endProductFamily = endProductFamily;
    }
}
