/*
 * JAXB binding for an os element: the name goes in a required attribute and the version in an
 * optional one, both kept as plain text.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Operating system a subpatch is for.
 */
@XmlType(name = "os", propOrder = {"name", "version"})
public class OS {

    String name;

    @XmlAttribute(name = "name", required = true)
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    String version;

    // Optional attribute, so this stays null when the element has no version.
    @XmlAttribute(name = "version")
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
}
