/*
 * JAXB model of a gateway component that carries optional binary and install directory paths, plus
 * a target type ID shared by the whole class.
 */
package model.siebel;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

@XmlType(name = "SiebelGateway", propOrder = {
        "binDir", "installDir"
})
public class SiebelGateway extends BaseSWComponent {

	// Shared by all gateways: calling setTargetTypeId on any instance replaces the value that
	// every instance returns.
	static String targetTypeId;
	@Override public String getTargetTypeId() { return targetTypeId; }
	public void setTargetTypeId(String targetTypeId) { SiebelGateway.targetTypeId = targetTypeId; }

	String binDir;
	String installDir;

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
}
