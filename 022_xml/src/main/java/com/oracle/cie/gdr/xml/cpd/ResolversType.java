package com.oracle.cie.gdr.xml.cpd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for resolversType complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="resolversType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="resolver" type="resolverType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="manifest-resolver" type="manifestResolverType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resolversType", propOrder = { "resolver", "manifestResolver" })
public class ResolversType implements Cloneable {

    // Null until first read through getResolver; zero or more resolver elements come before the
    // single optional manifest-resolver, as propOrder sets.
    protected List<ResolverType> resolver;
    @XmlElement(name = "manifest-resolver")
    protected ManifestResolverType manifestResolver;

    /**
     * Gets the value of the resolver property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the resolver property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getResolver().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link ResolverType }
     *
     *
     */
    public List<ResolverType> getResolver() {
        if (resolver == null) {
            resolver = new ArrayList<ResolverType>();
        }
        return this.resolver;
    }

    /**
     * Gets the value of the manifestResolver property.
     *
     * @return possible object is {@link ManifestResolverType }
     *
     */
    public ManifestResolverType getManifestResolver() {
        return manifestResolver;
    }

    /**
     * Sets the value of the manifestResolver property.
     *
     * @param value
     *            allowed object is {@link ManifestResolverType }
     *
     */
    public void setManifestResolver(ManifestResolverType value) {
        this.manifestResolver = value;
    }

    // Shallow copy: the resolver list and manifestResolver object are shared with the original.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
