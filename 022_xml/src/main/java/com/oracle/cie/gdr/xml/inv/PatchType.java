package com.oracle.cie.gdr.xml.inv;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for patchType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="patchType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="patch-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unique-patch-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oh-diff" type="{http://xmlns.oracle.com/cie/gdr/inv}ohDiffType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "patchType")
public class PatchType
    implements Cloneable {

    /**
     * Explicit names are needed because the hyphenated attribute names differ from the field
     * names.
     */
    @XmlAttribute(name = "patch-id")
    protected String patchId;
    @XmlAttribute(name = "unique-patch-id")
    protected String uniquePatchId;
    @XmlAttribute(name = "oh-diff")
    protected OhDiffType ohDiff;

    /**
     * Gets the value of the patchId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatchId() {
        // Returned as read. Null means the attribute was absent.
        return patchId;
    }

    /**
     * Sets the value of the patchId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatchId(String value) {
        this.patchId = value;
    }

    /**
     * Gets the value of the uniquePatchId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUniquePatchId() {
        return uniquePatchId;
    }

    /**
     * Sets the value of the uniquePatchId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUniquePatchId(String value) {
        this.uniquePatchId = value;
    }

    /**
     * Gets the value of the ohDiff property.
     * 
     * @return
     *     possible object is
     *     {@link OhDiffType }
     *     
     */
    public OhDiffType getOhDiff() {
        // An absent oh-diff reads as BOTH. Setting null restores this, and marshalling then omits
        // the attribute.
        if (ohDiff == null) {
            return OhDiffType.BOTH;
        } else {
            return ohDiff;
        }
    }

    /**
     * Sets the value of the ohDiff property.
     * 
     * @param value
     *     allowed object is
     *     {@link OhDiffType }
     *     
     */
    public void setOhDiff(OhDiffType value) {
        this.ohDiff = value;
    }

    /**
     * Every field is an immutable String or enum value, so the shallow copy is fully independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
