package com.oracle.cie.gdr.xml.dbd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for directory-mapType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="directory-mapType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="root-mapping" type="{http://xmlns.oracle.com/cie/gdr/dbd}root-mappingType" minOccurs="0"/>
 *         &lt;element name="mapping" type="{http://xmlns.oracle.com/cie/gdr/dbd}mappingType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "directory-mapType", propOrder = {
    "rootMapping",
    "mapping"
})
public class DirectoryMapType implements Cloneable
{

    // Absent from the document leaves this null; there is no default object.
    @XmlElement(name = "root-mapping")
    protected RootMappingType rootMapping;
    // No XmlElement annotation, so the element name "mapping" comes from the field name under
    // FIELD access.
    protected List<MappingType> mapping;

    /**
     * Gets the value of the rootMapping property.
     * 
     * @return
     *     possible object is {@link RootMappingType }
     *
     */
    public RootMappingType getRootMapping()
    {
        return rootMapping;
    }

    /**
     * Sets the value of the rootMapping property.
     * 
     * @param value
     *     allowed object is {@link RootMappingType }
     *
     */
    public void setRootMapping(RootMappingType value)
    {
        rootMapping = value;
    }

    /**
     * Gets the value of the mapping property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the mapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MappingType }
     * 
     * 
     */
    public List<MappingType> getMapping()
    {
        // Lazily creating the list means callers never see null, but an empty list and an absent
        // element look the same.
        if (mapping == null) {
            mapping = new ArrayList<MappingType>();
        }
        return this.mapping;
    }

    // Shallow copy: the clone shares rootMapping and the mapping list with this object, so edits
    // to either list show in both.
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        return super.clone();

    }

}
