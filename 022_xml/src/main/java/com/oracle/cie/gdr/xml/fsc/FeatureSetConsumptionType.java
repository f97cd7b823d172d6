package com.oracle.cie.gdr.xml.fsc;

import com.oracle.cie.gdr.xml.dbd.FeatureSetGroupType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java content class for feature-set-consumptionType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained
 * within this java content object.
 * <p/>
 * <pre>
 * &lt;complexType name="feature-set-consumptionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="distribution-group" type="{http://xmlns.oracle.com/cie/gdr/fsc}distribution-groupType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="feature-set-group" type="{http://xmlns.oracle.com/cie/gdr/dbd}feature-set-groupType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-set-consumptionType", propOrder = {
        "distributionGroup",
        "featureSetGroup"
})
public class FeatureSetConsumptionType
        implements Cloneable
{

    // The explicit element names map the hyphenated XML names to camel-case fields. Without them,
    // JAXB would look for elements named distributionGroup and featureSetGroup and bind nothing.
    @XmlElement(name = "distribution-group")
    protected List<DistributionGroupType> distributionGroup;
    // The element type comes from the dbd package, so that package's namespace rules govern how
    // its contents bind.
    @XmlElement(name = "feature-set-group")
    protected List<FeatureSetGroupType> featureSetGroup;
    // name and version are both required by the schema, but they remain null here until they are
    // set or unmarshalled. Nothing in the getters or setters validates them.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;

    /**
     * Gets the value of the distributionGroup property.
     * <p/> <p> This accessor method returns a reference to the live list, not
     * a snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the distributionGroup property.
     * <p/> <p> For example, to add a new item, do as follows: <pre>
     * getDistributionGroup().add(newItem); </pre>
     * <p/> <p> Objects of the following type(s) are allowed in the list {@link
     * DistributionGroupType }
     *
     * @return List
     */
    public List<DistributionGroupType> getDistributionGroup()
    {
        // Creates the list lazily, so a document with no distribution-group elements still gives
        // callers an empty list.
        if (distributionGroup == null) {
            distributionGroup = new ArrayList<DistributionGroupType>();
        }
        return this.distributionGroup;
    }

    /**
     * Gets the value of the featureSetGroup property. <p> This accessor method
     * returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the
     * JAXB object. This is why there is not a <CODE>set</CODE> method for the
     * featureSetGroup property.
     * <p/> <p> For example, to add a new item, do as follows: <pre>
     * getFeatureSetGroup().add(newItem); </pre>
     * <p/> <p> Objects of the following type(s) are allowed in the list {@link
     * FeatureSetGroupType }
     *
     * @return List
     */
    public List<FeatureSetGroupType> getFeatureSetGroup()
    {
        // Same lazy creation, so a document without feature-set-group elements yields an empty
        // list rather than null.
        if (featureSetGroup == null) {
            featureSetGroup = new ArrayList<FeatureSetGroupType>();
        }
        return this.featureSetGroup;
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

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String value)
    {
        this.version = value;
    }

    // This is a shallow copy. Both lists are shared with the original, so editing groups through
    // the clone also alters the source object.
    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }

}
