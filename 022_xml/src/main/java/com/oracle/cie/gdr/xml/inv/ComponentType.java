package com.oracle.cie.gdr.xml.inv;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for componentType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="componentType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/inv}patches" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oh-diff" type="{http://xmlns.oracle.com/cie/gdr/inv}ohDiffType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "componentType", propOrder = {
    "patches"
})
public class ComponentType
    implements Cloneable
{

    // With no @XmlElement, the element name defaults to the field name "patches", which matches
    // the schema ref. Renaming the field changes the XML.
    protected PatchesType patches;
    // Unnamed attributes take their field names, "name" and "version".
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String version;
    @XmlAttribute(name = "oh-diff")
    protected OhDiffType ohDiff;

    /**
     * Gets the value of the patches property.
     * 
     * @return
     *     possible object is
     *     {@link PatchesType }
     *     
     */
    public PatchesType getPatches() {
        return patches;
    }

    /**
     * Sets the value of the patches property.
     * 
     * @param value
     *     allowed object is
     *     {@link PatchesType }
     *     
     */
    public void setPatches(PatchesType value) {
        this.patches = value;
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
     * Gets the value of the ohDiff property.
     * 
     * @return
     *     possible object is
     *     {@link OhDiffType }
     *     
     */
    public OhDiffType getOhDiff() {
        // An absent oh-diff reads as BOTH, the assumed default for items present in both homes.
        // Setting null restores it, and marshalling then omits the attribute.
        if (ohDiff == null) {
            return OhDiffType.BOTH;
        } else {
            return ohDiff;
        }
    }

    /**
     * Sets the value of the ohDiff property.
     * 
     * @param value
     *     allowed object is
     *     {@link OhDiffType }
     *     
     */
    public void setOhDiff(OhDiffType value) {
        this.ohDiff = value;
    }

    // The copy is shallow, so the original and the copy share one PatchesType. Changing its list
    // affects both.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
