package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for file-mapType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="file-mapType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cpd}platformLocaleType">
 *       &lt;sequence>
 *         &lt;group ref="{http://xmlns.oracle.com/cie/gdr/cpd}file-groupType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/cpd}file-perms" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="symbol" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="source" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="expanded" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="compacted" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="duplicates" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="packaged" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="bootstrap" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file-mapType", propOrder = {
    "fileGroupType",
    "filePerms"
})
public class FileMapType
    extends PlatformLocaleType
    implements Cloneable
{

    // The same nine-element choice as in DirectoryType, held as ordered JAXBElement wrappers so
    // mixed document order is preserved. Both lists must be kept in step if the group changes.
    @XmlElementRefs({
        @XmlElementRef(name = "repo-file", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "repo-directory", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "exclude", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "repo-file-set", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "modifier", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "directory", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "file", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "include", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "rule", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> fileGroupType;
    @XmlElement(name = "file-perms")
    protected FilePermsType filePerms;
    // symbol is the only required attribute here. Without validation, a missing value is null.
    @XmlAttribute(required = true)
    protected String symbol;
    @XmlAttribute
    protected String source;
    // The Boolean fields keep null for an absent attribute, so marshalling omits them. The
    // is-getters supply the defaults.
    @XmlAttribute
    protected Boolean expanded;
    @XmlAttribute
    protected Boolean compacted;
    @XmlAttribute
    protected Boolean duplicates;
    @XmlAttribute
    protected Boolean packaged;
    @XmlAttribute
    protected Boolean bootstrap;

    /**
     * Gets the value of the fileGroupType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fileGroupType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFileGroupType().add(newItem);
     * </pre>
     * 
     * 
     */
    public List<JAXBElement<?>> getFileGroupType() {
        // Lazily created, live list; never null from the getter.
        if (fileGroupType == null) {
            fileGroupType = new ArrayList<JAXBElement<?>>();
        }
        return this.fileGroupType;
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
     * Gets the value of the expanded property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isExpanded() {
        // An absent expanded attribute reads as false.
        if (expanded == null) {
            return false;
        } else {
            return expanded;
        }
    }

    /**
     * Sets the value of the expanded property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExpanded(Boolean value) {
        this.expanded = value;
    }

    /**
     * Gets the value of the compacted property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCompacted() {
        if (compacted == null) {
            return false;
        } else {
            return compacted;
        }
    }

    /**
     * Sets the value of the compacted property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCompacted(Boolean value) {
        this.compacted = value;
    }

    /**
     * Gets the value of the duplicates property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDuplicates() {
        // An absent duplicates attribute reads as false.
        if (duplicates == null) {
            return false;
        } else {
            return duplicates;
        }
    }

    /**
     * Sets the value of the duplicates property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDuplicates(Boolean value) {
        this.duplicates = value;
    }

    /**
     * Gets the value of the packaged property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPackaged() {
        // Absent packaged reads as true, unlike the other flags in this class, which default to
        // false.
        if (packaged == null) {
            return true;
        } else {
            return packaged;
        }
    }

    /**
     * Sets the value of the packaged property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPackaged(Boolean value) {
        this.packaged = value;
    }

    /**
     * Gets the value of the bootstrap property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isBootstrap() {
        if (bootstrap == null) {
            return false;
        } else {
            return bootstrap;
        }
    }

    /**
     * Sets the value of the bootstrap property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBootstrap(Boolean value) {
        this.bootstrap = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // Shallow: the fileGroupType list and the filePerms object are shared with the clone.
        return super.clone();
    }

}
