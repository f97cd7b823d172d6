package com.oracle.cie.gdr.xml.inv;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for componentsType complex type.
 * <p>componentsType is the set of all components detected by GDR per <p>feature-set.
 * 
 * 
 * <pre>
 * &lt;complexType name="componentsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/inv}component" maxOccurs="unbounded" minOccurs="0"/>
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
public class ComponentsType implements Cloneable {

    // This field stays null until the getter is first called or unmarshalling fills it. Read it
    // through getComponent() rather than directly.
    protected List<ComponentType> component;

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
     * {@link ComponentType }
     * 
     * 
     */
    public List<ComponentType> getComponent() {
        // Lazy creation means callers never see null, and an empty list marshals to no elements.
        if (component == null) {
            component = new ArrayList<ComponentType>();
        }
        return this.component;
    }

    // The copy is shallow: it shares the same list object, so adding to one copy's list changes
    // the other.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();  
    }
}
