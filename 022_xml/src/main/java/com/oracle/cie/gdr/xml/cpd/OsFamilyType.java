/*
 * Lists the two operating system families, bound by JAXB to the XML text windows and unix.
 * fromValue matches text exactly and case-sensitively and throws IllegalArgumentException
 * otherwise, so "Windows" or null fails.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "os-familyType")
@XmlEnum
public enum OsFamilyType {

    @XmlEnumValue("windows")
    WINDOWS("windows"),
    @XmlEnumValue("unix")
    UNIX("unix");
    private final String value;

    OsFamilyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static OsFamilyType fromValue(String v) {
        for (OsFamilyType c: OsFamilyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
