/*
 * JAXB binding for an rpm_file element whose file name is carried, as plain text, in its required
 * name attribute.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Package file of a subpatch.
 */
@XmlType(name = "rpm_file", propOrder = {"name"})
public class RpmFile {

    String name;

    @XmlAttribute(name = "name", required = true)
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
