package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents the base of an IB switch
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IBSwitch", propOrder = {
    "freeMem",
    "numPorts",
    "vendorId",
    "deviceId"
})
@XmlSeeAlso({
    // Subclasses registered so polymorphic switch elements bind to their concrete classes.
    IBGatewaySwitch.class,
    ElIBSpineSwitch.class
})
public class IBSwitch
    extends ExalogicBase
{

    // A Long, so large free-memory values fit. Null when the element is absent.
    protected Long freeMem;
    // Null when not reported, so this is not always a count of ports.
    protected Integer numPorts;
    // Vendor and device ids are kept as strings, so their text form is preserved exactly.
    protected String vendorId;
    protected String deviceId;

    /**
     * Gets the value of the freeMem property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getFreeMem() {
        return freeMem;
    }

    /**
     * Sets the value of the freeMem property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setFreeMem(Long value) {
        this.freeMem = value;
    }

    /**
     * Gets the value of the numPorts property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumPorts() {
        return numPorts;
    }

    /**
     * Sets the value of the numPorts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumPorts(Integer value) {
        this.numPorts = value;
    }

    /**
     * Gets the value of the vendorId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVendorId() {
        return vendorId;
    }

    /**
     * Sets the value of the vendorId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVendorId(String value) {
        this.vendorId = value;
    }

    /**
     * Gets the value of the deviceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

}
