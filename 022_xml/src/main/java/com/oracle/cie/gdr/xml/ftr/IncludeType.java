package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Includes a library or feature by name and, optionally, version.
 * 
 *
 * <p>Java class for includeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="includeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="feature" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "includeType")
public class IncludeType
    implements Cloneable
{

    /**
     * Required by the schema but not enforced here. After unmarshalling invalid input, or after
     * plain construction, it can be null.
     */
    @XmlAttribute(required = true)
    protected String name;
    /**
     * Optional. A null version means none was given, and nothing here substitutes a default.
     */
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected Boolean feature;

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
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the feature property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isFeature() {
        // A missing feature attribute reads as false. Because the getter returns a primitive, it
        // never returns null.
        if (feature == null) {
            return false;
        } else {
            return feature;
        }
    }

    /**
     * Sets the value of the feature property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setFeature(Boolean value) {
        this.feature = value;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. Since the fields are strings and a Boolean, which are immutable,
        // the copy shares no mutable state.
        return super.clone();
    }

}
