package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * SOA resource bundle installed in a middleware home.
 */
@XmlType(name = "SOAResourceBundle")
public class SOAResourceBundle extends AbstractBaseTarget {
}
