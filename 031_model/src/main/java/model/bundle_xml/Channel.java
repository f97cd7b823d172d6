/*
 * JAXB binding for a channel element whose only data, the channel name, is carried in its required
 * name attribute.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Package channel of a subpatch.
 */
@XmlType(name = "channel", propOrder = {"name"})
public class Channel {

    String name;

    @XmlAttribute(name = "name", required = true)
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
