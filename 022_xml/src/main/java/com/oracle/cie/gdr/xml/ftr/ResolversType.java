package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Resolvers are used to find classes and resources that are included in the
 * merged jar
 * 
 *
 * <p>Java class for resolversType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="resolversType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}resolver" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}manifest-resolver" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resolversType", propOrder = {
    "resolver",
    "manifestResolver"
})
public class ResolversType
    implements Cloneable
{

    // A resolvers element can hold any number of resolver elements but at most one
    // manifest-resolver, which is why one is a list and the other a single field.
    protected List<ResolverType> resolver;
    // The explicit name maps the hyphenated XML element, and propOrder places it after every
    // resolver element.
    @XmlElement(name = "manifest-resolver")
    protected ManifestResolverType manifestResolver;

    /**
     * Gets the value of the resolver property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resolver property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResolver().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResolverType }
     * 
     * 
     */
    public List<ResolverType> getResolver() {
        // Lazily creating the list makes an absent resolver list read as empty.
        if (resolver == null) {
            resolver = new ArrayList<ResolverType>();
        }
        return this.resolver;
    }

    /**
     * Gets the value of the manifestResolver property.
     * 
     * @return
     *     possible object is
     *     {@link ManifestResolverType }
     *     
     */
    public ManifestResolverType getManifestResolver() {
        return manifestResolver;
    }

    /**
     * Sets the value of the manifestResolver property.
     * 
     * @param value
     *     allowed object is
     *     {@link ManifestResolverType }
     *     
     */
    public void setManifestResolver(ManifestResolverType value) {
        this.manifestResolver = value;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy, so the resolver list and the manifestResolver object are shared
        // with the original.
        return super.clone();
    }

}
