package com.oracle.cie.gdr.xml.dbd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for feature-set-groupType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="feature-set-groupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feature-set" type="{http://xmlns.oracle.com/cie/gdr/dbd}feature-set-refType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="display-name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="display-name-key" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="description-key" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="visible" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-set-groupType", propOrder = {
    "featureSet"
})
public class FeatureSetGroupType implements Cloneable
{

    // Items are FeatureSetRefType, whose defaults differ from install types that use the base
    // type.
    @XmlElement(name = "feature-set")
    protected List<FeatureSetRefType> featureSet;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(name = "display-name", required = true)
    protected String displayName;
    @XmlAttribute(name = "display-name-key")
    protected String displayNameKey;
    @XmlAttribute
    protected String description;
    @XmlAttribute(name = "description-key")
    protected String descriptionKey;
    // Kept as a Boolean so an absent attribute stays distinguishable from an explicit false;
    // isVisible applies the default.
    @XmlAttribute
    protected Boolean visible;

    /**
     * Gets the value of the featureSet property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the featureSet property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureSet().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureSetRefType }
     * 
     * 
     */
    public List<FeatureSetRefType> getFeatureSet()
    {
        // Lazily created so callers never get null; a missing element and an empty one look the
        // same.
        if (featureSet == null) {
            featureSet = new ArrayList<FeatureSetRefType>();
        }
        return this.featureSet;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setDisplayName(String value)
    {
        this.displayName = value;
    }

    /**
     * Gets the value of the displayNameKey property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getDisplayNameKey()
    {
        return displayNameKey;
    }

    /**
     * Sets the value of the displayNameKey property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setDisplayNameKey(String value)
    {
        this.displayNameKey = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setDescription(String value)
    {
        this.description = value;
    }

    /**
     * Gets the value of the descriptionKey property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getDescriptionKey()
    {
        return descriptionKey;
    }

    /**
     * Sets the value of the descriptionKey property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setDescriptionKey(String value)
    {
        this.descriptionKey = value;
    }

    /**
     * Gets the value of the visible property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isVisible()
    {
        // An absent visible attribute counts as visible, unlike FeatureSetRefType where visible
        // defaults to false.
        if (visible == null) {
            return true;
        } else {
            return visible;
        }
    }

    /**
     * Sets the value of the visible property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setVisible(Boolean value)
    {
        this.visible = value;
    }

    // Shallow copy; the featureSet list and its entries are shared with the original.
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        return super.clone();

    }

}
