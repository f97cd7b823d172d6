package com.oracle.cie.gdr.xml.pli;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Platform properties.
 * <p>
 * <pre>
 * &lt;complexType name="platform-propertiesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="os-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-arch" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-ver" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="data-model" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-name-prefix" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-arch-suffix" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="directory-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="word-type" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="misc-info" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platform-propertiesType")
public class PlatformPropertiesType
    implements Cloneable
{

    /**
     * Every string attribute here reads as the empty string when absent. Null and "" are therefore
     * indistinguishable through the getters, though only null omits the attribute on output.
     */
    @XmlAttribute(name = "os-name")
    protected String osName;
    @XmlAttribute(name = "os-arch")
    protected String osArch;
    @XmlAttribute(name = "os-ver")
    protected String osVer;
    @XmlAttribute(name = "data-model")
    protected String dataModel;
    @XmlAttribute(name = "os-name-prefix")
    protected String osNamePrefix;
    @XmlAttribute(name = "os-arch-suffix")
    protected String osArchSuffix;
    @XmlAttribute(name = "directory-name")
    protected String directoryName;
    /**
     * Boxed so that an absent attribute can be told apart from zero. The getters hide this by
     * returning 0 for absent.
     */
    @XmlAttribute(name = "word-type")
    protected Integer wordType;
    @XmlAttribute(name = "misc-info")
    protected Integer miscInfo;

    /**
     * Gets the value of the osName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsName() {
        // The empty-string fallback lets callers concatenate or compare without null checks.
        if (osName == null) {
            return "";
        } else {
            return osName;
        }
    }

    /**
     * Sets the value of the osName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsName(String value) {
        this.osName = value;
    }

    /**
     * Gets the value of the osArch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsArch() {
        if (osArch == null) {
            return "";
        } else {
            return osArch;
        }
    }

    /**
     * Sets the value of the osArch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsArch(String value) {
        this.osArch = value;
    }

    /**
     * Gets the value of the osVer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsVer() {
        if (osVer == null) {
            return "";
        } else {
            return osVer;
        }
    }

    /**
     * Sets the value of the osVer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsVer(String value) {
        this.osVer = value;
    }

    /**
     * Gets the value of the dataModel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataModel() {
        if (dataModel == null) {
            return "";
        } else {
            return dataModel;
        }
    }

    /**
     * Sets the value of the dataModel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataModel(String value) {
        this.dataModel = value;
    }

    /**
     * Gets the value of the osNamePrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsNamePrefix() {
        if (osNamePrefix == null) {
            return "";
        } else {
            return osNamePrefix;
        }
    }

    /**
     * Sets the value of the osNamePrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsNamePrefix(String value) {
        this.osNamePrefix = value;
    }

    /**
     * Gets the value of the osArchSuffix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsArchSuffix() {
        if (osArchSuffix == null) {
            return "";
        } else {
            return osArchSuffix;
        }
    }

    /**
     * Sets the value of the osArchSuffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsArchSuffix(String value) {
        this.osArchSuffix = value;
    }

    /**
     * Gets the value of the directoryName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDirectoryName() {
        if (directoryName == null) {
            return "";
        } else {
            return directoryName;
        }
    }

    /**
     * Sets the value of the directoryName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDirectoryName(String value) {
        this.directoryName = value;
    }

    /**
     * Gets the value of the wordType property.
     * 
     */
    public int getWordType() {
        // An absent word-type reads as 0, the same as an explicit 0.
        if (wordType == null) {
            return 0;
        } else {
            return wordType;
        }
    }

    /**
     * Sets the value of the wordType property.
     * 
     */
    public void setWordType(Integer value) {
        this.wordType = value;
    }

    /**
     * Gets the value of the miscInfo property.
     * 
     */
    public int getMiscInfo() {
        // An absent misc-info reads as 0, the same as an explicit 0.
        if (miscInfo == null) {
            return 0;
        } else {
            return miscInfo;
        }
    }

    /**
     * Sets the value of the miscInfo property.
     * 
     */
    public void setMiscInfo(Integer value) {
        this.miscInfo = value;
    }

    /**
     * Shallow copy; all fields are immutable String or Integer, so the copies do not interfere.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
