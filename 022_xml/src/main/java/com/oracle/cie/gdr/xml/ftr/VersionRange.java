package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VersionRange complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VersionRange">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="min" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="min-inclusive" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="max" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="max-inclusive" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VersionRange")
public class VersionRange implements Cloneable {

    /**
     * With field access these annotations alone decide the XML mapping. An unnamed attribute takes
     * the field name, so renaming "min" or "max" renames the attribute.
     */
    @XmlAttribute
    protected String min;
    /**
     * A null Boolean means the attribute was absent. It stays null through marshalling, so nothing
     * is written for it.
     */
    @XmlAttribute(name = "min-inclusive")
    protected Boolean minInclusive;
    @XmlAttribute
    protected String max;
    @XmlAttribute(name = "max-inclusive")
    protected Boolean maxInclusive;

    /**
     * Gets the value of the min property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMin() {
        // Returned as read. Null means no lower bound was given; the string is not parsed or
        // checked here.
        return min;
    }

    /**
     * Sets the value of the min property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMin(String value) {
        this.min = value;
    }

    /**
     * Gets the value of the minInclusive property.
     * 
     */
    public boolean isMinInclusive() {
        // An absent attribute reads as true, matching the schema default. Passing null to the
        // setter restores that default.
        if (minInclusive == null) {
            return true;
        } else {
            return minInclusive;
        }
    }

    /**
     * Sets the value of the minInclusive property.
     * 
     */
    public void setMinInclusive(Boolean value) {
        this.minInclusive = value;
    }

    /**
     * Gets the value of the max property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMax() {
        return max;
    }

    /**
     * Sets the value of the max property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMax(String value) {
        this.max = value;
    }

    /**
     * Gets the value of the maxInclusive property.
     * 
     */
    public boolean isMaxInclusive() {
        // An absent attribute reads as false, so an upper bound is exclusive unless stated
        // otherwise.
        if (maxInclusive == null) {
            return false;
        } else {
            return maxInclusive;
        }
    }

    /**
     * Sets the value of the maxInclusive property.
     * 
     */
    public void setMaxInclusive(Boolean value) {
        this.maxInclusive = value;
    }

    /**
     * Object.clone gives a shallow copy. Strings and Booleans are immutable, so the copy is
     * independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();  
    }
}
