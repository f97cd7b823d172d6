package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for library-libraryType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="library-libraryType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="none"/>
 *     &lt;enumeration value="runtime"/>
 *     &lt;enumeration value="manifest"/>
 *     &lt;enumeration value="interface"/>
 *     &lt;enumeration value="client"/>
 *     &lt;enumeration value="mergedJar"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "library-libraryType")
@XmlEnum
public enum LibraryLibraryType {

    @XmlEnumValue("none")
    NONE("none"),
    @XmlEnumValue("runtime")
    RUNTIME("runtime"),
    @XmlEnumValue("manifest")
    MANIFEST("manifest"),
    @XmlEnumValue("interface")
    INTERFACE("interface"),
    @XmlEnumValue("client")
    CLIENT("client"),
    /**
     * The Java constant name differs from the XML literal, which is camel-case mergedJar.
     * Conversion must go through value and fromValue, not name or valueOf.
     */
    @XmlEnumValue("mergedJar")
    MERGED_JAR("mergedJar");
    private final String value;

    LibraryLibraryType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive exact match on the XML literal, so "MergedJar" or "NONE" is rejected. A null
     * argument throws NullPointerException from String.equals on the left-hand side being
     * non-null? No: c.value.equals(null) returns false, so null reaches the throw and raises
     * IllegalArgumentException.
     */
    public static LibraryLibraryType fromValue(String v) {
        for (LibraryLibraryType c: LibraryLibraryType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // An unknown or null literal raises IllegalArgumentException, with the offending value as
        // the message.
        throw new IllegalArgumentException(v);
    }

}
