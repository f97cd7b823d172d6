/*
 * An IBSwitch subtype with its own static id, which hides the parent's, so its overridden
 * accessors leave IBSwitch's id untouched.
 */
package model.exadata;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IB_spine_switch")
public class IBSpineSwitch extends IBSwitch{
    


    
    static String targetTypeId = "ib_spine_switch";
    
    
    
    
    
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }
    
    @Override
    public void setTargetTypeId(String value) {
        targetTypeId = value;
    }
    

}
