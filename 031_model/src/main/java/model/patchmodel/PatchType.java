package model.patchmodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is used to create a schema. The values created for the patch type
 * should match the entries of the enum.
 */
@XmlEnum(String.class)
@XmlType(name = "patch_types")
public enum PatchType {

    ENGSYSTEM,
    EXALOGIC_ONEOFF,
    EXALOGIC_PSU,
    EXALOGIC_UPGRADE,
    SINGLETON,
    BUNDLE,
    UNKNOWN,
    COMPOSITE;
}
