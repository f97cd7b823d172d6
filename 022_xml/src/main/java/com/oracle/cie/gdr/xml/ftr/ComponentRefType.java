package com.oracle.cie.gdr.xml.ftr;

import com.oracle.cie.gdr.xml.cmn.RefType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for component-refType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="component-refType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://xmlns.oracle.com/cie/gdr/cmn>refType">
 *       &lt;attribute name="optional" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "component-refType")
public class ComponentRefType
        extends RefType
        implements Cloneable
{

    /**
     * A Boolean rather than a boolean, so an absent attribute stays distinguishable as null.
     */
    @XmlAttribute
    protected Boolean optional;

    /**
     * Gets the value of the optional property.
     */
    public boolean isOptional()
    {
        // A missing optional attribute counts as false, so the component is treated as mandatory
        // unless the attribute says otherwise.
        if (optional == null) {
            return false;
        }
        else {
            return optional.booleanValue();
        }
    }

    /**
     * Sets the value of the optional property.
     */
    public void setOptional(Boolean value)
    {
        this.optional = value;
    }

    /**
     * This is a shallow copy. It copies optional together with the inherited RefType fields.
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

}
