package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * List of libraries this feature produces
 * 
 *
 * <p>Java class for librariesType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="librariesType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}library" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "librariesType", propOrder = {
    "library"
})
public class LibrariesType
    implements Cloneable
{

    // A null list and an empty library element both read as an empty list through getLibrary.
    protected List<LibraryType> library;

    /**
     * Gets the value of the library property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the library property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLibrary().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LibraryType }
     * 
     * 
     */
    public List<LibraryType> getLibrary() {
        // Creates the list on first access, so even a read-only call leaves a non-null empty list
        // behind.
        if (library == null) {
            library = new ArrayList<LibraryType>();
        }
        return this.library;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy, so the clone and the original share one library list.
        return super.clone();
    }

}
