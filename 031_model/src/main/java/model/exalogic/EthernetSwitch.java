/*
 * Binds an Ethernet switch to XML with the fields of ExalogicBase alone, adding none of its own.
 */
package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EthernetSwitch")
public class EthernetSwitch
    extends ExalogicBase
{

}
