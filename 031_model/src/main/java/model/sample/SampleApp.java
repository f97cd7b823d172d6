/*
 * Model node for a sample application that points at the one SampleServer containing it; JAXB
 * writes that link as the server's ID, not as a nested element.
 */
package model.sample;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

@XmlType(name = "SampleApp", propOrder = {
        "contains"
})
public class SampleApp extends BaseSWComponent {

	private SampleServer contains = null;
    public @XmlElement(required = true) @XmlIDREF SampleServer getContains() {
    	return contains;
    }
    public void setContains(SampleServer contains) {
    	this.contains = contains;
    }
}
