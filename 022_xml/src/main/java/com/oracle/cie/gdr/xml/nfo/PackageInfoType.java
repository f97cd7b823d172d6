package com.oracle.cie.gdr.xml.nfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for package-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="package-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="distribution-info" type="{http://xmlns.oracle.com/cie/gdr/nfo}distribution-infoType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "package-infoType", propOrder = {
    "distributionInfo"
})
public class PackageInfoType implements Cloneable {

    // The schema requires at least one distribution-info element (minOccurs 1), but the
    // unmarshaller does not enforce this unless schema validation is enabled. An empty list is
    // therefore still possible.
    @XmlElement(name = "distribution-info", required = true)
    protected List<DistributionInfoType> distributionInfo;

    /**
     * Gets the value of the distributionInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the distributionInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDistributionInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DistributionInfoType }
     * 
     * 
     */
    public List<DistributionInfoType> getDistributionInfo() {
        // The list is created lazily, so the getter never returns null, even when the required
        // element was missing.
        if (distributionInfo == null) {
            distributionInfo = new ArrayList<DistributionInfoType>();
        }
        return this.distributionInfo;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The distributionInfo list is shared with the original.
        return super.clone();
    }

}
