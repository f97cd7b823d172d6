package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for library-visibilityType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="library-visibilityType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="public"/>
 *     &lt;enumeration value="internal"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "library-visibilityType")
@XmlEnum
public enum LibraryVisibilityType {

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

    /**
     * Matching is exact and case-sensitive. Only "public" and "internal" are accepted, and
     * anything else, including null, throws.
     */
    public static LibraryVisibilityType fromValue(String v) {
        for (LibraryVisibilityType c: LibraryVisibilityType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
