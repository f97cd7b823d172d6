package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         An external ZFS appliance.
 *       
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalZFSAppliance", propOrder = {
    "storageHeads"
})
public class ExternalZFSAppliance
    extends ExalogicBase
{

    // Required by the schema, but it may still be null until the getter first runs.
    @XmlElement(required = true)
    protected List<ExternalStorageHead> storageHeads;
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
     * {@link ExternalStorageHead }
     * 
     * 
     */
    public List<ExternalStorageHead> getStorageHeads() {
        // After this call an appliance with no heads holds an empty list, not null.
        if (storageHeads == null) {
            storageHeads = new ArrayList<ExternalStorageHead>();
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
        if (targetTypeId == null) {
            // Default cluster type when no attribute is given.
            return "oracle_si_external_storage_server_cluster_zfssa";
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
