package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for compatibilityType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p/>
 * <pre>&lt;complexType name="compatibilityType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}feature" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "compatibilityType", propOrder = {
        "feature"
})
public class CompatibilityType
        implements Cloneable
{

    // Each XML feature child binds to FeatureRefType, not to a feature definition. The list stays
    // null until it is first accessed.
    protected List<FeatureRefType> feature;

    /**
     * Gets the value of the feature property.
     * <p/> <p> This accessor method returns a reference to the live list, not
     * a snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the feature property.
     * <p/> <p> For example, to add a new item, do as follows: <pre>
     * getFeature().add(newItem); </pre>
     * <p/> <p> Objects of the following type(s) are allowed in the list {@link
     * FeatureRefType }
     *
     * @return List
     */
    public List<FeatureRefType> getFeature()
    {
        // Creates the list lazily, so an empty compatibility element reads back as an empty list.
        if (feature == null) {
            feature = new ArrayList<FeatureRefType>();
        }
        return this.feature;
    }

    // This is a shallow copy. The feature list is shared with the original.
    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

}
