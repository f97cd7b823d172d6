package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Includes and excludes jars which are packaged inside the merged jar. 'name'
 * represents relative path within the jar.
 * 
 *
 * <p>Java class for includeExcludeMergeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="includeExcludeMergeType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/ftr}selectionType"&gt;
 *       &lt;attribute name="match-entry" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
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
     * Inherits every selection attribute from SelectionType and adds only this flag. An absent
     * attribute is read as false.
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

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The inherited fields are copied by the same super.clone call.
        return super.clone();
    }

}
