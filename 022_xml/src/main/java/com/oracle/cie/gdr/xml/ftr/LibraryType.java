package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines features jar library
 * 
 *
 * <p>Java class for libraryType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="libraryType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}resolvers" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}manifest" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}merged-jar-classpath" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}include" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="type" use="required" type="{http://xmlns.oracle.com/cie/gdr/ftr}library-libraryType" /&gt;
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="location" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="visibility" type="{http://xmlns.oracle.com/cie/gdr/ftr}library-visibilityType" /&gt;
 *       &lt;attribute name="suppress-version" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="symbol" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="suppress-prefix" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="optional" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "libraryType", propOrder = {
    "resolvers",
    "manifest",
    "mergedJarClasspath",
    "include"
})
public class LibraryType
    implements Cloneable
{

    // Field order must match propOrder, which in turn matches the schema sequence: resolvers,
    // manifest, merged-jar-classpath, then include.
    protected ResolversType resolvers;
    protected ManifestType manifest;
    // The explicit element name is needed because the XML name contains hyphens and cannot be
    // derived from the Java field name.
    @XmlElement(name = "merged-jar-classpath")
    protected MergedJarClasspathType mergedJarClasspath;
    // The schema requires at least one include element. That is not enforced here, and getInclude
    // returns an empty list when none are present.
    @XmlElement(required = true)
    protected List<IncludeType> include;
    @XmlAttribute(required = true)
    protected String name;
    // Required in the schema, but the getter has no default, so it returns null when the attribute
    // is unset.
    @XmlAttribute(required = true)
    protected LibraryLibraryType type;
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected String location;
    @XmlAttribute
    protected LibraryVisibilityType visibility;
    @XmlAttribute(name = "suppress-version")
    protected Boolean suppressVersion;
    @XmlAttribute
    protected String symbol;
    @XmlAttribute(name = "suppress-prefix")
    protected Boolean suppressPrefix;
    @XmlAttribute
    protected Boolean optional;

    /**
     * Gets the value of the resolvers property.
     * 
     * @return
     *     possible object is
     *     {@link ResolversType }
     *     
     */
    public ResolversType getResolvers() {
        return resolvers;
    }

    /**
     * Sets the value of the resolvers property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResolversType }
     *     
     */
    public void setResolvers(ResolversType value) {
        this.resolvers = value;
    }

    /**
     * Gets the value of the manifest property.
     * 
     * @return
     *     possible object is
     *     {@link ManifestType }
     *     
     */
    public ManifestType getManifest() {
        return manifest;
    }

    /**
     * Sets the value of the manifest property.
     * 
     * @param value
     *     allowed object is
     *     {@link ManifestType }
     *     
     */
    public void setManifest(ManifestType value) {
        this.manifest = value;
    }

    /**
     * Gets the value of the mergedJarClasspath property.
     * 
     * @return
     *     possible object is
     *     {@link MergedJarClasspathType }
     *     
     */
    public MergedJarClasspathType getMergedJarClasspath() {
        return mergedJarClasspath;
    }

    /**
     * Sets the value of the mergedJarClasspath property.
     * 
     * @param value
     *     allowed object is
     *     {@link MergedJarClasspathType }
     *     
     */
    public void setMergedJarClasspath(MergedJarClasspathType value) {
        this.mergedJarClasspath = value;
    }

    /**
     * Gets the value of the include property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the include property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInclude().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IncludeType }
     * 
     * 
     */
    public List<IncludeType> getInclude() {
        // An absent include list reads as empty, never null, and stays created afterwards.
        if (include == null) {
            include = new ArrayList<IncludeType>();
        }
        return this.include;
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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link LibraryLibraryType }
     *     
     */
    public LibraryLibraryType getType() {
        // Unlike visibility, there is no fallback here, so callers must handle null.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link LibraryLibraryType }
     *     
     */
    public void setType(LibraryLibraryType value) {
        this.type = value;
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
     * Gets the value of the visibility property.
     * 
     * @return
     *     possible object is
     *     {@link LibraryVisibilityType }
     *     
     */
    public LibraryVisibilityType getVisibility() {
        // A missing visibility reads as PUBLIC. Setting null therefore behaves the same as PUBLIC
        // to readers.
        if (visibility == null) {
            return LibraryVisibilityType.PUBLIC;
        } else {
            return visibility;
        }
    }

    /**
     * Sets the value of the visibility property.
     * 
     * @param value
     *     allowed object is
     *     {@link LibraryVisibilityType }
     *     
     */
    public void setVisibility(LibraryVisibilityType value) {
        this.visibility = value;
    }

    /**
     * Gets the value of the suppressVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSuppressVersion() {
        // Absent reads as false, as it does for suppressPrefix and optional below.
        if (suppressVersion == null) {
            return false;
        } else {
            return suppressVersion;
        }
    }

    /**
     * Sets the value of the suppressVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSuppressVersion(Boolean value) {
        this.suppressVersion = value;
    }

    /**
     * Gets the value of the symbol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * Sets the value of the symbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSymbol(String value) {
        this.symbol = value;
    }

    /**
     * Gets the value of the suppressPrefix property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSuppressPrefix() {
        if (suppressPrefix == null) {
            return false;
        } else {
            return suppressPrefix;
        }
    }

    /**
     * Sets the value of the suppressPrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSuppressPrefix(Boolean value) {
        this.suppressPrefix = value;
    }

    /**
     * Gets the value of the optional property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isOptional() {
        // Optional defaults to false, so a library is treated as non-optional unless the attribute
        // says otherwise.
        if (optional == null) {
            return false;
        } else {
            return optional;
        }
    }

    /**
     * Sets the value of the optional property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOptional(Boolean value) {
        this.optional = value;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The clone shares the resolvers, manifest, mergedJarClasspath and
        // include objects with the original.
        return super.clone();
    }

}
