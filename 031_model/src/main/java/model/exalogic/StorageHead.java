package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StorageHead complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StorageHead">
 *   &lt;complexContent>
 *     &lt;extension base="{}HostWithIlom">
 *       &lt;sequence>
 *         &lt;element name="ZFSAppliance" type="{}ZFSAppliance"/>
 *         &lt;element name="Master" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="workflows" type="{}Workflow" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="targetTypeId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StorageHead", propOrder = {
    "zfsAppliance",
    "master",
    "number",
    "workflows"
})
public class StorageHead
    extends HostWithIlom
{

    // The Java field name differs from the XML element name, so the element name is given here and
    // propOrder uses zfsAppliance.
    @XmlElement(name = "ZFSAppliance", required = true)
    protected ZFSAppliance zfsAppliance;
    // A Boolean object, not a primitive, so an absent Master element stays null, distinct from
    // false.
    @XmlElement(name = "Master")
    protected Boolean master;
    // Kept as a string as in the schema; no numeric parsing is done here.
    protected String number;
    protected List<Workflow> workflows;
    // Maps to an XML attribute, not an element, so it does not appear in propOrder.
    @XmlAttribute
    protected String targetTypeId;

    /**
     * Gets the value of the zfsAppliance property.
     * 
     * @return
     *     possible object is
     *     {@link ZFSAppliance }
     *     
     */
    public ZFSAppliance getZFSAppliance() {
        return zfsAppliance;
    }

    /**
     * Sets the value of the zfsAppliance property.
     * 
     * @param value
     *     allowed object is
     *     {@link ZFSAppliance }
     *     
     */
    public void setZFSAppliance(ZFSAppliance value) {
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
        // Can return null when Master was not given; unboxing without a check throws
        // NullPointerException.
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
        // Lazily created like the other list getters; absent workflows read as an empty list.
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
        // A null attribute falls back to a fixed default type id. The field itself stays null, so
        // marshalling omits the attribute while this getter still reports the default.
        if (targetTypeId == null) {
            return "oracle_si_zfssa_storage_server";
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
