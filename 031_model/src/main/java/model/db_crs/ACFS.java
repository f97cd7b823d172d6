package model.db_crs;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Cluster file system of a storage manager cluster or a node's high-availability stack.
 */
@XmlType(name = "ACFS")
public class ACFS extends AbstractBaseTarget {
}
