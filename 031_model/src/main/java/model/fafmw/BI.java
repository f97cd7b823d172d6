package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Business intelligence of an application suite instance.
 */
@XmlType(name = "BI")
public class BI extends AbstractBaseTarget {
}
