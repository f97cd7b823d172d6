package com.oracle.cie.gdr.xml.inv;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for feature-setsType complex type.
 * <p>feature-setsType is the set of all feature-sets detected by GDR.
 
 * <pre>
 * &lt;complexType name="feature-setsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/inv}feature-set" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-setsType", propOrder = {
    "featureSet"
})
public class FeatureSetsType implements Cloneable {

    // The explicit name is needed because the field "featureSet" differs from the element
    // "feature-set".
    @XmlElement(name = "feature-set")
    protected List<FeatureSetType> featureSet;

    /**
     * Gets the value of the featureSet property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the featureSet property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureSet().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureSetType }
     * 
     * 
     */
    public List<FeatureSetType> getFeatureSet() {
        // Lazy creation means callers never see null. An empty list writes no elements.
        if (featureSet == null) {
            featureSet = new ArrayList<FeatureSetType>();
        }
        return this.featureSet;
    }

    // The copy is shallow: it shares the same list and its FeatureSetType entries.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();              
    }
}
