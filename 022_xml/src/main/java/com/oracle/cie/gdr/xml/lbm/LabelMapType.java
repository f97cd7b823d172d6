package com.oracle.cie.gdr.xml.lbm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for label-mapType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="label-mapType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/lbm}label-mappings" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label-mapType", propOrder = {
    "labelMappings"
})
public class LabelMapType implements Cloneable {

    // This element is optional (minOccurs 0). If it is absent, the getter returns null rather than
    // an empty object, so callers must check for null.
    @XmlElement(name = "label-mappings")
    protected LabelMappingsType labelMappings;

    /**
     * Gets the value of the labelMappings property.
     * 
     * @return
     *     possible object is
     *     {@link LabelMappingsType }
     *     
     */
    public LabelMappingsType getLabelMappings() {
        return labelMappings;
    }

    /**
     * Sets the value of the labelMappings property.
     * 
     * @param value
     *     allowed object is
     *     {@link LabelMappingsType }
     *     
     */
    public void setLabelMappings(LabelMappingsType value) {
        this.labelMappings = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The clone and the original share a single LabelMappingsType
        // instance.
        return super.clone();
    }

}
