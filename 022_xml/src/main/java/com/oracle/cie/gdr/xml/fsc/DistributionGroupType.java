package com.oracle.cie.gdr.xml.fsc;

import com.oracle.cie.gdr.xml.cmn.RefType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Klasse für distribution-groupType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="distribution-groupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="distribution" type="{http://xmlns.oracle.com/cie/gdr/cmn}refType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distribution-groupType", propOrder = {
    "distribution"
})
public class DistributionGroupType implements Cloneable
{

    // Each distribution element is bound directly as RefType, with no dedicated subclass. The list
    // stays null until it is first accessed.
    protected List<RefType> distribution;
    // The schema requires name, but nothing here enforces it. The value is null if it was never
    // set or never unmarshalled, so callers must not assume it is present.
    @XmlAttribute(required = true)
    protected String name;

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
        // Creates the list lazily, so a group with no distribution elements yields an empty list,
        // never null.
        if (distribution == null) {
            distribution = new ArrayList<RefType>();
        }
        return this.distribution;
    }

    /**
     * Ruft den Wert der name-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Legt den Wert der name-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    // This is a shallow copy. The distribution list is shared with the original, while the name
    // string is immutable anyway.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
