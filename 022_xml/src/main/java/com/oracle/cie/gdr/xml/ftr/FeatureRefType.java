package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for feature-refType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="feature-refType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="version-range" type="{http://xmlns.oracle.com/cie/gdr/ftr}VersionRange" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="reciprocal" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-refType", propOrder = {
        "versionRange"
})
public class FeatureRefType
        implements Cloneable
{

    // The explicit element name maps version-range to this field. The list stays null until it is
    // first accessed.
    @XmlElement(name = "version-range")
    protected List<VersionRange> versionRange;
    // name is required by the schema but not checked here. It is null until it is set or
    // unmarshalled.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String version;
    @XmlAttribute
    protected Boolean reciprocal;

    /**
     * Gets the value of the versionRange property.
     * <p/> <p> This accessor method returns a reference to the live list, not
     * a snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the versionRange property.
     * <p/> <p> For example, to add a new item, do as follows: <pre>
     * getVersionRange().add(newItem); </pre>
     * <p/> <p> Objects of the following type(s) are allowed in the list {@link
     * VersionRange }
     *
     * @return List
     */
    public List<VersionRange> getVersionRange()
    {
        if (versionRange == null) {
            versionRange = new ArrayList<VersionRange>();
        }
        return this.versionRange;
    }

    /**
     * Gets the value of the name property.
     *
     * @return String
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return String
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(String value)
    {
        this.version = value;
    }

    /**
     * Gets the value of the reciprocal property.
     */
    public boolean isReciprocal()
    {
        // A missing reciprocal attribute counts as false, so a reference is one-way unless the
        // attribute says otherwise.
        if (reciprocal == null) {
            return false;
        }
        else {
            return reciprocal.booleanValue();
        }
    }

    /**
     * Sets the value of the reciprocal property.
     */
    public void setReciprocal(Boolean value)
    {
        this.reciprocal = value;
    }

    // This is a shallow copy. The versionRange list is shared with the original.
    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

}
