package com.oracle.cie.gdr.xml.nfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for installer-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="installer-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/nfo}package-info" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/nfo}external-deps" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="platform" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "installer-infoType", propOrder = {
    "packageInfo",
    "externalDeps"
})
public class InstallerInfoType implements Cloneable {

    // Both child elements are optional. If either is missing from the XML, its getter returns
    // null.
    @XmlElement(name = "package-info")
    protected PackageInfoType packageInfo;
    @XmlElement(name = "external-deps")
    protected ExternalDepsType externalDeps;
    // This is a primitive int, so it defaults to 0 when unset. A value of 0 cannot be told apart
    // from a platform attribute that was missing, which the schema nevertheless marks as required.
    @XmlAttribute(required = true)
    protected int platform;

    /**
     * Gets the value of the packageInfo property.
     * 
     * @return
     *     possible object is
     *     {@link PackageInfoType }
     *     
     */
    public PackageInfoType getPackageInfo() {
        return packageInfo;
    }

    /**
     * Sets the value of the packageInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link PackageInfoType }
     *     
     */
    public void setPackageInfo(PackageInfoType value) {
        this.packageInfo = value;
    }

    /**
     * Gets the value of the externalDeps property.
     * 
     * @return
     *     possible object is
     *     {@link ExternalDepsType }
     *     
     */
    public ExternalDepsType getExternalDeps() {
        return externalDeps;
    }

    /**
     * Sets the value of the externalDeps property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExternalDepsType }
     *     
     */
    public void setExternalDeps(ExternalDepsType value) {
        this.externalDeps = value;
    }

    /**
     * Gets the value of the platform property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getPlatform() {
        return platform;
    }

    /**
     * Sets the value of the platform property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPlatform(int value) {
        this.platform = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The clone shares packageInfo and externalDeps with the original.
        return super.clone();
    }

}
