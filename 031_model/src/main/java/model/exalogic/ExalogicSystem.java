package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An Exalogic system deployed in a compute space.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicSystem", propOrder = {
    "builderVersion",
    "rackList",
    "virtualServerList",
    "virtualizedSystemServices",
    "computenodeSystemServices",
    "shares"
})
public class ExalogicSystem
    extends ExalogicBase {

    // Optional element. It stays null when absent from the XML, and marshalling then leaves it
    // out.
    protected String builderVersion;
    // Marked required in the schema, but the setter still accepts null, so nothing here enforces
    // presence.
    @XmlElement(required = true)
    protected RackList rackList;
    @XmlElement(required = true)
    protected VirtualServerList virtualServerList;
    // Both service lists are created lazily. A system with no entries marshals with no elements
    // for them, not empty wrappers.
    protected List<ServiceEntry> virtualizedSystemServices;
    protected List<ServiceEntry> computenodeSystemServices;
    // Elements are written in propOrder sequence, so adding a field means adding its name there as
    // well.
    protected Shares shares;
    @XmlAttribute
    protected String targetTypeId;

    /**
     * Gets the value of the builderVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuilderVersion() {
        return builderVersion;
    }

    /**
     * Sets the value of the builderVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuilderVersion(String value) {
        this.builderVersion = value;
    }

    /**
     * Gets the value of the rackList property.
     * 
     * @return
     *     possible object is
     *     {@link RackList }
     *     
     */
    public RackList getRackList() {
        return rackList;
    }

    /**
     * Sets the value of the rackList property.
     * 
     * @param value
     *     allowed object is
     *     {@link RackList }
     *     
     */
    public void setRackList(RackList value) {
        this.rackList = value;
    }

    /**
     * Gets the value of the virtualServerList property.
     * 
     * @return
     *     possible object is
     *     {@link VirtualServerList }
     *     
     */
    public VirtualServerList getVirtualServerList() {
        return virtualServerList;
    }

    /**
     * Sets the value of the virtualServerList property.
     * 
     * @param value
     *     allowed object is
     *     {@link VirtualServerList }
     *     
     */
    public void setVirtualServerList(VirtualServerList value) {
        this.virtualServerList = value;
    }

    /**
     * Gets the value of the virtualizedSystemServices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the virtualizedSystemServices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVirtualizedSystemServices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceEntry }
     * 
     * 
     */
    public List<ServiceEntry> getVirtualizedSystemServices() {
        // Created on first access so callers can add entries through the returned live list
        // without a setter.
        if (virtualizedSystemServices == null) {
            virtualizedSystemServices = new ArrayList<ServiceEntry>();
        }
        return this.virtualizedSystemServices;
    }

    /**
     * Gets the value of the computenodeSystemServices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the computenodeSystemServices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComputenodeSystemServices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceEntry }
     * 
     * 
     */
    public List<ServiceEntry> getComputenodeSystemServices() {
        // Same lazy creation. After this call the field is non-null even if the XML had no such
        // elements.
        if (computenodeSystemServices == null) {
            computenodeSystemServices = new ArrayList<ServiceEntry>();
        }
        return this.computenodeSystemServices;
    }

    /**
     * Gets the value of the shares property.
     * 
     * @return
     *     possible object is
     *     {@link Shares }
     *     
     */
    public Shares getShares() {
        return shares;
    }

    /**
     * Sets the value of the shares property.
     * 
     * @param value
     *     allowed object is
     *     {@link Shares }
     *     
     */
    public void setShares(Shares value) {
        this.shares = value;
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
            // Default target type used when the XML gives none.
            return "exalogic_system";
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
