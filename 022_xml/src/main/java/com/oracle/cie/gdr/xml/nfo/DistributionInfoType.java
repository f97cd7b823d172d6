package com.oracle.cie.gdr.xml.nfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for distribution-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="distribution-infoType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/nfo}regex-refType">
 *       &lt;sequence>
 *         &lt;element name="feature-info" type="{http://xmlns.oracle.com/cie/gdr/nfo}feature-infoType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distribution-infoType", propOrder = {
    "featureInfo"
})
public class DistributionInfoType
    extends RegexRefType
    implements Cloneable
{

    // This list is the only content that DistributionInfoType adds. The name, version and regex
    // flags come from RegexRefType.
    @XmlElement(name = "feature-info")
    protected List<FeatureInfoType> featureInfo;

    /**
     * Gets the value of the featureInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the featureInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureInfoType }
     * 
     * 
     */
    public List<FeatureInfoType> getFeatureInfo() {
        // The list is created lazily, so an entry with no feature-info children still returns an
        // empty list.
        if (featureInfo == null) {
            featureInfo = new ArrayList<FeatureInfoType>();
        }
        return this.featureInfo;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The featureInfo list is shared with the original.
        return super.clone();
    }

}
