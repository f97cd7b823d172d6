/*
 * Enum that JAXB binds to the strings installed and notinstalled. value() returns a constant's
 * string, and fromValue maps it back.
 */
package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Whether a registered item is installed in the home.
 */
@XmlType(name = "statusType")
@XmlEnum
public enum StatusType {

    @XmlEnumValue("installed")
    INSTALLED("installed"),
    @XmlEnumValue("notinstalled")
    NOTINSTALLED("notinstalled");
    private final String value;

    StatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive match: "notinstalled" gives NOTINSTALLED, while "not installed" or null
     * throws IllegalArgumentException.
     */
    public static StatusType fromValue(String v) {
        for (StatusType c: StatusType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
