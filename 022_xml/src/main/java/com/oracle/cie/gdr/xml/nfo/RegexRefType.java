package com.oracle.cie.gdr.xml.nfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for regex-refType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="regex-refType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name-regex" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="version-regex" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "regex-refType")
@XmlSeeAlso({
    // XmlSeeAlso registers these subclasses with the JAXB context. Without it, a context built
    // from this class alone would not know about them.
    DistributionInfoType.class,
    ComponentInfoType.class,
    FeatureInfoType.class
})
public class RegexRefType implements Cloneable {

    // The name and version attributes are required but stored as Strings. If the XML omits them
    // and validation is off, they stay null.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;
    // These flags are boxed so that an absent attribute can be told apart from "false". Their
    // getters treat absence as false.
    @XmlAttribute(name = "name-regex")
    protected Boolean nameRegex;
    @XmlAttribute(name = "version-regex")
    protected Boolean versionRegex;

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
     * Gets the value of the nameRegex property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNameRegex() {
        // An absent name-regex attribute yields false. Only an explicit "true" makes this return
        // true.
        if (nameRegex == null) {
            return false;
        } else {
            return nameRegex;
        }
    }

    /**
     * Sets the value of the nameRegex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNameRegex(Boolean value) {
        this.nameRegex = value;
    }

    /**
     * Gets the value of the versionRegex property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isVersionRegex() {
        // An absent version-regex attribute yields false, following the same rule as name-regex.
        if (versionRegex == null) {
            return false;
        } else {
            return versionRegex;
        }
    }

    /**
     * Sets the value of the versionRegex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setVersionRegex(Boolean value) {
        this.versionRegex = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. Strings are immutable, so only the subclasses' lists end up
        // shared between the clone and the original.
        return super.clone();
    }

}
