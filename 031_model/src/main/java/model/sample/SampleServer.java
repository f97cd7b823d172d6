/*
 * Sample server node with two links, both written by JAXB as ID references: the single
 * SampleSystem that contains it, and the list of SampleApp objects that belong to it, emitted in
 * that element order.
 */
package model.sample;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

@XmlType(name = "SampleServer", propOrder = {
        "contains", "memberOf"
})
public class SampleServer extends BaseSWComponent {

	private SampleSystem contains = null;
	public @XmlElement(required = true) @XmlIDREF SampleSystem getContains() {
		return contains;
	}
	public void setContains(SampleSystem contains) {
		this.contains = contains;
	}

	private List<SampleApp> memberOf = null;
	public @XmlElement @XmlIDREF List<SampleApp> getMemberOf() {
		return memberOf;
	}
	public void setMemberOf(List<SampleApp> memberOf) {
		this.memberOf = memberOf;
	}
}
