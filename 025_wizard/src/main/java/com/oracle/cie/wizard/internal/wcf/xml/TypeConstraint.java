package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;


/**
 * One allowed value (ENUM) or base class (CLASS) of a task property.
 * 
 * <p>Java class for TypeConstraint complex type.
 * 
 * <pre>
 * &lt;complexType name="TypeConstraint">
 *   &lt;simpleContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeConstraint", namespace = "http://xmlns.oracle.com/cie/wizard/task-defs")
public class TypeConstraint {

    /**
     * Bound to the element's text content through field access. There is no setter, so JAXB writes
     * the field directly when unmarshalling.
     */
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

}
