package com.oracle.cie.gdr.xml.lci;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * List of locales.
 * <p>
 * <pre>
 * &lt;complexType name="localesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="locale" type="{http://xmlns.oracle.com/cie/gdr/lci}localeType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "localesType", propOrder = {
    "locale"
})
public class LocalesType
    implements Cloneable
{

    // Stays null until getLocale is first called, or when no locale element was read; the getter
    // never returns null.
    protected List<LocaleType> locale;

    /**
     * Gets the value of the locale property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the locale property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLocale().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LocaleType }
     * 
     * 
     */
    public List<LocaleType> getLocale() {
        // Creating the list on demand lets callers add items without a null check; an empty list
        // still writes no locale elements.
        if (locale == null) {
            locale = new ArrayList<LocaleType>();
        }
        return this.locale;
    }

    // Shallow copy: the clone shares the same list instance, so adding to one adds to both.
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
