package model.patchmodel;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Automation XML of a patch package.
 */
@XmlType(name = "AutomationXml")
public class AutomationXml extends AbstractBaseTarget {
}
