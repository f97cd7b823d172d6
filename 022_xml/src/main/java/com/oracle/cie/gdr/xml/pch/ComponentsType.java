package com.oracle.cie.gdr.xml.pch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for componentsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="componentsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="component" type="{http://xmlns.oracle.com/cie/gdr/ftr}component-refType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "componentsType", propOrder = {
    "component"
})
public class ComponentsType
    implements Cloneable
{

    // This list holds the ftr package's ComponentRefType, not the one in this package, as the
    // schema's component-refType comes from the ftr namespace. Keep the full name so the import
    // does not change which type is bound.
    protected List<com.oracle.cie.gdr.xml.ftr.ComponentRefType> component;

    /**
     * Gets the value of the component property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the component property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComponent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.oracle.cie.gdr.xml.ftr.ComponentRefType }
     * 
     * 
     */
    public List<com.oracle.cie.gdr.xml.ftr.ComponentRefType> getComponent() {
        // Created lazily on the first get, so the list is never null once read and an empty list
        // marshals to nothing.
        if (component == null) {
            component = new ArrayList<com.oracle.cie.gdr.xml.ftr.ComponentRefType>();
        }
        return this.component;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy: the clone shares the component list and its elements.
        return super.clone();
    }

}
