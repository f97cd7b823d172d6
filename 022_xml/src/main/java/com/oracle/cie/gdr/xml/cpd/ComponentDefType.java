package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for component-defType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="component-defType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/cpd}file-map" maxOccurs="unbounded"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/cpd}file-perms" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/cpd}variables" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/cpd}libraries" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/cpd}stringsubs" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="description" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="description-key" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="replicable" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "component-defType", propOrder = {
    "fileMap",
    "filePerms",
    "variables",
    "libraries",
    "stringsubs"
})
public class ComponentDefType
    implements Cloneable
{

    // The schema requires at least one file-map. The field stays null until the getter or
    // unmarshalling creates the list, and an empty list is not rejected on marshal.
    @XmlElement(name = "file-map", required = true)
    protected List<FileMapType> fileMap;
    @XmlElement(name = "file-perms")
    protected FilePermsType filePerms;
    // No @XmlElement is present, so the element name comes from the field name. Renaming the field
    // changes the XML element and breaks propOrder.
    protected VariablesType variables;
    protected LibrariesType libraries;
    protected StringsubsType stringsubs;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;
    @XmlAttribute(required = true)
    protected String description;
    @XmlAttribute(name = "description-key")
    protected String descriptionKey;
    @XmlAttribute
    protected Boolean replicable;
    // The type attribute is optional, so it is null when absent; no default is applied.
    @XmlAttribute
    protected String type;

    /**
     * Gets the value of the fileMap property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fileMap property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFileMap().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FileMapType }
     * 
     * 
     */
    public List<FileMapType> getFileMap() {
        // The list is created lazily, so the getter never returns null. Callers add through the
        // returned live list because there is no setter.
        if (fileMap == null) {
            fileMap = new ArrayList<FileMapType>();
        }
        return this.fileMap;
    }

    /**
     * Gets the value of the filePerms property.
     * 
     * @return
     *     possible object is
     *     {@link FilePermsType }
     *     
     */
    public FilePermsType getFilePerms() {
        return filePerms;
    }

    /**
     * Sets the value of the filePerms property.
     * 
     * @param value
     *     allowed object is
     *     {@link FilePermsType }
     *     
     */
    public void setFilePerms(FilePermsType value) {
        this.filePerms = value;
    }

    /**
     * Gets the value of the variables property.
     * 
     * @return
     *     possible object is
     *     {@link VariablesType }
     *     
     */
    public VariablesType getVariables() {
        return variables;
    }

    /**
     * Sets the value of the variables property.
     * 
     * @param value
     *     allowed object is
     *     {@link VariablesType }
     *     
     */
    public void setVariables(VariablesType value) {
        this.variables = value;
    }

    /**
     * Gets the value of the libraries property.
     * 
     * @return
     *     possible object is
     *     {@link LibrariesType }
     *     
     */
    public LibrariesType getLibraries() {
        return libraries;
    }

    /**
     * Sets the value of the libraries property.
     * 
     * @param value
     *     allowed object is
     *     {@link LibrariesType }
     *     
     */
    public void setLibraries(LibrariesType value) {
        this.libraries = value;
    }

    /**
     * Gets the value of the stringsubs property.
     * 
     * @return
     *     possible object is
     *     {@link StringsubsType }
     *     
     */
    public StringsubsType getStringsubs() {
        return stringsubs;
    }

    /**
     * Sets the value of the stringsubs property.
     * 
     * @param value
     *     allowed object is
     *     {@link StringsubsType }
     *     
     */
    public void setStringsubs(StringsubsType value) {
        this.stringsubs = value;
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
     * Gets the value of the descriptionKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescriptionKey() {
        return descriptionKey;
    }

    /**
     * Sets the value of the descriptionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescriptionKey(String value) {
        this.descriptionKey = value;
    }

    /**
     * Gets the value of the replicable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isReplicable() {
        // An absent replicable attribute reads as false. The raw field still keeps null, so
        // marshalling leaves the attribute out instead of writing false.
        if (replicable == null) {
            return false;
        } else {
            return replicable;
        }
    }

    /**
     * Sets the value of the replicable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReplicable(Boolean value) {
        this.replicable = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy: the clone shares the same fileMap list and child objects, so adding to
        // one clone's list changes the other.
        return super.clone();
    }

}
