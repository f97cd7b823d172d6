package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Product of an application suite's product family.
 */
@XmlType(name = "FusionProduct")
public class FusionProduct extends AbstractBaseTarget {
}
