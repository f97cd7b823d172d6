package model.exalogic;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			Represents a type of network
 * 		
 * 
 * <p>Java class for NetworkType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="NetworkType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Eth"/>
 *     &lt;enumeration value="IPoIB"/>
 *     &lt;enumeration value="IPoIB_private"/>
 *     &lt;enumeration value="EoIB"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "NetworkType")
@XmlEnum
public enum NetworkType {

    /**
     * The XML text differs from the constant name, for example "IPoIB" maps to I_PO_IB.
     */
    @XmlEnumValue("Eth")
    ETH("Eth"),
    @XmlEnumValue("IPoIB")
    I_PO_IB("IPoIB"),
    @XmlEnumValue("IPoIB_private")
    I_PO_IB_PRIVATE("IPoIB_private"),
    @XmlEnumValue("EoIB")
    EO_IB("EoIB");
    private final String value;

    NetworkType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case sensitive: "eth" is rejected.
     */
    public static NetworkType fromValue(String v) {
        for (NetworkType c: NetworkType.values()) {
            // A null argument matches nothing, because equals on null returns false. It therefore
            // reaches the throw below.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown text fails loudly instead of returning null.
        throw new IllegalArgumentException(v);
    }

}
