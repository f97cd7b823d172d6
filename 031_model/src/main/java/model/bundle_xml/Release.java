/*
 * JAXB binding for a release element that holds one required version attribute, kept as text and
 * not parsed or compared here.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Release reached after patching.
 */
@XmlType(name = "release", propOrder = {"version"})
public class Release {

    String version;

    @XmlAttribute(name = "version", required = true)
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
}
