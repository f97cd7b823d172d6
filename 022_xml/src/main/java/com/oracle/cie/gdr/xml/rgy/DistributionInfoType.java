package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for distribution-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="distribution-infoType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/rgy}base-info-referenceType">
 *       &lt;sequence>
 *         &lt;element name="features" type="{http://xmlns.oracle.com/cie/gdr/rgy}featuresType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="install-date" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "distribution-infoType", propOrder = {
    "features"
})
public class DistributionInfoType
    extends BaseInfoReferenceType
    implements Cloneable
{

    // Comes after the inherited sessions element in document order. May be null, because features
    // is optional.
    protected FeaturesType features;
    // The dateTime schema type keeps the time zone and time of day when the value is written back.
    @XmlAttribute(name = "install-date")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar installDate;

    /**
     * Gets the value of the features property.
     * 
     * @return
     *     possible object is
     *     {@link FeaturesType }
     *     
     */
    public FeaturesType getFeatures() {
        // May return null when there is no features element.
        return features;
    }

    /**
     * Sets the value of the features property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeaturesType }
     *     
     */
    public void setFeatures(FeaturesType value) {
        this.features = value;
    }

    /**
     * Gets the value of the installDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getInstallDate() {
        // Null when the install-date attribute is absent, because it is optional here, unlike on
        // PatchInfoType.
        return installDate;
    }

    /**
     * Sets the value of the installDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setInstallDate(XMLGregorianCalendar value) {
        // Stores the given calendar object itself, not a copy.
        this.installDate = value;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy: features and installDate are shared objects.
        return super.clone();
    }

}
