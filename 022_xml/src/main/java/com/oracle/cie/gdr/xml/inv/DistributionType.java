package com.oracle.cie.gdr.xml.inv;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for distributionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="distributionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/inv}feature-sets" minOccurs="0"/>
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
@XmlType(name = "distributionType", propOrder = {
    "featureSets"
})
public class DistributionType implements Cloneable {

    // The explicit name is needed because the field name "featureSets" differs from the element
    // "feature-sets".
    @XmlElement(name = "feature-sets")
    protected FeatureSetsType featureSets;
    // Unnamed attributes take their field names, "name" and "version".
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String version;
    @XmlAttribute(name = "oh-diff")
    protected OhDiffType ohDiff;

    /**
     * Gets the value of the featureSets property.
     * 
     * @return
     *     possible object is
     *     {@link FeatureSetsType }
     *     
     */
    public FeatureSetsType getFeatureSets() {
        // Null when the element is absent, since the schema allows zero occurrences. Check for
        // null before walking down the tree.
        return featureSets;
    }

    /**
     * Sets the value of the featureSets property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeatureSetsType }
     *     
     */
    public void setFeatureSets(FeatureSetsType value) {
        this.featureSets = value;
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
        // An absent oh-diff reads as BOTH. Setting null restores this, and marshalling then omits
        // the attribute.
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

    // The copy is shallow, so it shares the FeatureSetsType subtree with the original.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();           
    }
}
