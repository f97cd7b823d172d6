package model.common;

import javax.xml.bind.annotation.XmlType;

/**
 * Configuration manager of a product home.
 */
@XmlType(name = "OCM")
public class OCM extends AbstractBaseTarget {
}
