/*
 * Top of the sample hierarchy: a target whose memberOf list refers by ID to the SampleServer
 * objects it holds, the reverse of SampleServer's contains link.
 */
package model.sample;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "SampleSystem", propOrder = {
        "memberOf"
})
public class SampleSystem extends AbstractBaseTarget {

	private List<SampleServer> memberOf = null;
	public @XmlElement @XmlIDREF List<SampleServer> getMemberOf() {
		return memberOf;
	}
	public void setMemberOf(List<SampleServer> memberOf) {
		this.memberOf = memberOf;
	}
}
