package com.oracle.cie.wizard.internal.wcf.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A task property definition.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for PropertyType complex type.
 * 
 * <pre>
 * &lt;complexType name="PropertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type-constraint" type="{http://xmlns.oracle.com/cie/wizard/task-defs}TypeConstraint" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="type" type="{http://xmlns.oracle.com/cie/wizard/task-defs}TaskAttributesType" />
 *       &lt;attribute name="defaultValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyType", namespace = "http://xmlns.oracle.com/cie/wizard/task-defs", propOrder = {
    "typeConstraints"
})
public class TaskPropertyType {

    // This holds the nested type-constraint elements as a repeatable list, with an empty list when
    // none are present.
    @XmlElement(name = "type-constraint")
    protected List<TypeConstraint> typeConstraints;
    // The name attribute is required and identifies the property within its task definition.
    @XmlAttribute(required = true)
    protected String name;
    // The Boolean wrapper keeps an absent required attribute apart from an explicit false. The
    // getter folds both to false.
    @XmlAttribute
    protected Boolean required;
    // An unrecognised enum literal in the input does not bind to any TaskAttributesType constant,
    // and null means the type attribute was absent.
    @XmlAttribute
    protected TaskAttributesType type;
    // The default value stays a raw string whatever the type. An absent attribute yields null, not
    // an empty string.
    @XmlAttribute
    protected String defaultValue;

    /**
     * Gets the value of the typeConstraints property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the typeConstraints property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTypeConstraints().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeConstraint }
     * 
     * 
     */
    public List<TypeConstraint> getTypeConstraints() {
        // The list is created lazily, so a property without constraints gives an empty list.
        if (typeConstraints == null) {
            typeConstraints = new ArrayList<TypeConstraint>();
        }
        return this.typeConstraints;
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
     * Gets the value of the required property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRequired() {
        // An absent required attribute means the property is treated as optional.
        if (required == null) {
            return false;
        } else {
            return required;
        }
    }

    /**
     * Sets the value of the required property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequired(Boolean value) {
        this.required = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link TaskAttributesType }
     *     
     */
    public TaskAttributesType getType() {
        // This may be null when the type attribute is absent. No default type is applied here.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link TaskAttributesType }
     *     
     */
    public void setType(TaskAttributesType value) {
        this.type = value;
    }

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

}
