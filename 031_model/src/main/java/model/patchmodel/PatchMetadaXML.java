package model.patchmodel;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Patch metadata XML of a patch package.
 */
@XmlType(name = "PatchMetadaXML")
public class PatchMetadaXML extends AbstractBaseTarget {
}
