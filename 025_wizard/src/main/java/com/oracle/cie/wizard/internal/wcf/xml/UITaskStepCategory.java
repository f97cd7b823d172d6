package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The general category of a ui-task step.
 *               GENERIC - an intermediate step within the setup flow
 *               MILESTONE - a step representing a major milestone reached 
 *                           during the setup flow
 *               SUMMARY - a step providing a summary of what has 
 *                           been accomplished
 *               FINAL - the terminal step
 * 
 */
@XmlType(name = "UITaskStepCategory")
@XmlEnum
public enum UITaskStepCategory {

    /**
     * These constant names are the exact XML literals. Renaming one breaks existing documents.
     */
    GENERIC,
    MILESTONE,
    SUMMARY,
    FINAL;

    /**
     * This relies on the enum name equalling the schema literal.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive, throws on unknown literals and throws on null.
     */
    public static UITaskStepCategory fromValue(String v) {
        return valueOf(v);
    }

}
