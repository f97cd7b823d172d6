package com.oracle.cie.wizard.internal.wcf.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * An individual task to execute in context.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for TaskType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TaskType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}TaskEntryType">
 *       &lt;sequence>
 *         &lt;element name="attribute" type="{http://xmlns.oracle.com/cie/wizard/wcf}TaskAttributeType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="reverse-disallowed" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskType", propOrder = {
    "attributes"
})
@XmlSeeAlso({
    // Listing UITaskType lets JAXB bind the ui-task subclass when TaskType is bound.
    UITaskType.class
})
public class TaskType
    extends TaskEntryType
{

    // The attribute elements are optional and repeatable. The getter supplies an empty list when
    // there are none.
    @XmlElement(name = "attribute")
    protected List<TaskAttributeType> attributes;
    // The name attribute is required. It is left null rather than rejected when it is missing.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String namespace;
    // Unlike the other flags, this Boolean has no default in its getter.
    @XmlAttribute(name = "reverse-disallowed")
    protected Boolean reverseDisallowed;

    /**
     * Gets the value of the attributes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attributes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttributes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TaskAttributeType }
     * 
     * 
     */
    public List<TaskAttributeType> getAttributes() {
        // The list is created lazily, so this never returns null.
        if (attributes == null) {
            attributes = new ArrayList<TaskAttributeType>();
        }
        return this.attributes;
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
     * Gets the value of the namespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets the value of the namespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNamespace(String value) {
        this.namespace = value;
    }

    /**
     * Gets the value of the reverseDisallowed property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isReverseDisallowed() {
        // This returns the raw Boolean, so null means "not specified". Unboxing it directly can
        // throw NullPointerException.
        return reverseDisallowed;
    }

    /**
     * Sets the value of the reverseDisallowed property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReverseDisallowed(Boolean value) {
        this.reverseDisallowed = value;
    }

}
