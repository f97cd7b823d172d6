/*
 * Maps the rule type attribute's XML strings to enum constants and back, so JAXB can read and
 * write RuleType's type attribute.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "rule-typeType")
@XmlEnum
public enum RuleTypeType {

    @XmlEnumValue("build")
    BUILD("build"),
    @XmlEnumValue("runtime")
    RUNTIME("runtime"),
    @XmlEnumValue("both")
    BOTH("both");
    private final String value;

    RuleTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Checks each constant's string with case-sensitive equals, so "build" gives BUILD, but
     * "Build" or null matches nothing and throws IllegalArgumentException carrying the input.
     */
    public static RuleTypeType fromValue(String v) {
        for (RuleTypeType c: RuleTypeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
