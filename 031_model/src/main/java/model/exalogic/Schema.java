package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * One device entry of a schema list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Schema")
public class Schema
    extends AbstractBaseTarget
{
}
