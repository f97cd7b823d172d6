package com.oracle.cie.wizard.internal.wcf.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of root task definitions document.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for TaskDefinitionsType complex type.
 * 
 * <pre>
 * &lt;complexType name="TaskDefinitionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="taskdef" type="{http://xmlns.oracle.com/cie/wizard/task-defs}TaskDefinitionType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskDefinitionsType", namespace = "http://xmlns.oracle.com/cie/wizard/task-defs", propOrder = {
    "taskDefs"
})
public class TaskDefinitionsType {

    // The taskdef elements are optional, so a document with no definitions gives an empty list
    // through the getter.
    @XmlElement(name = "taskdef")
    protected List<TaskDefinitionType> taskDefs;
    // The name and version attributes are both required by the schema, but neither is checked
    // here. Unmarshalling leaves a missing one null.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;
    // The namespace attribute is optional and has no default applied, so the getter may return
    // null.
    @XmlAttribute
    protected String namespace;

    /**
     * Gets the value of the taskDefs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the taskDefs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTaskDefs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TaskDefinitionType }
     * 
     * 
     */
    public List<TaskDefinitionType> getTaskDefs() {
        // The list is created lazily, so this never returns null.
        if (taskDefs == null) {
            taskDefs = new ArrayList<TaskDefinitionType>();
        }
        return this.taskDefs;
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

}
