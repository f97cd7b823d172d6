package model.exadata;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This virtual element demarcates the infiniband switches
 *
 */
@XmlType(name = "IB_Switch")
public class IBSwitch extends ExaBase {
    
    
    


    
    /**
     * The value is kept exactly as written, and anything that compares type ids
     * sees it as is.
     */
    static String targetTypeId = "oracle_ibswitch";
    
    
    
    
    
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }
    
    public void setTargetTypeId(String value) {
        targetTypeId = value;
    }
    
    
    
    
    //to indicate whether this switch is spine switch
    private boolean isSpineSwitch;
    /**
     * A primitive, so it is always written, as false when unset.
     */
    @XmlElement(required=true)
    public boolean getIsSpineSwitch(){
        return this.isSpineSwitch;
    }
    public void setIsSpineSwitch(boolean value){
        this.isSpineSwitch = value;
    }
}
