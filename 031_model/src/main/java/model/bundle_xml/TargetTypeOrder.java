package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of a bundle's deploy order.
 */
@XmlType(name = "target_type_order", propOrder = {"type", "version", "order", "propertyName", "propertyValue"})
public class TargetTypeOrder {

    String type;

    @XmlAttribute(name = "type", required = true)
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    String version;

    @XmlAttribute(name = "version")
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }

    String order;

    @XmlAttribute(name = "order", required = true)
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }

    String propertyName;

    @XmlAttribute(name = "property_name")
    public String getPropertyName() { return propertyName; }
    public void setPropertyName(String propertyName) { this.propertyName = propertyName; }

    String propertyValue;

    @XmlAttribute(name = "property_value")
    public String getPropertyValue() { return propertyValue; }
    public void setPropertyValue(String propertyValue) { this.propertyValue = propertyValue; }
}
