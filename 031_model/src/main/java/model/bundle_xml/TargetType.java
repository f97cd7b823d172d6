/*
 * JAXB binding for a target_type element with four text attributes, of which only type is
 * required. TargetTypeOrder extends it, so each deploy-order entry carries these same attributes
 * plus its own order attribute.
 */
package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Target type a subpatch applies to: the type id, its version and an optional property that must match.
 */
@XmlType(name = "target_type", propOrder = {"type", "version", "propertyName", "propertyValue"})
public class TargetType {

    String type;

    @XmlAttribute(name = "type", required = true)
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    String version;

    @XmlAttribute(name = "version")
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    // Bound to the XML attribute property_name, not propertyName; this and the version and
    // property value stay null when their attributes are absent.
    String propertyName;

    @XmlAttribute(name = "property_name")
    public String getPropertyName() { return propertyName; }
    public void setPropertyName(String propertyName) { this.propertyName = propertyName; }

    // Set independently of propertyName, so either one can be present without the other.
    String propertyValue;

    @XmlAttribute(name = "property_value")
    public String getPropertyValue() { return propertyValue; }
    public void setPropertyValue(String propertyValue) { this.propertyValue = propertyValue; }
}
