package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * 
 *         Infiniband Detailed Information
 *       
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InfinibandDetails", propOrder = {
    "ibFirmwareVersion",
    "ibHardwareVersion",
    "ibGuid",
    "ibSystemImageGuid",
    "portsList"
})
public class InfinibandDetails
    extends AbstractBaseTarget
{

    // Every field is optional and stays null when its element is absent.
    protected String ibFirmwareVersion;
    protected String ibHardwareVersion;
    // GUIDs are kept as text exactly as they appear in the XML.
    protected String ibGuid;
    protected String ibSystemImageGuid;
    // Lazily created list of ports. An absent element yields an empty list on first access.
    protected List<IBPort> portsList;

    /**
     * Gets the value of the ibFirmwareVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIbFirmwareVersion() {
        return ibFirmwareVersion;
    }

    /**
     * Sets the value of the ibFirmwareVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIbFirmwareVersion(String value) {
        this.ibFirmwareVersion = value;
    }

    /**
     * Gets the value of the ibHardwareVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIbHardwareVersion() {
        return ibHardwareVersion;
    }

    /**
     * Sets the value of the ibHardwareVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIbHardwareVersion(String value) {
        this.ibHardwareVersion = value;
    }

    /**
     * Gets the value of the ibGuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIbGuid() {
        return ibGuid;
    }

    /**
     * Sets the value of the ibGuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIbGuid(String value) {
        this.ibGuid = value;
    }

    /**
     * Gets the value of the ibSystemImageGuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIbSystemImageGuid() {
        return ibSystemImageGuid;
    }

    /**
     * Sets the value of the ibSystemImageGuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIbSystemImageGuid(String value) {
        this.ibSystemImageGuid = value;
    }

    /**
     * Gets the value of the portsList property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the portsList property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPortsList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IBPort }
     * 
     * 
     */
    public List<IBPort> getPortsList() {
        // Created on demand so ports can be added through the returned live list.
        if (portsList == null) {
            portsList = new ArrayList<IBPort>();
        }
        return this.portsList;
    }

}
