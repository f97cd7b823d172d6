/*
 * JAXB model of a web server that points back to its SiebelEnterprise by ID, the counterpart of
 * the enterprise's webServers list.
 */
package model.siebel;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

@XmlType(name = "SiebelWebServer", propOrder = {
        "enterprise"
})
public class SiebelWebServer extends BaseSWComponent {

	// Class-wide value: the instance setter overwrites it for every web server.
	static String targetTypeId;
	@Override public String getTargetTypeId() { return targetTypeId; }
	public void setTargetTypeId(String targetTypeId) { SiebelWebServer.targetTypeId = targetTypeId; }

	private SiebelEnterprise enterprise = null;
	public @XmlElement(required = true) @XmlIDREF SiebelEnterprise getEnterprise() {
		return enterprise;
	}
	public void setEnterprise(SiebelEnterprise enterprise) {
		this.enterprise = enterprise;
	}
}
