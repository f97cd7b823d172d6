/*
 * Lists the library visibility values, each bound by JAXB to its lower-case XML text (none,
 * public, internal). fromValue maps text back by exact, case-sensitive match and throws
 * IllegalArgumentException for anything else, null included.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "library-visibilityType")
@XmlEnum
public enum LibraryVisibilityType {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("public")
    PUBLIC("public"),
    @XmlEnumValue("internal")
    INTERNAL("internal");
    private final String value;

    LibraryVisibilityType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static LibraryVisibilityType fromValue(String v) {
        for (LibraryVisibilityType c: LibraryVisibilityType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
