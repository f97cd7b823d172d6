package com.oracle.cie.gdr.xml.inv;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for oracle-homeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="oracle-homeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/inv}distributions" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="dir" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nextgen-version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oracle-homeType", propOrder = {
    "distributions"
})
public class OracleHomeType implements Cloneable {

    // With no @XmlElement, the element name is the field name "distributions", which matches the
    // schema ref.
    protected DistributionsType distributions;
    @XmlAttribute
    protected String dir;
    // The explicit name is needed because the field "nextgenVersion" differs from
    // "nextgen-version".
    @XmlAttribute(name = "nextgen-version")
    protected String nextgenVersion;

    /**
     * Gets the value of the distributions property.
     * 
     * @return
     *     possible object is
     *     {@link DistributionsType }
     *     
     */
    public DistributionsType getDistributions() {
        // Null when the element is absent, since minOccurs is 0.
        return distributions;
    }

    /**
     * Sets the value of the distributions property.
     * 
     * @param value
     *     allowed object is
     *     {@link DistributionsType }
     *
     */
    public void setDistributions(DistributionsType value) {
        this.distributions = value;
    }

    /**
     * Gets the value of the dir property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDir() {
        return dir;
    }

    /**
     * Sets the value of the dir property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDir(String value) {
        this.dir = value;
    }

    /**
     * Gets the value of the nextgenVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNextgenVersion() {
        return nextgenVersion;
    }

    /**
     * Sets the value of the nextgenVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNextgenVersion(String value) {
        this.nextgenVersion = value;
    }

    // The copy is shallow, so the whole DistributionsType tree is shared with the original.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();           
    }
}
