package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Service of the control plane.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicControlPlaneService")
public class ExalogicControlPlaneService
    extends ServiceEntry
{
}
