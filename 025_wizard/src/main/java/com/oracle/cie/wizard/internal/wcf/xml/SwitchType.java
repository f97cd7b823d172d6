package com.oracle.cie.wizard.internal.wcf.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a conditional branch entry; based on the value of a
 * specified property, the action switches to different entry 
 * actions (by branch, where each branch corresponds to a potential
 * value for the property) or a defined default entry action.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for SwitchType complex type.
 * 
 * <pre>
 * &lt;complexType name="SwitchType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}KeywordEntryType">
 *       &lt;sequence>
 *         &lt;element name="branch" maxOccurs="unbounded" type="{http://xmlns.oracle.com/cie/wizard/wcf}BranchType"/>
 *         &lt;element name="default" type="{http://xmlns.oracle.com/cie/wizard/wcf}EntrySequenceType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="property" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="preexpand-if-unset" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SwitchType", propOrder = {
    "branches",
    "_default"
})
public class SwitchType
    extends KeywordEntryType
{

    // The schema requires at least one branch. The lazily created getter still returns an empty
    // list when none were read.
    @XmlElement(name = "branch", required = true)
    protected List<BranchType> branches;
    // The field name has a leading underscore because default is a Java keyword. The XML element
    // name stays "default".
    @XmlElement(name = "default")
    protected EntrySequenceType _default;
    // This names the property whose value selects a branch. It is marked required but is left null
    // if the attribute is missing.
    @XmlAttribute(required = true)
    protected String property;
    // This is kept as a raw string with no default applied. The getter returns null when the
    // attribute is absent.
    @XmlAttribute(name = "preexpand-if-unset")
    protected String preexpandIfUnset;

    /**
     * Gets the value of the branches property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the branches property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBranches().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BranchType }
     * 
     * 
     */
    public List<BranchType> getBranches() {
        // The list is created lazily, so a fresh or branchless switch gives an empty list rather
        // than null.
        if (branches == null) {
            branches = new ArrayList<BranchType>();
        }
        return this.branches;
    }

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link EntrySequenceType }
     *     
     */
    public EntrySequenceType getDefault() {
        // This may be null when there is no default element. Callers must handle the case where no
        // branch matches and no default exists.
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link EntrySequenceType }
     *     
     */
    public void setDefault(EntrySequenceType value) {
        this._default = value;
    }

    /**
     * Gets the value of the property property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProperty() {
        return property;
    }

    /**
     * Sets the value of the property property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProperty(String value) {
        this.property = value;
    }

    /**
     * Gets the value of the preexpandIfUnset property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreexpandIfUnset() {
        return preexpandIfUnset;
    }

    /**
     * Sets the value of the preexpandIfUnset property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreexpandIfUnset(String value) {
        this.preexpandIfUnset = value;
    }

}
