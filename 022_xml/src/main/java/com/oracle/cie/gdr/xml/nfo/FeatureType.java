package com.oracle.cie.gdr.xml.nfo;

import com.oracle.cie.gdr.xml.cmn.RefType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for featureType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="featureType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cmn}ref-type">
 *       &lt;sequence>
 *         &lt;element name="distribution" type="{http://xmlns.oracle.com/cie/gdr/cmn}ref-type" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "featureType", propOrder = {
    "distribution"
})
public class FeatureType
    extends RefType
    implements Cloneable
{

    // The entries are plain RefType objects, not FeatureType. Each distribution child holds only
    // the reference attributes.
    protected List<RefType> distribution;

    /**
     * Gets the value of the distribution property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the distribution property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDistribution().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RefType }
     * 
     * 
     */
    public List<RefType> getDistribution() {
        // The list is created lazily, so the getter never returns null.
        if (distribution == null) {
            distribution = new ArrayList<RefType>();
        }
        return this.distribution;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The distribution list is shared with the original.
        return super.clone();
    }

}
