package com.oracle.cie.gdr.xml.pli;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * A platform group.
 * <p>
 * <pre>
 * &lt;complexType name="groupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sub-group" type="{http://xmlns.oracle.com/cie/gdr/pli}nameType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}negativeInteger" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="legacy-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="top-level" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupType", propOrder = {
    "subGroup"
})
public class GroupType
    implements Cloneable
{

    // The list stays null until getSubGroup is called. Sub-group entries are plain NameType names,
    // not nested GroupType objects.
    @XmlElement(name = "sub-group")
    protected List<NameType> subGroup;
    // The schema requires a negativeInteger, so group ids are below zero. Platform ids are
    // positive, so the two sets never overlap. The setter does not check the sign.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "negativeInteger")
    protected BigInteger id;
    // The schema requires this, yet the field remains null until set when the object is built in
    // code.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(name = "legacy-name")
    protected String legacyName;
    @XmlAttribute(name = "top-level")
    protected Boolean topLevel;

    /**
     * Gets the value of the subGroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subGroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NameType }
     * 
     * 
     */
    public List<NameType> getSubGroup() {
        // Lazy creation means the getter never returns null. An empty list writes no sub-group
        // elements.
        if (subGroup == null) {
            subGroup = new ArrayList<NameType>();
        }
        return this.subGroup;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setId(BigInteger value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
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
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the legacyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLegacyName() {
        return legacyName;
    }

    /**
     * Sets the value of the legacyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLegacyName(String value) {
        this.legacyName = value;
    }

    /**
     * Gets the value of the topLevel property.
     * 
     */
    public boolean isTopLevel() {
        // An absent top-level attribute counts as false.
        if (topLevel == null) {
            return false;
        } else {
            return topLevel;
        }
    }

    /**
     * Sets the value of the topLevel property.
     * 
     */
    public void setTopLevel(Boolean value) {
        this.topLevel = value;
    }

    // Shallow copy: the subGroup list and its NameType entries are shared with the original.
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
