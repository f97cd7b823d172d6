package model.db_crs;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Network interface of a node's high-availability stack.
 */
@XmlType(name = "HASNETIF")
public class HASNETIF extends AbstractBaseTarget {
}
