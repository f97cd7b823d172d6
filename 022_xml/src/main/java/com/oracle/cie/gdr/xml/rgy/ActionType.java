/*
 * Enum that JAXB binds to the lowercase strings install, upgrade, patch and deinstall. Each
 * constant keeps its string for value() and fromValue.
 */
package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * What an install session did to the home.
 */
@XmlType(name = "actionType")
@XmlEnum
public enum ActionType {

    @XmlEnumValue("install")
    INSTALL("install"),
    @XmlEnumValue("upgrade")
    UPGRADE("upgrade"),
    @XmlEnumValue("patch")
    PATCH("patch"),
    @XmlEnumValue("deinstall")
    DEINSTALL("deinstall");
    private final String value;

    ActionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup: "patch" gives PATCH, while "Patch" or null throws
     * IllegalArgumentException.
     */
    public static ActionType fromValue(String v) {
        for (ActionType c: ActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
