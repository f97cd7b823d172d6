package com.oracle.cie.gdr.xml.ftr;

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

    /**
     * The XmlEnumValue strings are the exact spellings matched in XML. Renaming a constant is
     * safe, but changing a string breaks existing documents.
     */
    @XmlEnumValue("runtime")
    RUNTIME("runtime"),
    @XmlEnumValue("manifest")
    MANIFEST("manifest"),
    @XmlEnumValue("interface")
    INTERFACE("interface"),
    @XmlEnumValue("client")
    CLIENT("client"),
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
     * Matching is exact and case-sensitive against the XML spelling: "mergedJar" matches,
     * "MERGED_JAR" and "mergedjar" do not.
     */
    public static LibraryLibraryType fromValue(String v) {
        for (LibraryLibraryType c: LibraryLibraryType.values()) {
            // Calling c.value.equals(v) means a null v matches nothing and falls through to the
            // exception rather than throwing NullPointerException here.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unknown or null value throws, with the offending string as the message.
        throw new IllegalArgumentException(v);
    }

}
