/*
 * JAXB model of an enterprise that ties together one required gateway, its servers and its web
 * servers, each written as an ID reference in that element order. The target type ID belongs to
 * the class rather than to each object.
 */
package model.siebel;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.SystemInterface;

@XmlType(name = "SiebelEnterprise", propOrder = {
        "gateway", "servers", "webServers"
})
public class SiebelEnterprise extends SystemInterface {

	// Static, so one value serves every SiebelEnterprise: the instance setter below changes it for
	// all of them, while each other Siebel class keeps its own separate copy.
	static String targetTypeId;
	@Override public String getTargetTypeId() { return targetTypeId; }
	public void setTargetTypeId(String targetTypeId) { SiebelEnterprise.targetTypeId = targetTypeId; }

	private List<SiebelWebServer> webServers = null;
	public @XmlElement @XmlIDREF List<SiebelWebServer> getWebServers() {
		return webServers;
	}
	public void setWebServers(List<SiebelWebServer> webServers) {
		this.webServers = webServers;
	}

	private List<SiebelServer> servers = null;
	public @XmlElement @XmlIDREF List<SiebelServer> getServers() {
		return servers;
	}
	public void setServers(List<SiebelServer> servers) {
		this.servers = servers;
	}

	private SiebelGateway gateway = null;
	public @XmlElement(required = true) @XmlIDREF SiebelGateway getGateway() {
		return gateway;
	}
	public void setGateway(SiebelGateway gateway) {
		this.gateway = gateway;
	}
}
