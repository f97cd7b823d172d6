/*
 * Deploy-order step stored as a target, with fields that match those of the bundle's
 * TargetTypeOrder: the target type, its place in the order and an optional property pair, with the
 * version held in the inherited version field.
 */
package model.patchmodel;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * One step of a bundle's deploy order: a target type, its version and its place in the order.
 */
@XmlType(name = "DeployTargetOrder")
public class DeployTargetOrder extends AbstractBaseTarget {

    protected String targetType;
    public String getTargetType() { return targetType; }
    public void setTargetType(String targetType) { this.targetType = targetType; }

    /**
     * Kept as text; sorting on the raw string puts 10 before 2, so compare it as a number when
     * ordering steps.
     */
    protected String order;
    public String getOrder() { return order; }
    public void setOrder(String order) { this.order = order; }

    protected String propertyName;
    public String getPropertyName() { return propertyName; }
    public void setPropertyName(String propertyName) { this.propertyName = propertyName; }

    protected String propertyValue;
    public String getPropertyValue() { return propertyValue; }
    public void setPropertyValue(String propertyValue) { this.propertyValue = propertyValue; }
}
