package com.oracle.cie.gdr.xml.dei;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Javaklasse für deinstallInfoType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="deinstallInfoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/dei}refcounts" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/dei}components" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/dei}features" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deinstallInfoType", propOrder = {
        "refcounts",
        "components",
        "features"
})
public class DeinstallInfoType
    implements Cloneable
{

    // All three children are optional (minOccurs 0), so each field is null when its element is
    // absent from the document. Callers must check for null before use.
    protected RefcountsType refcounts;
    protected ComponentsType components;
    protected FeaturesType features;

    /**
     * Ruft den Wert der refcounts-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link RefcountsType }
     *     
     */
    public RefcountsType getRefcounts() {
        return refcounts;
    }

    /**
     * Legt den Wert der refcounts-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link RefcountsType }
     *     
     */
    public void setRefcounts(RefcountsType value) {
        this.refcounts = value;
    }

    /**
     * Ruft den Wert der components-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link ComponentsType }
     *     
     */
    public ComponentsType getComponents() {
        return components;
    }

    /**
     * Legt den Wert der components-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentsType }
     *     
     */
    public void setComponents(ComponentsType value) {
        this.components = value;
    }

    /**
     * Ruft den Wert der features-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link FeaturesType }
     *     
     */
    public FeaturesType getFeatures() {
        return features;
    }

    /**
     * Legt den Wert der features-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link FeaturesType }
     *     
     */
    public void setFeatures(FeaturesType value) {
        this.features = value;
    }

    // This is a shallow copy. The clone shares the refcounts, components and features objects with
    // the original, so a change to any of them through the clone also changes the original.
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
