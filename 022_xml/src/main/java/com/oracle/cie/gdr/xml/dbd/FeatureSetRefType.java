package com.oracle.cie.gdr.xml.dbd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for feature-set-refType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="feature-set-refType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/dbd}feature-set-ref-baseType">
 *       &lt;attribute name="visible" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="external" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="generic" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="consumption-type" type="{http://xmlns.oracle.com/cie/gdr/dbd}consumption-typeType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-set-refType")
public class FeatureSetRefType extends FeatureSetRefBaseType implements Cloneable
{

    /**
     * All flags are Boolean so null marks an absent attribute; each getter applies its own
     * default.
     */
    @XmlAttribute
    protected Boolean visible;
    @XmlAttribute
    protected Boolean required;
    @XmlAttribute
    protected Boolean external;
    @XmlAttribute
    protected Boolean generic;
    @XmlAttribute(name = "consumption-type")
    protected ConsumptionTypeType consumptionType;

    /**
     * Gets the value of the visible property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isVisible()
    {
        // An absent visible means hidden here, which is the opposite of
        // FeatureSetGroupType.isVisible.
        if (visible == null) {
            return false;
        } else {
            return visible;
        }
    }

    /**
     * Sets the value of the visible property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setVisible(Boolean value)
    {
        this.visible = value;
    }

    /**
     * Gets the value of the required property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isRequired()
    {
        if (required == null) {
            return false;
        } else {
            return required;
        }
    }

    /**
     * Sets the value of the required property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setRequired(Boolean value)
    {
        this.required = value;
    }

    /**
     * Gets the value of the external property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isExternal()
    {
        if (external == null) {
            return false;
        } else {
            return external;
        }
    }

    /**
     * Sets the value of the external property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setExternal(Boolean value)
    {
        this.external = value;
    }

    /**
     * Gets the value of the generic property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isGeneric()
    {
        // generic is the only flag in this class that defaults to true when absent.
        if (generic == null) {
            return true;
        } else {
            return generic;
        }
    }

    /**
     * Sets the value of the generic property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setGeneric(Boolean value)
    {
        this.generic = value;
    }

    /**
     * Gets the value of the consumptionType property.
     * 
     * @return
     *     possible object is {@link ConsumptionTypeType }
     *     
     */
    public ConsumptionTypeType getConsumptionType()
    {
        // An absent consumption-type reads as UNRESTRICTED, so the getter never returns null even
        // though the field can be.
        if (consumptionType == null) {
            return ConsumptionTypeType.UNRESTRICTED;
        } else {
            return consumptionType;
        }
    }

    /**
     * Sets the value of the consumptionType property.
     * 
     * @param value
     *     allowed object is {@link ConsumptionTypeType }
     *     
     */
    public void setConsumptionType(ConsumptionTypeType value)
    {
        this.consumptionType = value;
    }

    /**
     * Shallow copy; consumptionType is an enum, so sharing it is harmless.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        return super.clone();

    }

}
