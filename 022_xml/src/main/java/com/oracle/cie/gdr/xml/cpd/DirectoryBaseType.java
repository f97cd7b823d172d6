package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for directoryBaseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="directoryBaseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="dest" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="recurse" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="deinstall" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="include-empty-dirs" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="mode" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="preserve-symlinks" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "directoryBaseType")
@XmlSeeAlso({
    // Registers the two subtypes for polymorphic binding; dropping one breaks marshalling of that
    // subtype under its own type.
    DirectoryType.class,
    RepoDirectoryType.class
})
public class DirectoryBaseType
    implements Cloneable
{

    @XmlAttribute
    protected String source;
    @XmlAttribute
    protected String dest;
    @XmlAttribute
    protected Boolean recurse;
    // The schema default of true for this attribute is applied only by the isDeinstall getter; the
    // field itself holds null when the attribute is absent.
    @XmlAttribute
    protected Boolean deinstall;
    @XmlAttribute(name = "include-empty-dirs")
    protected Boolean includeEmptyDirs;
    @XmlAttribute
    protected String mode;
    @XmlAttribute(name = "preserve-symlinks")
    protected Boolean preserveSymlinks;

    /**
     * Gets the value of the source property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSource(String value) {
        this.source = value;
    }

    /**
     * Gets the value of the dest property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDest() {
        return dest;
    }

    /**
     * Sets the value of the dest property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDest(String value) {
        this.dest = value;
    }

    /**
     * Gets the value of the recurse property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRecurse() {
        // Absent recurse means true, matching the schema default. Unlike the other flags here,
        // this one does not fall back to false.
        if (recurse == null) {
            return true;
        } else {
            return recurse;
        }
    }

    /**
     * Sets the value of the recurse property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRecurse(Boolean value) {
        this.recurse = value;
    }

    /**
     * Gets the value of the deinstall property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDeinstall() {
        // Absent deinstall also reads as true. Setting null restores that default rather than
        // false.
        if (deinstall == null) {
            return true;
        } else {
            return deinstall;
        }
    }

    /**
     * Sets the value of the deinstall property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDeinstall(Boolean value) {
        this.deinstall = value;
    }

    /**
     * Gets the value of the includeEmptyDirs property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIncludeEmptyDirs() {
        // No schema default exists for this attribute, so an absent value reads as false.
        if (includeEmptyDirs == null) {
            return false;
        } else {
            return includeEmptyDirs;
        }
    }

    /**
     * Sets the value of the includeEmptyDirs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIncludeEmptyDirs(Boolean value) {
        this.includeEmptyDirs = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMode(String value) {
        this.mode = value;
    }

    /**
     * Gets the value of the preserveSymlinks property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPreserveSymlinks() {
        // An absent preserve-symlinks attribute reads as false.
        if (preserveSymlinks == null) {
            return false;
        } else {
            return preserveSymlinks;
        }
    }

    /**
     * Sets the value of the preserveSymlinks property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPreserveSymlinks(Boolean value) {
        this.preserveSymlinks = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy of the attribute fields. Since all of them are Strings or Booleans, the
        // result shares no mutable state.
        return super.clone();
    }

}
