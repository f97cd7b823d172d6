package model.exadata;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Disk of a storage manager instance.
 */
@XmlType(name = "ASMDisk")
public class ASMDisk extends AbstractBaseTarget {
}
