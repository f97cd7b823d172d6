package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for includeExcludeMergeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="includeExcludeMergeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cpd}selectionType">
 *       &lt;attribute name="match-entry" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "includeExcludeMergeType")
public class IncludeExcludeMergeType
    extends SelectionType
    implements Cloneable
{

    /**
     * Boolean stays null when absent, so marshalling omits the attribute.
     */
    @XmlAttribute(name = "match-entry")
    protected Boolean matchEntry;

    /**
     * Gets the value of the matchEntry property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMatchEntry() {
        // An absent match-entry reads as false.
        if (matchEntry == null) {
            return false;
        } else {
            return matchEntry;
        }
    }

    /**
     * Sets the value of the matchEntry property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMatchEntry(Boolean value) {
        this.matchEntry = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy including the inherited selection state.
        return super.clone();
    }

}
