package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ZFSAppliance complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ZFSAppliance">
 *   &lt;complexContent>
 *     &lt;extension base="{}ExalogicBase">
 *       &lt;sequence>
 *         &lt;element name="storageHeads" type="{}StorageHead" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="targetTypeId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZFSAppliance", propOrder = {
    "storageHeads"
})
public class ZFSAppliance
    extends ExalogicBase
{

    // The schema requires at least one storage head, but nothing here enforces it, so the list may
    // be empty.
    @XmlElement(required = true)
    protected List<StorageHead> storageHeads;
    @XmlAttribute
    protected String targetTypeId;

    /**
     * Gets the value of the storageHeads property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the storageHeads property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStorageHeads().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StorageHead }
     * 
     * 
     */
    public List<StorageHead> getStorageHeads() {
        // Returns the stored list, so heads are added by mutating it. An empty result can mean the
        // element was missing.
        if (storageHeads == null) {
            storageHeads = new ArrayList<StorageHead>();
        }
        return this.storageHeads;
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
        // The default applies only when the attribute is null, and is not stored; an empty string
        // is returned as is.
        if (targetTypeId == null) {
            return "oracle_si_storage_server_cluster_zfssa";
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
