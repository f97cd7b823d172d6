/*
 * JAXB binding for a system_target_type element: the system type in a required type attribute and
 * its version in an optional one.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The engineered system a bundle is for.
 */
@XmlType(name = "system_target_type", propOrder = {"type", "version"})
public class SystemTargetType {

    String type;

    @XmlAttribute(name = "type", required = true)
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    String version;

    // Not required, so this may be null after reading.
    @XmlAttribute(name = "version")
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
}
