package oracle.opatch.system.bundle.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for targetTypes.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * <simpleType name="targetTypes">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="crs"/>
 *     <enumeration value="siha"/>
 *     <enumeration value="rac"/>
 *     <enumeration value="sidb"/>
 *     <enumeration value="oms"/>
 *     <enumeration value="emagent"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 */
@XmlType(name = "targetTypes")
@XmlEnum
public enum TargetTypes {

    @XmlEnumValue("crs")
    CRS("crs"),
    @XmlEnumValue("siha")
    SIHA("siha"),
    @XmlEnumValue("rac")
    RAC("rac"),
    @XmlEnumValue("sidb")
    SIDB("sidb"),
    @XmlEnumValue("oms")
    OMS("oms"),
    @XmlEnumValue("emagent")
    EMAGENT("emagent");
    private final String value;

    TargetTypes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup is exact and case-sensitive on the lower-case XML text, such as "rac"; any other
     * string throws IllegalArgumentException.
     */
    public static TargetTypes fromValue(String v) {
        for (TargetTypes c: TargetTypes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
