package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Product of a fusion product family.
 */
@XmlType(name = "FusionProduct")
public class FusionProduct extends AbstractBaseTarget {
}
