package oracle.opatch.system.bundle.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for BundleType.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="bundleType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="emagent"/>
 *     <enumeration value="GC"/>
 *     <enumeration value="GI_BUNDLE"/>
 *     <enumeration value="EXA_BUNDLE11"/>
 *     <enumeration value="EXA_BUNDLE12"/>
 *     <enumeration value="EXA_BUNDLE13"/>
 *     <enumeration value="EXA_BUNDLE14"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 */
@XmlType(name = "bundleType")
@XmlEnum
public enum BundleType {

    /**
     * Only constants whose name differs from the XML text need XmlEnumValue; GC and GI_BUNDLE map
     * by their constant names.
     */
    @XmlEnumValue("emagent")
    EMAGENT("emagent"),
    GC("GC"),
    GI_BUNDLE("GI_BUNDLE"),
    @XmlEnumValue("EXA_BUNDLE11")
    EXA_BUNDLE_11("EXA_BUNDLE11"),
    @XmlEnumValue("EXA_BUNDLE12")
    EXA_BUNDLE_12("EXA_BUNDLE12"),
    @XmlEnumValue("EXA_BUNDLE13")
    EXA_BUNDLE_13("EXA_BUNDLE13"),
    @XmlEnumValue("EXA_BUNDLE14")
    EXA_BUNDLE_14("EXA_BUNDLE14");
    private final String value;

    BundleType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive, so "gc" or "emAgent" throws IllegalArgumentException
     * with the input as its message; null also throws.
     */
    public static BundleType fromValue(String v) {
        for (BundleType c: BundleType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
