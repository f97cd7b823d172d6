package com.oracle.cie.gdr.xml.pch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for patch-defType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="patch-defType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="components" type="{http://xmlns.oracle.com/cie/gdr/pch}componentsType" minOccurs="0"/>
 *         &lt;element name="patch-dependencies" type="{http://xmlns.oracle.com/cie/gdr/pch}patchDependenciesType" minOccurs="0"/>
 *         &lt;element name="buglist" type="{http://xmlns.oracle.com/cie/gdr/pch}buglistType" minOccurs="0"/>
 *         &lt;element name="locales" type="{http://xmlns.oracle.com/cie/gdr/pch}localesType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="unique-patch-id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="patch-id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="rollbackable" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="location" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="installer-version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "patch-defType", propOrder = {
    "components",
    "patchDependencies",
    "buglist",
    "locales"
})
public class PatchDefType
    implements Cloneable
{

    // The four element fields must keep the propOrder sequence: components, patch-dependencies,
    // buglist, locales. Any of them may be null, because each is minOccurs 0.
    protected ComponentsType components;
    // The explicit name maps the hyphenated XML element onto the camel-case field. Without it the
    // element name would default to the field name.
    @XmlElement(name = "patch-dependencies")
    protected PatchDependenciesType patchDependencies;
    protected BuglistType buglist;
    protected LocalesType locales;
    // required is true, but JAXB does not reject a missing value on its own. A document that lacks
    // the attribute can still unmarshal to null here.
    @XmlAttribute(name = "unique-patch-id", required = true)
    protected String uniquePatchId;
    @XmlAttribute(name = "patch-id", required = true)
    protected String patchId;
    // Optional, so null means the attribute is absent, and the getter returns null too.
    @XmlAttribute
    protected String description;
    // Kept as a Boolean so an absent attribute stays null and is left out on write. isRollbackable
    // maps that null to a default.
    @XmlAttribute
    protected Boolean rollbackable;
    @XmlAttribute
    protected String location;
    // Hyphenated XML name, so the name must be given explicitly here.
    @XmlAttribute(name = "installer-version")
    protected String installerVersion;

    /**
     * Gets the value of the components property.
     * 
     * @return
     *     possible object is
     *     {@link ComponentsType }
     *     
     */
    public ComponentsType getComponents() {
        // May return null when the document has no components element. No empty holder is created.
        return components;
    }

    /**
     * Sets the value of the components property.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentsType }
     *     
     */
    public void setComponents(ComponentsType value) {
        this.components = value;
    }

    /**
     * Gets the value of the patchDependencies property.
     * 
     * @return
     *     possible object is
     *     {@link PatchDependenciesType }
     *     
     */
    public PatchDependenciesType getPatchDependencies() {
        // May return null when the patch-dependencies element is absent.
        return patchDependencies;
    }

    /**
     * Sets the value of the patchDependencies property.
     * 
     * @param value
     *     allowed object is
     *     {@link PatchDependenciesType }
     *     
     */
    public void setPatchDependencies(PatchDependenciesType value) {
        this.patchDependencies = value;
    }

    /**
     * Gets the value of the buglist property.
     * 
     * @return
     *     possible object is
     *     {@link BuglistType }
     *     
     */
    public BuglistType getBuglist() {
        // May return null when there is no buglist element.
        return buglist;
    }

    /**
     * Sets the value of the buglist property.
     * 
     * @param value
     *     allowed object is
     *     {@link BuglistType }
     *     
     */
    public void setBuglist(BuglistType value) {
        this.buglist = value;
    }

    /**
     * Gets the value of the locales property.
     * 
     * @return
     *     possible object is
     *     {@link LocalesType }
     *     
     */
    public LocalesType getLocales() {
        // May return null when there is no locales element.
        return locales;
    }

    /**
     * Sets the value of the locales property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalesType }
     *     
     */
    public void setLocales(LocalesType value) {
        this.locales = value;
    }

    /**
     * Gets the value of the uniquePatchId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUniquePatchId() {
        // Null until set or unmarshalled, even though the schema requires the attribute.
        return uniquePatchId;
    }

    /**
     * Sets the value of the uniquePatchId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUniquePatchId(String value) {
        this.uniquePatchId = value;
    }

    /**
     * Gets the value of the patchId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatchId() {
        // Null until set or unmarshalled, even though the schema requires the attribute.
        return patchId;
    }

    /**
     * Sets the value of the patchId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatchId(String value) {
        this.patchId = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the rollbackable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRollbackable() {
        // An absent rollbackable attribute reads as true, unlike ComponentRefType.optional, which
        // reads as false when absent. Only an explicit false turns rollback off.
        if (rollbackable == null) {
            return true;
        } else {
            return rollbackable;
        }
    }

    /**
     * Sets the value of the rollbackable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRollbackable(Boolean value) {
        // Passing null clears the attribute, so the getter goes back to its default of true.
        this.rollbackable = value;
    }

    /**
     * Gets the value of the location property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Gets the value of the installerVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstallerVersion() {
        return installerVersion;
    }

    /**
     * Sets the value of the installerVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstallerVersion(String value) {
        this.installerVersion = value;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy: the clone shares the components, dependency, buglist and locales objects
        // with this one.
        return super.clone();
    }

}
