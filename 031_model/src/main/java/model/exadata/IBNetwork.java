/*
 * InfiniBand network target built on ExaBase, adding its switches as ID references and its type id
 * as a required element.
 */
package model.exadata;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IBNetwork", propOrder = {
		            "IBSwitch",
                    "targetTypeId"})
public class IBNetwork extends ExaBase {
    
    
    
    
    // An instance field, so setting it changes only this network.
    private String targetTypeId ="oracle_ibnetwork";
    @Override
    @XmlElement(defaultValue="oracle_ibnetwork",required=true)
    public String getTargetTypeId() {
        return targetTypeId;
    }
    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }
    
    
    
    //List of IB switches
    private List<IBSwitch> IBSwitch = null;
    // Each switch, including IBSpineSwitch instances, is written as its ID.
    @XmlIDREF @XmlElement
    (required=true)
    public List<IBSwitch> getIBSwitch() {
        return IBSwitch;
    }
    public void setIBSwitch(List<IBSwitch> value) {
        this.IBSwitch = value;
    }

}
