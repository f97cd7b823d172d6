package model.db_crs;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Cluster file system of an ASM cluster or a HAS.
 */
@XmlType(name = "ACFS")
public class ACFS extends AbstractBaseTarget {
}
