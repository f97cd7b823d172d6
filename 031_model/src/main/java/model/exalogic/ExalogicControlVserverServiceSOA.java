package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A service entry for a SOA service on a virtual server.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicControlVserverServiceSOA")
public class ExalogicControlVserverServiceSOA
    extends ExalogicControlVserverService {

    /**
     * Stored only when set explicitly or read from the XML attribute. While null, the getter
     * reports the fixed default, and JAXB leaves the attribute out on output.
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
            // Null means no value was given, so the type default applies. A blank but non-null
            // value is returned unchanged, not replaced.
            return "virtual_server_control_service_soa";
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
