/*
 * JAXB binding for an automation entry whose one property, the file location, travels in the
 * element's required location attribute as plain text.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Automation file that comes with a bundle.
 */
@XmlType(name = "automation", propOrder = {"location"})
public class Automation {

    String location;

    @XmlAttribute(name = "location", required = true)
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
}
