package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Type representing the attributes of a collection argument 
 *           for a loop parameter.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for LoopParamsCollectionType complex type.
 * 
 * <pre>
 * &lt;complexType name="LoopParamsCollectionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="collection-key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoopParamsCollectionType")
public class LoopParamsCollectionType {

    /**
     * This attribute is optional and stays null when absent. It is the only data a loop collection
     * carries.
     */
    @XmlAttribute(name = "collection-key")
    protected String collectionKey;

    /**
     * Gets the value of the collectionKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollectionKey() {
        return collectionKey;
    }

    /**
     * Sets the value of the collectionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollectionKey(String value) {
        this.collectionKey = value;
    }

}
