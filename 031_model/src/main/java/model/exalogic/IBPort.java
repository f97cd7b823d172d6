package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An IB port on a switch.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBPort", propOrder = {
    "port",
    "baseLid",
    "smLid"
})
public class IBPort
    extends ExalogicBase {

    // Byte holds only -128 to 127, so a larger value in the XML cannot be stored in this field.
    protected Byte port;
    // Same Byte range limit. Null means the element was absent.
    protected Byte baseLid;
    // Nullable and Byte-ranged like the other two fields.
    protected Byte smLid;

    /**
     * Gets the value of the port property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setPort(Byte value) {
        this.port = value;
    }

    /**
     * Gets the value of the baseLid property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getBaseLid() {
        return baseLid;
    }

    /**
     * Sets the value of the baseLid property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setBaseLid(Byte value) {
        this.baseLid = value;
    }

    /**
     * Gets the value of the smLid property.
     * 
     * @return
     *     possible object is
     *     {@link Byte }
     *     
     */
    public Byte getSmLid() {
        return smLid;
    }

    /**
     * Sets the value of the smLid property.
     * 
     * @param value
     *     allowed object is
     *     {@link Byte }
     *     
     */
    public void setSmLid(Byte value) {
        this.smLid = value;
    }

}
