/*
 * Patching tool choices, bound by JAXB as strings equal to each constant's name.
 */
package model.patchmodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlEnum(String.class)
@XmlType(name = "patching_tools")
public enum PatchingTool {

    OPATCH,
    NONOPATCH,
    EXAPATCH;

}
