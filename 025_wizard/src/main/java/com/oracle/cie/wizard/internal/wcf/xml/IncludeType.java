package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A nested wizard control file to include at this point in the 
 *           current execution context.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for IncludeType complex type.
 * 
 * <pre>
 * &lt;complexType name="IncludeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}KeywordEntryType">
 *       &lt;attribute name="file" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="target" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lazy-expansion" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IncludeType")
public class IncludeType
    extends KeywordEntryType
{

    /**
     * This attribute is optional, so it stays null when absent. Callers must handle a null file.
     */
    @XmlAttribute
    protected String file;
    /**
     * The target attribute is marked required for schema generation, but plain unmarshalling still
     * leaves it null when it is missing.
     */
    @XmlAttribute(required = true)
    protected String target;
    /**
     * The Boolean wrapper keeps "absent" apart from an explicit false, which lets marshalling omit
     * the attribute.
     */
    @XmlAttribute(name = "lazy-expansion")
    protected Boolean lazyExpansion;

    /**
     * Gets the value of the file property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFile(String value) {
        this.file = value;
    }

    /**
     * Gets the value of the target property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTarget(String value) {
        this.target = value;
    }

    /**
     * Gets the value of the lazyExpansion property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLazyExpansion() {
        // An absent lazy-expansion attribute reads as false, so expansion is eager unless the
        // attribute is set to true.
        if (lazyExpansion == null) {
            return false;
        } else {
            return lazyExpansion;
        }
    }

    /**
     * Sets the value of the lazyExpansion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLazyExpansion(Boolean value) {
        this.lazyExpansion = value;
    }

}
