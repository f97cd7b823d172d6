package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Directory server of an application suite instance.
 */
@XmlType(name = "LDAP")
public class LDAP extends AbstractBaseTarget {
}
