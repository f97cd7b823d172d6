package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for directoryType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="directoryType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cpd}directoryBaseType">
 *       &lt;sequence>
 *         &lt;group ref="{http://xmlns.oracle.com/cie/gdr/cpd}file-groupType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/cpd}file-perms" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "directoryType", propOrder = {
    "fileGroupType",
    "filePerms"
})
public class DirectoryType
    extends DirectoryBaseType
    implements Cloneable
{

    // The file-group choice group is held as one ordered list of JAXBElement wrappers. Each
    // entry's QName tells which element it was, for example file versus directory, and the list
    // keeps the document order of mixed elements. Adding an element to the group needs a new
    // @XmlElementRef here.
    @XmlElementRefs({
        @XmlElementRef(name = "include", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "modifier", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "repo-directory", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "exclude", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "repo-file", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "directory", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "rule", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "repo-file-set", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class),
        @XmlElementRef(name = "file", namespace = "http://xmlns.oracle.com/cie/gdr/cpd", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> fileGroupType;
    @XmlElement(name = "file-perms")
    protected FilePermsType filePerms;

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
        // Lazy creation means a directory with no group elements yields an empty list, not null.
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

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // Shallow: the clone shares the fileGroupType list and its elements, and the filePerms
        // object, with the source instance.
        return super.clone();
    }

}
