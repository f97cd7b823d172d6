package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A service entry for a WebLogic Server service on a virtual server.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicControlVserverServiceWLS")
public class ExalogicControlVserverServiceWLS
    extends ExalogicControlVserverService {

    /**
     * Field access means JAXB writes this field directly and bypasses the setter, so nothing
     * checks the value on read.
     */
    @XmlAttribute
    protected String targetTypeId;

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
            // Fallback for a missing attribute. Passing null to the setter brings this default
            // back.
            return "virtual_server_control_service_wls";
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
