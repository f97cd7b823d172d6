package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TDFileType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TDFileType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="file-resource-path" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TDFileType")
public class TaskDefFileType {

    /**
     * This holds a resource path string. It is marked required, yet it is still null when the
     * attribute is missing from the input.
     */
    @XmlAttribute(name = "file-resource-path", required = true)
    protected String fileResourcePath;

    /**
     * Gets the value of the fileResourcePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileResourcePath() {
        return fileResourcePath;
    }

    /**
     * Sets the value of the fileResourcePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileResourcePath(String value) {
        this.fileResourcePath = value;
    }

}
