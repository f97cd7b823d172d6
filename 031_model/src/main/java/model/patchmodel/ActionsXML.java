package model.patchmodel;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Actions XML of a patch.
 */
@XmlType(name = "ActionsXML")
public class ActionsXML extends AbstractBaseTarget {
}
