/*
 * Maps the three mode-type XML values to constants, each of which keeps its XML spelling for
 * value().
 */
package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * How a change-pair's after string is rewritten: forward slashes, doubled escapes, or for a
 * policy file.
 */
@XmlType(name = "mode-type")
@XmlEnum
public enum ModeType {

    @XmlEnumValue("forward")
    FORWARD("forward"),
    @XmlEnumValue("double")
    DOUBLE("double"),
    @XmlEnumValue("policy")
    POLICY("policy");

    private final String value;

    ModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "forward" gives FORWARD, while "Forward" or null
     * throws IllegalArgumentException.
     */
    public static ModeType fromValue(String v) {
        for (ModeType c : ModeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
