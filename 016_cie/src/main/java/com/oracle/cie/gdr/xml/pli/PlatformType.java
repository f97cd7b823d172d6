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
 * An individual platform.
 * <p>
 * <pre>
 * &lt;complexType name="platformType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="base-properties" type="{http://xmlns.oracle.com/cie/gdr/pli}platform-propertiesType"/>
 *         &lt;element name="extra-properties" type="{http://xmlns.oracle.com/cie/gdr/pli}platform-propertiesType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="group" type="{http://xmlns.oracle.com/cie/gdr/pli}nameType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="directory-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="legacy-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platformType", propOrder = {
    "baseProperties",
    "extraProperties",
    "group"
})
public class PlatformType
    implements Cloneable
{

    // The schema requires exactly one base-properties, but the field is null until set and the
    // getter does not guard it.
    @XmlElement(name = "base-properties", required = true)
    protected PlatformPropertiesType baseProperties;
    @XmlElement(name = "extra-properties")
    protected List<PlatformPropertiesType> extraProperties;
    // An optional group reference given by name. It is null when absent.
    protected NameType group;
    // A positiveInteger, so the value is 1 or more, unlike the negative group ids. The setter does
    // not enforce the range.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger id;
    @XmlAttribute(required = true)
    protected String name;
    // Required here, unlike PlatformPropertiesType.directoryName. The getter returns null, not "",
    // when the value is unset.
    @XmlAttribute(name = "directory-name", required = true)
    protected String directoryName;
    @XmlAttribute(name = "legacy-name")
    protected String legacyName;

    /**
     * Gets the value of the baseProperties property.
     * 
     * @return
     *     possible object is
     *     {@link PlatformPropertiesType }
     *     
     */
    public PlatformPropertiesType getBaseProperties() {
        return baseProperties;
    }

    /**
     * Sets the value of the baseProperties property.
     * 
     * @param value
     *     allowed object is
     *     {@link PlatformPropertiesType }
     *     
     */
    public void setBaseProperties(PlatformPropertiesType value) {
        this.baseProperties = value;
    }

    /**
     * Gets the value of the extraProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the extraProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExtraProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlatformPropertiesType }
     * 
     * 
     */
    public List<PlatformPropertiesType> getExtraProperties() {
        // Lazy creation means the getter never returns null. The list is written after
        // base-properties and before group, in propOrder.
        if (extraProperties == null) {
            extraProperties = new ArrayList<PlatformPropertiesType>();
        }
        return this.extraProperties;
    }

    /**
     * Gets the value of the group property.
     * 
     * @return
     *     possible object is
     *     {@link NameType }
     *     
     */
    public NameType getGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     * 
     * @param value
     *     allowed object is
     *     {@link NameType }
     *     
     */
    public void setGroup(NameType value) {
        this.group = value;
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
     * Gets the value of the directoryName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDirectoryName() {
        return directoryName;
    }

    /**
     * Sets the value of the directoryName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDirectoryName(String value) {
        this.directoryName = value;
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

    // Shallow copy: baseProperties, the extraProperties list and group are shared with the
    // original.
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
