package com.oracle.cie.gdr.xml.lci;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * An individual locale.
 * <p>
 * <pre>
 * &lt;complexType name="localeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="legacy-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="constant" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="language" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="country" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="variant" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="replacedby" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="supported" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="oui-supported" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "localeType")
public class LocaleType
    implements Cloneable
{

    /**
     * Required in the schema, but the field stays null when built by hand until setId is called;
     * nonNegativeInteger allows zero.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger id;
    @XmlAttribute(name = "legacy-name")
    protected String legacyName;
    @XmlAttribute
    protected String constant;
    @XmlAttribute
    protected String language;
    @XmlAttribute
    protected String country;
    @XmlAttribute
    protected String variant;
    /**
     * An optional locale id; null when the attribute is absent, and the getter never substitutes a
     * default.
     */
    @XmlAttribute
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger replacedby;
    @XmlAttribute
    protected Boolean supported;
    @XmlAttribute(name = "oui-supported")
    protected Boolean ouiSupported;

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
     * Gets the value of the constant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConstant() {
        return constant;
    }

    /**
     * Sets the value of the constant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConstant(String value) {
        this.constant = value;
    }

    /**
     * Gets the value of the language property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLanguage() {
        // An absent language reads as the empty string, so callers cannot tell absent from an
        // explicit empty value through this getter.
        if (language == null) {
            return "";
        } else {
            return language;
        }
    }

    /**
     * Sets the value of the language property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCountry() {
        // Same rule as language: absent reads as the empty string. The variant getter below has no
        // such fallback and may return null.
        if (country == null) {
            return "";
        } else {
            return country;
        }
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * Gets the value of the variant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariant() {
        return variant;
    }

    /**
     * Sets the value of the variant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariant(String value) {
        this.variant = value;
    }

    /**
     * Gets the value of the replacedby property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getReplacedby() {
        return replacedby;
    }

    /**
     * Sets the value of the replacedby property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setReplacedby(BigInteger value) {
        this.replacedby = value;
    }

    /**
     * Gets the value of the supported property.
     * 
     */
    public boolean isSupported() {
        // An absent supported attribute counts as true, the opposite of the oui-supported default
        // below. Set null to restore this default.
        if (supported == null) {
            return true;
        } else {
            return supported;
        }
    }

    /**
     * Sets the value of the supported property.
     * 
     */
    public void setSupported(Boolean value) {
        this.supported = value;
    }

    /**
     * Gets the value of the ouiSupported property.
     * 
     */
    public boolean isOuiSupported() {
        // An absent oui-supported attribute counts as false.
        if (ouiSupported == null) {
            return false;
        } else {
            return ouiSupported;
        }
    }

    /**
     * Sets the value of the ouiSupported property.
     * 
     */
    public void setOuiSupported(Boolean value) {
        this.ouiSupported = value;
    }

    /**
     * Shallow copy: all fields are immutable types (String, BigInteger, Boolean), so the copy is
     * independent in practice.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
