package com.oracle.cie.gdr.xml.dei;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/dei}refcount" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "refcountsType", propOrder = {
        "refcount"
})
public class RefcountsType
    implements Cloneable
{

    // Holds the refcount entries in order. It stays null until it is first read or unmarshalled.
    protected List<RefcountType> refcount;

    /**
     * Gets the value of the refcount property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the refcount property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRefcount().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RefcountType }
     * 
     * 
     */
    public List<RefcountType> getRefcount() {
        // Creates the list lazily, so an empty refcounts element reads back as an empty list.
        if (refcount == null) {
            refcount = new ArrayList<RefcountType>();
        }
        return this.refcount;
    }

    // This is a shallow copy. The refcount list is shared between the clone and the original.
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
