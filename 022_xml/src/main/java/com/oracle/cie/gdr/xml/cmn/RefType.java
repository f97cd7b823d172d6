package com.oracle.cie.gdr.xml.cmn;

import com.oracle.cie.gdr.xml.dbd.FeatureSetRefBaseType;
import com.oracle.cie.gdr.xml.dei.ComponentType;
import com.oracle.cie.gdr.xml.dei.FeatureType;
import com.oracle.cie.gdr.xml.lbm.LabelMapRefType;
import com.oracle.cie.gdr.xml.pch.ComponentRefType;
import com.oracle.cie.gdr.xml.rgy.BaseInfoReferenceType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for refType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="refType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://xmlns.oracle.com/cie/gdr/cmn}nameType" />
 *       &lt;attribute name="version" use="required" type="{http://xmlns.oracle.com/cie/gdr/cmn}versionType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "refType")
@XmlSeeAlso({
    // Lists the subclasses so that a JAXB context built from this class also knows them. It can
    // then bind and marshal them polymorphically, for example with xsi:type. Removing an entry can
    // make instances of that subclass fail to marshal as their own type.
    FeatureType.class,
    ComponentType.class,
    LabelMapRefType.class,
    FeatureSetRefBaseType.class,
    BaseInfoReferenceType.class,
    ComponentRefType.class,
    com.oracle.cie.gdr.xml.ftr.ComponentRefType.class,
    com.oracle.cie.gdr.xml.nfo.FeatureType.class
})
public class RefType
    implements Cloneable
{

    // Required is only checked on schema validation or by tooling. Without validation, a document
    // lacking the name attribute unmarshals with name left null.
    @XmlAttribute(required = true)
    protected String name;
    // Same rule as name: a missing version attribute gives null unless validation is enabled.
    @XmlAttribute(required = true)
    protected String version;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy. Both fields are immutable Strings, so the copy is
        // fully independent here, but subclasses with lists inherit this shallow behaviour.
        return super.clone();
    }

}
