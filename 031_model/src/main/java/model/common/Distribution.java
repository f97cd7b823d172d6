package model.common;

import javax.xml.bind.annotation.XmlType;

/**
 * Distribution installed in an Oracle home.
 */
@XmlType(name = "Distribution")
public class Distribution extends AbstractBaseTarget {
}
