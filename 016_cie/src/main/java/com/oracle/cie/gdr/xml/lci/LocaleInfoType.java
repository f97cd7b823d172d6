package com.oracle.cie.gdr.xml.lci;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Language descriptions.
 * <p>
 * <pre>
 * &lt;complexType name="locale-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="locales" type="{http://xmlns.oracle.com/cie/gdr/lci}localesType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "locale-infoType", propOrder = {
    "locales"
})
public class LocaleInfoType
    implements Cloneable
{

    // Null means the optional locales element was absent; it is not created lazily, so callers
    // must check for null before use.
    protected LocalesType locales;

    /**
     * Gets the value of the locales property.
     * 
     * @return
     *     possible object is
     *     {@link LocalesType }
     *     
     */
    public LocalesType getLocales() {
        return locales;
    }

    /**
     * Sets the value of the locales property.
     * 
     * @param value
     *     allowed object is
     *     {@link LocalesType }
     *     
     */
    public void setLocales(LocalesType value) {
        this.locales = value;
    }

    // Object.clone is shallow: the copy shares the same LocalesType, so changing its list changes
    // both copies.
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
