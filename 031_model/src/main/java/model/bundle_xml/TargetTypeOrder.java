package model.bundle_xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of a bundle's deploy order: a target type with its place in the order.
 */
@XmlType(name = "target_type_order", propOrder = {"order"})
public class TargetTypeOrder extends TargetType {

    // Kept as the text written in XML. As text "10" sorts before "2", so parse it before ordering
    // entries.
    String order;

    @XmlAttribute(name = "order", required = true)
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }
}
