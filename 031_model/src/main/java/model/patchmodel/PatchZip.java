package model.patchmodel;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Zip file of a patch package.
 */
@XmlType(name = "PatchZip")
public class PatchZip extends AbstractBaseTarget {
}
