package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An external storage head.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalStorageHead", propOrder = {
    "zfsAppliance",
    "master",
    "number",
    "workflows"
})
public class ExternalStorageHead
    extends HostWithIlom {

    // The XML element name is "ZFSAppliance" while the field is zfsAppliance, so renaming the
    // field leaves the XML unchanged.
    @XmlElement(name = "ZFSAppliance", required = true)
    protected ExternalZFSAppliance zfsAppliance;
    // A Boolean rather than a boolean, so an absent element stays null. Callers must null-check
    // before unboxing.
    @XmlElement(name = "Master")
    protected Boolean master;
    // Kept as a String, so leading zeros or non-digit text survive a round trip unchanged.
    protected String number;
    // Lazily created list. An absent element and an empty list look the same once the getter has
    // run.
    protected List<Workflow> workflows;
    @XmlAttribute
    protected String targetTypeId;

    /**
     * Gets the value of the zfsAppliance property.
     * 
     * @return
     *     possible object is
     *     {@link ExternalZFSAppliance }
     *     
     */
    public ExternalZFSAppliance getZFSAppliance() {
        return zfsAppliance;
    }

    /**
     * Sets the value of the zfsAppliance property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalZFSAppliance }
     *     
     */
    public void setZFSAppliance(ExternalZFSAppliance value) {
        this.zfsAppliance = value;
    }

    /**
     * Gets the value of the master property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMaster() {
        return master;
    }

    /**
     * Sets the value of the master property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMaster(Boolean value) {
        this.master = value;
    }

    /**
     * Gets the value of the number property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumber(String value) {
        this.number = value;
    }

    /**
     * Gets the value of the workflows property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workflows property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkflows().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Workflow }
     * 
     * 
     */
    public List<Workflow> getWorkflows() {
        // Allocated here so an add through the getter changes this object directly.
        if (workflows == null) {
            workflows = new ArrayList<Workflow>();
        }
        return this.workflows;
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
            // Type reported when no targetTypeId attribute is present.
            return "oracle_si_zfssa_storage_external";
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
