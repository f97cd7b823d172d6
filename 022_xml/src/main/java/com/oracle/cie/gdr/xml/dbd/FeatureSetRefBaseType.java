package com.oracle.cie.gdr.xml.dbd;

import com.oracle.cie.gdr.xml.cmn.RefType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for feature-set-ref-baseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="feature-set-ref-baseType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/common}refType">
 *       &lt;attribute name="selected" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-set-ref-baseType")
@XmlSeeAlso(FeatureSetRefType.class)
public class FeatureSetRefBaseType extends RefType implements Cloneable
{

    /**
     * Null means the attribute was absent; isSelected then reports true.
     */
    @XmlAttribute
    protected Boolean selected;

    /**
     * Gets the value of the selected property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isSelected()
    {
        // A missing selected attribute means selected.
        if (selected == null) {
            return true;
        } else {
            return selected;
        }
    }

    /**
     * Sets the value of the selected property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setSelected(Boolean value)
    {
        this.selected = value;
    }

    /**
     * Shallow copy, built on the RefType clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        return super.clone();

    }

}
