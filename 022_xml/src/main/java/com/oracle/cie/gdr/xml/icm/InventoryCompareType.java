package com.oracle.cie.gdr.xml.icm;

import com.oracle.cie.gdr.xml.inv.OracleHomeType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for inventory-compareType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="inventory-compareType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="oracle-home" type="{http://xmlns.oracle.com/cie/gdr/inv}oracle-homeType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="oracle_home1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oracle_home2" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inventory-compareType", propOrder = {
    "oracleHome"
})
public class InventoryCompareType implements Cloneable {

    // required only affects schema generation and marshalling. Unmarshalling a document without
    // this element still leaves the field null.
    @XmlElement(name = "oracle-home", required = true)
    protected OracleHomeType oracleHome;
    // The attribute names contain underscores, unlike the hyphenated names elsewhere. Keep the
    // explicit name, because the field name would not match.
    @XmlAttribute(name = "oracle_home1")
    protected String oracleHome1;
    @XmlAttribute(name = "oracle_home2")
    protected String oracleHome2;

    /**
     * Gets the value of the oracleHome property.
     * 
     * @return
     *     possible object is
     *     {@link OracleHomeType }
     *     
     */
    public OracleHomeType getOracleHome() {
        return oracleHome;
    }

    /**
     * Sets the value of the oracleHome property.
     * 
     * @param value
     *     allowed object is
     *     {@link OracleHomeType }
     *     
     */
    public void setOracleHome(OracleHomeType value) {
        this.oracleHome = value;
    }

    /**
     * Gets the value of the oracleHome1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOracleHome1() {
        return oracleHome1;
    }

    /**
     * Sets the value of the oracleHome1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOracleHome1(String value) {
        this.oracleHome1 = value;
    }

    /**
     * Gets the value of the oracleHome2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOracleHome2() {
        return oracleHome2;
    }

    /**
     * Sets the value of the oracleHome2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOracleHome2(String value) {
        this.oracleHome2 = value;
    }

    // The copy is shallow: both objects share the same OracleHomeType tree. Deep-copy it before
    // mutating one side.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();  
    }
}
