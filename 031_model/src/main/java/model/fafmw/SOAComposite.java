package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * SOA composite installed in a middleware home.
 */
@XmlType(name = "SOAComposite")
public class SOAComposite extends AbstractBaseTarget {
}
