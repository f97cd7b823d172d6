/*
 * JAXB binding for a script element: the script name in a required attribute and its location in
 * an optional one.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Script run while patching.
 */
@XmlType(name = "script", propOrder = {"name", "location"})
public class Script {

    String name;

    @XmlAttribute(name = "name", required = true)
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    String location;

    // Optional attribute: it stays null when absent on read, and JAXB writes no attribute for a
    // null value.
    @XmlAttribute(name = "location")
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
}
