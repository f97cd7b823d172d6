package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;


/**
 * An attribute value handed to a task: the task's setter of that name is
 * called with the value.
 * 
 * <p>Java class for TaskAttributeType complex type.
 * 
 * <pre>
 * &lt;complexType name="TaskAttributeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskAttributeType")
public class TaskAttributeType {

    /**
     * Required by the schema; names the task setter that receives the value.
     */
    @XmlAttribute(required = true)
    protected String name;
    /**
     * Required by the schema; handed to the setter as the string given in the XML.
     */
    @XmlAttribute(required = true)
    protected String value;

    /**
     * No setters: with FIELD access, JAXB writes the fields directly.
     */
    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
