package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Represents a network entry that combines IP address and host name information.
 *       
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkEntry", propOrder = {
    "ipAddress",
    "hostName",
    "hostNameResolved"
})
public class NetworkEntry
    extends NetworkIdentifier
{

    // The XML uses snake_case element names. Renaming the Java fields does not change the document
    // format.
    @XmlElement(name = "ip_address")
    protected String ipAddress;
    @XmlElement(name = "host_name")
    protected String hostName;
    // A separate element from host_name, so both the given name and the resolved name are kept.
    @XmlElement(name = "host_name_resolved")
    protected String hostNameResolved;

    /**
     * Gets the value of the ipAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the value of the ipAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * Gets the value of the hostName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Sets the value of the hostName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostName(String value) {
        this.hostName = value;
    }

    /**
     * Gets the value of the hostNameResolved property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostNameResolved() {
        return hostNameResolved;
    }

    /**
     * Sets the value of the hostNameResolved property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostNameResolved(String value) {
        this.hostNameResolved = value;
    }

}
