package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for registryType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="registryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="distributions" type="{http://xmlns.oracle.com/cie/gdr/rgy}distributionsType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="home" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="platform" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="sessions" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registryType", propOrder = {
    "distributions"
})
public class RegistryType
    implements Cloneable
{

    // May be null, because distributions is minOccurs 0.
    protected DistributionsType distributions;
    // Required by the schema, but stays null until set.
    @XmlAttribute(required = true)
    protected String home;
    // A boxed Integer so an absent attribute stays unset and is left out when written.
    @XmlAttribute
    protected Integer platform;
    // This is an attribute of type int here, separate from the sessions element on the info types.
    @XmlAttribute
    protected Integer sessions;

    /**
     * Gets the value of the distributions property.
     * 
     * @return
     *     possible object is
     *     {@link DistributionsType }
     *     
     */
    public DistributionsType getDistributions() {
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
     * Gets the value of the home property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHome() {
        return home;
    }

    /**
     * Sets the value of the home property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHome(String value) {
        this.home = value;
    }

    /**
     * Gets the value of the platform property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getPlatform() {
        // An absent platform reads as 0, so 0 cannot be told apart from a missing value through
        // this getter.
        if (platform == null) {
            return 0;
        } else {
            return platform;
        }
    }

    /**
     * Sets the value of the platform property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPlatform(Integer value) {
        this.platform = value;
    }

    /**
     * Gets the value of the sessions property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getSessions() {
        // An absent sessions attribute reads as 0. Reading the field directly is the only way to
        // see that it was missing.
        if (sessions == null) {
            return 0;
        } else {
            return sessions;
        }
    }

    /**
     * Sets the value of the sessions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSessions(Integer value) {
        this.sessions = value;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy that shares the distributions object.
        return super.clone();
    }

}
