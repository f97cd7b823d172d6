package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base type for loop statement nodes.
 * 
 * <p>This class type is a complex type.
 * 
 * <p>Java class for LoopStatementType complex type.
 * 
 * <pre>
 * &lt;complexType name="LoopStatementType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/wizard/wcf}KeywordEntryType">
 *       &lt;attribute name="loop-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoopStatementType")
@XmlSeeAlso({
    // Break and continue add no fields of their own. Only the element name and class tell them
    // apart, and both share the loop-id held here.
    ContinueType.class,
    BreakType.class
})
public class LoopStatementType
    extends KeywordEntryType
{

    // Here loop-id is optional, unlike on LoopType. A null value leaves it to the caller to choose
    // which enclosing loop is meant.
    @XmlAttribute(name = "loop-id")
    protected String loopId;

    /**
     * Gets the value of the loopId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoopId() {
        return loopId;
    }

    /**
     * Sets the value of the loopId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoopId(String value) {
        this.loopId = value;
    }

}
