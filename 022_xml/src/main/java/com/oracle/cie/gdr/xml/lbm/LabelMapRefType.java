package com.oracle.cie.gdr.xml.lbm;

import com.oracle.cie.gdr.xml.cmn.RefType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for label-map-refType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="label-map-refType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cmn}ref-type">
 *       &lt;attribute name="top-level-dir" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="extension" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label-map-refType")
public class LabelMapRefType
    extends RefType
    implements Cloneable
{

    /**
     * The XML attribute name is hyphenated and differs from the field name. Renaming the field is
     * harmless, but changing this name breaks reading of existing documents.
     */
    @XmlAttribute(name = "top-level-dir")
    protected String topLevelDir;
    /**
     * This is kept as a Boolean so that an absent attribute can be told apart from an explicit
     * false. The getter folds both cases into false.
     */
    @XmlAttribute
    protected Boolean extension;

    /**
     * Gets the value of the topLevelDir property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTopLevelDir() {
        return topLevelDir;
    }

    /**
     * Sets the value of the topLevelDir property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTopLevelDir(String value) {
        this.topLevelDir = value;
    }

    /**
     * Gets the value of the extension property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isExtension() {
        // When the attribute is absent, the getter returns false. Only an explicit "true" in the
        // XML makes it return true.
        if (extension == null) {
            return false;
        } else {
            return extension;
        }
    }

    /**
     * Sets the value of the extension property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExtension(Boolean value) {
        this.extension = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The fields inherited from RefType are copied by reference, along
        // with the ones declared here.
        return super.clone();
    }

}
