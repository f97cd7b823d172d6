package model.common;

import javax.xml.bind.annotation.XmlType;

/**
 * Distribution installed in a product home.
 */
@XmlType(name = "Distribution")
public class Distribution extends AbstractBaseTarget {
}
