package com.oracle.cie.gdr.xml.inv;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ohDiffType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>ohDiffType is an enumerated datatype depicting which <p>Oracle Home the feature-set is part of.

 * <pre>
 * &lt;simpleType name="ohDiffType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="oh1"/>
 *     &lt;enumeration value="oh2"/>
 *     &lt;enumeration value="both"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ohDiffType")
@XmlEnum
public enum OhDiffType {

    @XmlEnumValue("oh1")
    OH_1("oh1"),
    @XmlEnumValue("oh2")
    OH_2("oh2"),
    @XmlEnumValue("both")
    BOTH("both");
    private final String value;

    OhDiffType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. Null or an unknown value throws
     * IllegalArgumentException with the input as message; no default is returned.
     */
    public static OhDiffType fromValue(String v) {
        for (OhDiffType c: OhDiffType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
