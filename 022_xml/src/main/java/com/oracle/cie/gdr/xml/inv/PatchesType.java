package com.oracle.cie.gdr.xml.inv;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for patchesType complex type.
 * <p>patchesType is the set of all patches detected by GDR per component.
 
 * <pre>
 * &lt;complexType name="patchesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/inv}patch" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "patchesType", propOrder = {
    "patch"
})
public class PatchesType implements Cloneable {

    // This field is null until first accessed. The element name "patch" comes from the field name.
    protected List<PatchType> patch;

    /**
     * Gets the value of the patch property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the patch property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPatch().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PatchType }
     * 
     * 
     */
    public List<PatchType> getPatch() {
        // Lazy creation means callers never see null. An empty list writes no elements.
        if (patch == null) {
            patch = new ArrayList<PatchType>();
        }
        return this.patch;
    }

    // The copy is shallow: it shares the same list and its PatchType entries.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();            
    }
}
