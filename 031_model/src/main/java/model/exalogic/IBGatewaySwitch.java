package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An IB gateway switch.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBGatewaySwitch", propOrder = {
    "smRunning",
    "smMaster"
})
public class IBGatewaySwitch
    extends IBSwitch {

    // Both flags are nullable Booleans. An absent element reads as null, not false.
    protected Boolean smRunning;
    protected Boolean smMaster;
    // Overrides the parent type id for gateway switches.
    @XmlAttribute
    protected String targetTypeId;

    /**
     * Gets the value of the smRunning property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSmRunning() {
        return smRunning;
    }

    /**
     * Sets the value of the smRunning property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSmRunning(Boolean value) {
        this.smRunning = value;
    }

    /**
     * Gets the value of the smMaster property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSmMaster() {
        return smMaster;
    }

    /**
     * Sets the value of the smMaster property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSmMaster(Boolean value) {
        this.smMaster = value;
    }

    /**
     * Gets the value of the targetTypeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getTargetTypeId() {
        if (targetTypeId == null) {
            // Used only when the targetTypeId attribute is missing.
            return "oracle_si_netswitch_gateway";
        } else {
            return targetTypeId;
        }
    }

    /**
     * Sets the value of the targetTypeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
