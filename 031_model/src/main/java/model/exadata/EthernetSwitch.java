/*
 * An Ethernet switch target whose only addition is a static type id, so setTargetTypeId changes it
 * for every EthernetSwitch.
 */
package model.exadata;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name="Ethernet_switch")
public class EthernetSwitch extends AbstractBaseTarget{
	
	protected static String targetTypeId = "oracle_exa_cisco";

	@Override
	public String getTargetTypeId() {
		return targetTypeId;
	}
	
	public void setTargetTypeId(String value) {
		targetTypeId = value;
	}
}
