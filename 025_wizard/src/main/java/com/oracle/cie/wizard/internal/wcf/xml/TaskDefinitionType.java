package com.oracle.cie.wizard.internal.wcf.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An individual task definition.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for TaskDefinitionType complex type.
 * 
 * <pre>
 * &lt;complexType name="TaskDefinitionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="property" type="{http://xmlns.oracle.com/cie/wizard/task-defs}PropertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="class" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="reuse" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="stopOnPrevious" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskDefinitionType", namespace = "http://xmlns.oracle.com/cie/wizard/task-defs", propOrder = {
    "properties"
})
public class TaskDefinitionType {

    // The property elements are optional and repeatable, and the field is lazily created by
    // getProperties.
    @XmlElement(name = "property")
    protected List<TaskPropertyType> properties;
    // The name attribute is required. It is null only for malformed input or a newly built
    // instance.
    @XmlAttribute(required = true)
    protected String name;
    // The field is named clazz because class is a reserved word. The XML attribute is still
    // "class", and it holds a class name as a string.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;
    // The reuse flag is optional, and the Boolean wrapper lets an absent value stay unwritten on
    // marshal.
    @XmlAttribute
    protected Boolean reuse;
    // Here the Java and XML names are the same camel-case "stopOnPrevious", unlike the hyphenated
    // attributes elsewhere.
    @XmlAttribute
    protected Boolean stopOnPrevious;

    /**
     * Gets the value of the properties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the properties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TaskPropertyType }
     * 
     * 
     */
    public List<TaskPropertyType> getProperties() {
        // This gives an empty list, not null, when no property elements exist.
        if (properties == null) {
            properties = new ArrayList<TaskPropertyType>();
        }
        return this.properties;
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
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    /**
     * Gets the value of the reuse property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isReuse() {
        // An absent reuse attribute reads as false.
        if (reuse == null) {
            return false;
        } else {
            return reuse;
        }
    }

    /**
     * Sets the value of the reuse property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReuse(Boolean value) {
        this.reuse = value;
    }

    /**
     * Gets the value of the stopOnPrevious property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isStopOnPrevious() {
        // An absent stopOnPrevious attribute reads as false.
        if (stopOnPrevious == null) {
            return false;
        } else {
            return stopOnPrevious;
        }
    }

    /**
     * Sets the value of the stopOnPrevious property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStopOnPrevious(Boolean value) {
        this.stopOnPrevious = value;
    }

}
