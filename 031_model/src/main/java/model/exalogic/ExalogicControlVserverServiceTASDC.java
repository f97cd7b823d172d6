package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A service entry for a TAS DC service on a virtual server.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicControlVserverServiceTASDC")
public class ExalogicControlVserverServiceTASDC
    extends ExalogicControlVserverService {

    /**
     * The XML attribute keeps the name targetTypeId, so documents written for this type carry it
     * in that form.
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
            // Returned only while the field is null. Any explicit value, even an empty one, wins
            // over the default.
            return "virtual_server_control_service_tas_dc";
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
