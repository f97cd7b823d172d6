package com.oracle.cie.gdr.xml.ftr;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition of a feature set. Contains descriptive data the dependency graph
 * and library configuration of the feature set.
 * 
 *
 * <p>Java class for feature-set-defType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="feature-set-defType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}components" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}compatibility" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}dependencies" minOccurs="0"/&gt;
 *         &lt;element ref="{http://xmlns.oracle.com/cie/gdr/ftr}libraries" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="display-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="display-name-key" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="description-key" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="multi-version" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="rm-prod" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="consumption-type" type="{http://xmlns.oracle.com/cie/gdr/ftr}consumptionTypeType" /&gt;
 *       &lt;attribute name="third-party" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-set-defType", propOrder = {
    "components",
    "compatibility",
    "dependencies",
    "libraries"
})
public class FeatureSetDefType
    implements Cloneable
{

    // Field access means JAXB reads and writes these fields directly, so the getters and setters
    // below are skipped during marshalling and unmarshalling. The field order must stay in step
    // with propOrder, which fixes the element order the schema sequence requires.
    protected List<ComponentsType> components;
    protected CompatibilityType compatibility;
    protected Dependency dependencies;
    protected LibrariesType libraries;
    // Required only in the schema sense. Nothing here checks it, so an instance built in code can
    // carry a null name until it is validated.
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;
    @XmlAttribute(name = "display-name", required = true)
    protected String displayName;
    @XmlAttribute(name = "display-name-key")
    protected String displayNameKey;
    @XmlAttribute
    protected String description;
    @XmlAttribute(name = "description-key")
    protected String descriptionKey;
    @XmlAttribute(name = "multi-version")
    protected Boolean multiVersion;
    @XmlAttribute(name = "rm-prod")
    protected String rmProd;
    @XmlAttribute(name = "consumption-type")
    protected ConsumptionTypeType consumptionType;
    @XmlAttribute(name = "third-party")
    protected Boolean thirdParty;

    /**
     * Gets the value of the components property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the components property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComponents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ComponentsType }
     * 
     * 
     */
    public List<ComponentsType> getComponents() {
        // Lazy creation means an absent or empty components element reads as an empty list, never
        // null. Callers can therefore add without a null check.
        if (components == null) {
            components = new ArrayList<ComponentsType>();
        }
        // This is the live list, so edits made by a caller change what gets marshalled.
        return this.components;
    }

    /**
     * Gets the value of the compatibility property.
     * 
     * @return
     *     possible object is
     *     {@link CompatibilityType }
     *     
     */
    public CompatibilityType getCompatibility() {
        return compatibility;
    }

    /**
     * Sets the value of the compatibility property.
     * 
     * @param value
     *     allowed object is
     *     {@link CompatibilityType }
     *     
     */
    public void setCompatibility(CompatibilityType value) {
        this.compatibility = value;
    }

    /**
     * Gets the value of the dependencies property.
     * 
     * @return
     *     possible object is
     *     {@link Dependency }
     *     
     */
    public Dependency getDependencies() {
        return dependencies;
    }

    /**
     * Sets the value of the dependencies property.
     * 
     * @param value
     *     allowed object is
     *     {@link Dependency }
     *     
     */
    public void setDependencies(Dependency value) {
        this.dependencies = value;
    }

    /**
     * Gets the value of the libraries property.
     * 
     * @return
     *     possible object is
     *     {@link LibrariesType }
     *     
     */
    public LibrariesType getLibraries() {
        return libraries;
    }

    /**
     * Sets the value of the libraries property.
     * 
     * @param value
     *     allowed object is
     *     {@link LibrariesType }
     *     
     */
    public void setLibraries(LibrariesType value) {
        this.libraries = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets the value of the displayNameKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayNameKey() {
        return displayNameKey;
    }

    /**
     * Sets the value of the displayNameKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayNameKey(String value) {
        this.displayNameKey = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the descriptionKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescriptionKey() {
        return descriptionKey;
    }

    /**
     * Sets the value of the descriptionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescriptionKey(String value) {
        this.descriptionKey = value;
    }

    /**
     * Gets the value of the multiVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMultiVersion() {
        // An unset attribute reads as false, so callers cannot tell "absent" from an explicit
        // false through this getter.
        if (multiVersion == null) {
            return false;
        } else {
            // Auto-unboxing is safe here because null was handled above.
            return multiVersion;
        }
    }

    /**
     * Sets the value of the multiVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMultiVersion(Boolean value) {
        this.multiVersion = value;
    }

    /**
     * Gets the value of the rmProd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRmProd() {
        return rmProd;
    }

    /**
     * Sets the value of the rmProd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRmProd(String value) {
        this.rmProd = value;
    }

    /**
     * Gets the value of the consumptionType property.
     * 
     * @return
     *     possible object is
     *     {@link ConsumptionTypeType }
     *     
     */
    public ConsumptionTypeType getConsumptionType() {
        // A missing consumption-type reads as UNRESTRICTED. Writing null through the setter
        // restores that default rather than storing a distinct value.
        if (consumptionType == null) {
            return ConsumptionTypeType.UNRESTRICTED;
        } else {
            return consumptionType;
        }
    }

    /**
     * Sets the value of the consumptionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConsumptionTypeType }
     *     
     */
    public void setConsumptionType(ConsumptionTypeType value) {
        this.consumptionType = value;
    }

    /**
     * Gets the value of the thirdParty property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isThirdParty() {
        // Unlike isMultiVersion, this returns the boxed field as is, so it yields null when the
        // attribute is absent. Unboxing the result directly can throw NullPointerException.
        return thirdParty;
    }

    /**
     * Sets the value of the thirdParty property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setThirdParty(Boolean value) {
        this.thirdParty = value;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone is a shallow copy. The components list and the nested compatibility,
        // dependencies and libraries objects stay shared with the original, so changing one copy's
        // list changes the other.
        return super.clone();
    }

}
