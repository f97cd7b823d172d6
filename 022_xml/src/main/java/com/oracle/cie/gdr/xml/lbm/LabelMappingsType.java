package com.oracle.cie.gdr.xml.lbm;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for label-mappingsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="label-mappingsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="component-mapping" type="{http://xmlns.oracle.com/cie/gdr/lbm}component-mappingType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label-mappingsType", propOrder = {
    "componentMapping"
})
public class LabelMappingsType implements Cloneable {

    // The field is named "componentMapping" but binds to the element "component-mapping". A
    // document with no such children leaves the field null until the getter is called.
    @XmlElement(name = "component-mapping")
    protected List<ComponentMappingType> componentMapping;

    /**
     * Gets the value of the componentMapping property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the componentMapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComponentMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ComponentMappingType }
     * 
     * 
     */
    public List<ComponentMappingType> getComponentMapping() {
        // Creating the list lazily means an unmarshalled document with zero mappings still yields
        // an empty list, never null.
        if (componentMapping == null) {
            componentMapping = new ArrayList<ComponentMappingType>();
        }
        return this.componentMapping;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. Both objects share the same list, so adding a mapping through
        // one object also shows it through the other.
        return super.clone();
    }

}
