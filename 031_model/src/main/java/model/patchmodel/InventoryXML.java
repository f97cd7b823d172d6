package model.patchmodel;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Inventory XML of a patch.
 */
@XmlType(name = "InventoryXML")
public class InventoryXML extends AbstractBaseTarget {
}
