/*
 * JAXB model of a server component with optional version and directory strings and a required ID
 * link to its SiebelEnterprise; propOrder emits the elements alphabetically, not in field order.
 */
package model.siebel;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

@XmlType(name = "SiebelServer", propOrder = {
        "binDir",
        "enterprise",
        "installDir",
        "siebelVersion"
})
public class SiebelServer extends BaseSWComponent {

	// One static value per class, so setting it through any server instance changes what every
	// SiebelServer reports.
	static String targetTypeId;
	@Override public String getTargetTypeId() { return targetTypeId; }
	public void setTargetTypeId(String targetTypeId) { SiebelServer.targetTypeId = targetTypeId; }

	String siebelVersion;
	String binDir;
	String installDir;

	public @XmlElement(required = false) String getSiebelVersion() {
		return siebelVersion;
	}
	public void setSiebelVersion(String siebelVersion) {
		this.siebelVersion = siebelVersion;
	}
	public @XmlElement(required = false) String getBinDir() {
		return binDir;
	}
	public void setBinDir(String binDir) {
		this.binDir = binDir;
	}
	public @XmlElement(required = false) String getInstallDir() {
		return installDir;
	}
	public void setInstallDir(String installDir) {
		this.installDir = installDir;
	}

	// Written as the enterprise's ID, so the referenced SiebelEnterprise has to appear elsewhere
	// in the same document to resolve when reading.
	private SiebelEnterprise enterprise = null;
	public @XmlElement(required = true) @XmlIDREF SiebelEnterprise getEnterprise() {
		return enterprise;
	}
	public void setEnterprise(SiebelEnterprise enterprise) {
		this.enterprise = enterprise;
	}
}
