package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Type of task formal attribute.
 * 
 * <p>Java class for TaskAttributesType.
 * 
 * <pre>
 * &lt;simpleType name="TaskAttributesType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LITERAL"/>
 *     &lt;enumeration value="BOOLEAN"/>
 *     &lt;enumeration value="ENUM"/>
 *     &lt;enumeration value="CLASS"/>
 *     &lt;enumeration value="RESOURCE"/>
 *     &lt;enumeration value="OBJECT_STORE_KEY"/>
 *     &lt;enumeration value="RESOURCE_KEY"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TaskAttributesType", namespace = "http://xmlns.oracle.com/cie/wizard/task-defs")
@XmlEnum
public enum TaskAttributesType {

    /**
     * These constant names are the XML literals exactly. Renaming a constant changes the accepted
     * document values.
     */
    LITERAL,
    BOOLEAN,
    ENUM,
    CLASS,
    RESOURCE,
    OBJECT_STORE_KEY,
    RESOURCE_KEY;

    /**
     * This relies on the enum name equalling the schema literal.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException on an unknown string. It
     * throws NullPointerException on null.
     */
    public static TaskAttributesType fromValue(String v) {
        return valueOf(v);
    }

}
