/*
 * Maps the variable type attribute's XML strings to enum constants and back; VariableType.getType
 * returns STRING when the attribute is absent.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "variable-typeType")
@XmlEnum
public enum VariableTypeType {

    @XmlEnumValue("string")
    STRING("string"),
    @XmlEnumValue("boolean")
    BOOLEAN("boolean"),
    @XmlEnumValue("number")
    NUMBER("number");
    private final String value;

    VariableTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks each constant's string with case-sensitive equals, so fromValue("number") returns
     * NUMBER, while "Number" or null throws IllegalArgumentException carrying the input.
     */
    public static VariableTypeType fromValue(String v) {
        for (VariableTypeType c: VariableTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
