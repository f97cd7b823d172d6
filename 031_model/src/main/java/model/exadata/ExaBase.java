/*
 * Base for Exadata component targets, adding an optional IP string and ID-referenced links to a
 * host, key-value pairs and end-user credentials. Subclasses such as IBNetwork and IBSwitch
 * inherit these mapped properties.
 */
package model.exadata;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;
import model.common.Host;
import model.exalogic.KeyValuePair;
import model.exalogic.UserCredentials;

@XmlType(name = "ExaBase", propOrder = {
    "IP",
	"endUserCredentials",
	"host",
	"keyValuePair"})
public class ExaBase extends AbstractBaseTarget{
	protected String IP;
	@XmlElement(required=false) 
	public String getIP() {
	    return this.IP;
	}
	public void setIP(String value) {
	    this.IP = value;
	}
	
	
	//RUNS_ON to Host
	private Host host = null;
	@XmlIDREF @XmlElement
	public Host getHost() {
		return host;
	}
	public void setHost(Host h) {
        this.host = h;
    }
	
	private List<KeyValuePair> keyValuePair = null;
	@XmlIDREF @XmlElement
	public List<KeyValuePair > getKeyValuePair(){
		return keyValuePair;
	}
	public void setKeyValuePair(List<KeyValuePair> val){
		this.keyValuePair = val;
	}
	
	// Marked required, but it starts null like the other lists; each credential is written as its
	// ID, so the credential objects must be in the same document.
	private List<UserCredentials> endUserCredentials = null;
	@XmlIDREF @XmlElement
	(required=true)
	public List<UserCredentials> getEndUserCredentials() {
		return endUserCredentials;
	}
	public void setEndUserCredentials(List<UserCredentials> value) {
        this.endUserCredentials = value;
    }
}
