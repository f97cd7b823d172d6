package com.oracle.cie.gdr.xml.dbd;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="feature-set-group" type="{http://xmlns.oracle.com/cie/gdr/dbd}feature-set-groupType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="install-type" type="{http://xmlns.oracle.com/cie/gdr/dbd}install-typeType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="directory-map" type="{http://xmlns.oracle.com/cie/gdr/dbd}directory-mapType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external-name" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external-name-key" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external-shortname" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external-shortname-key" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external-version" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distributionType", propOrder = {
    "featureSetGroup",
    "installType",
    "directoryMap"
})
public class DistributionType implements Cloneable
{

    // Both lists stay null until first read through their getters, so an untouched instance writes
    // no feature-set-group or install-type elements.
    @XmlElement(name = "feature-set-group")
    protected List<FeatureSetGroupType> featureSetGroup;
    @XmlElement(name = "install-type")
    protected List<InstallTypeType> installType;
    // Marked required for schema generation, but nothing here stops it being null; callers must
    // check before use.
    @XmlElement(name = "directory-map", required = true)
    protected DirectoryMapType directoryMap;
    // name and version are required in the schema, yet the setters accept null and the object can
    // exist without them.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;
    // The external attributes are optional and have no fallback; each getter returns null when the
    // attribute is missing.
    @XmlAttribute(name = "external-name")
    protected String externalName;
    @XmlAttribute(name = "external-name-key")
    protected String externalNameKey;
    @XmlAttribute(name = "external-shortname")
    protected String externalShortname;
    @XmlAttribute(name = "external-shortname-key")
    protected String externalShortnameKey;
    @XmlAttribute(name = "external-version")
    protected String externalVersion;

    /**
     * Gets the value of the featureSetGroup property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the featureSetGroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureSetGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureSetGroupType }
     * 
     * 
     */
    public List<FeatureSetGroupType> getFeatureSetGroup()
    {
        // Creating the list on first read keeps the return non-null; callers add items through the
        // returned list itself.
        if (featureSetGroup == null) {
            featureSetGroup = new ArrayList<FeatureSetGroupType>();
        }
        return this.featureSetGroup;
    }

    /**
     * Gets the value of the installType property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the installType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstallType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstallTypeType }
     * 
     * 
     */
    public List<InstallTypeType> getInstallType()
    {
        // Same lazy rule as featureSetGroup: reading this getter is enough to make the field
        // non-null.
        if (installType == null) {
            installType = new ArrayList<InstallTypeType>();
        }
        return this.installType;
    }

    /**
     * Gets the value of the directoryMap property.
     * 
     * @return
     *     possible object is {@link DirectoryMapType }
     *
     */
    public DirectoryMapType getDirectoryMap()
    {
        return directoryMap;
    }

    /**
     * Sets the value of the directoryMap property.
     * 
     * @param value
     *     allowed object is {@link DirectoryMapType }
     *
     */
    public void setDirectoryMap(DirectoryMapType value)
    {
        directoryMap = value;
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
        name = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setVersion(String value)
    {
        version = value;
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
        externalName = value;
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
        externalNameKey = value;
    }

    /**
     * Gets the value of the externalShortname property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getExternalShortname()
    {
        return externalShortname;
    }

    /**
     * Sets the value of the externalShortname property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setExternalShortname(String value)
    {
        externalShortname = value;
    }

    /**
     * Gets the value of the externalShortnameKey property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getExternalShortnameKey()
    {
        return externalShortnameKey;
    }

    /**
     * Sets the value of the externalShortnameKey property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setExternalShortnameKey(String value)
    {
        externalShortnameKey = value;
    }

    /**
     * Gets the value of the externalVersion property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getExternalVersion()
    {
        return externalVersion;
    }

    /**
     * Sets the value of the externalVersion property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setExternalVersion(String value)
    {
        externalVersion = value;
    }

    // Shallow copy: both lists and directoryMap are shared with the clone, so changing one copy's
    // lists changes the other's.
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        return super.clone();

    }

}
