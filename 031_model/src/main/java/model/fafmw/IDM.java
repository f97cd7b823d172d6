package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Identity management of an application suite instance.
 */
@XmlType(name = "IDM")
public class IDM extends AbstractBaseTarget {
}
