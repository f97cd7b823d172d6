package com.oracle.cie.gdr.xml.dbd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for install-typeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="install-typeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="feature-set" type="{http://xmlns.oracle.com/cie/gdr/dbd}feature-set-ref-baseType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external-name" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external-name-key" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "install-typeType", propOrder = {
    "featureSet"
})
public class InstallTypeType implements Cloneable
{

    // The list holds the base type, so elements here lack the visible, required, external and
    // generic flags.
    @XmlElement(name = "feature-set")
    protected List<FeatureSetRefBaseType> featureSet;
    @XmlAttribute(required = true)
    protected String name;
    // Leading underscore because default is a Java keyword; the XML name is set explicitly.
    @XmlAttribute(name = "default")
    protected Boolean _default;
    @XmlAttribute(name = "external-name")
    protected String externalName;
    @XmlAttribute(name = "external-name-key")
    protected String externalNameKey;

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
     * {@link FeatureSetRefBaseType }
     * 
     * 
     */
    public List<FeatureSetRefBaseType> getFeatureSet()
    {
        // Lazily created on first read so the return value is never null.
        if (featureSet == null) {
            featureSet = new ArrayList<FeatureSetRefBaseType>();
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
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isDefault()
    {
        // Absent default attribute means this is not the default install type.
        if (_default == null) {
            return false;
        } else {
            return _default;
        }
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setDefault(Boolean value)
    {
        this._default = value;
    }

    /**
     * Gets the value of the externalName property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getExternalName()
    {
        return externalName;
    }

    /**
     * Sets the value of the externalName property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setExternalName(String value)
    {
        this.externalName = value;
    }

    /**
     * Gets the value of the externalNameKey property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getExternalNameKey()
    {
        return externalNameKey;
    }

    /**
     * Sets the value of the externalNameKey property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setExternalNameKey(String value)
    {
        this.externalNameKey = value;
    }

    // Shallow copy; the featureSet list is shared with the original.
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        return super.clone();

    }

}
