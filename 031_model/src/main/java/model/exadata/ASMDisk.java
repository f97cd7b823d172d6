package model.exadata;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Disk of an ASM instance.
 */
@XmlType(name = "ASMDisk")
public class ASMDisk extends AbstractBaseTarget {
}
