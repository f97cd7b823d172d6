package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for includeExcludeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="includeExcludeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cpd}selectionType">
 *       &lt;attribute name="os-family" type="{http://xmlns.oracle.com/cie/gdr/cpd}os-familyType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "includeExcludeType")
public class IncludeExcludeType
    extends SelectionType
    implements Cloneable
{

    /**
     * An enum attribute: null when absent. A value that is not listed typically also ends up null.
     */
    @XmlAttribute(name = "os-family")
    protected OsFamilyType osFamily;

    /**
     * Gets the value of the osFamily property.
     * 
     * @return
     *     possible object is
     *     {@link OsFamilyType }
     *     
     */
    public OsFamilyType getOsFamily() {
        return osFamily;
    }

    /**
     * Sets the value of the osFamily property.
     * 
     * @param value
     *     allowed object is
     *     {@link OsFamilyType }
     *     
     */
    public void setOsFamily(OsFamilyType value) {
        this.osFamily = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy; the enum constant is shared, which is harmless.
        return super.clone();
    }

}
