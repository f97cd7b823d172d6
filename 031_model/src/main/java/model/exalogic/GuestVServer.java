package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A virtual server.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GuestVServer")
public class GuestVServer
    extends VServer {

    /**
     * Null unless set or read from XML. The getter then returns the default below.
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
            // Any non-null value, an empty one included, replaces this default.
            return "oracle_si_virtual_server";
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
     * 
     */
    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
