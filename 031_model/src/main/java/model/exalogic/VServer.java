package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VServer complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VServer">
 *   &lt;complexContent>
 *     &lt;extension base="{}ExalogicBase">
 *       &lt;sequence>
 *         &lt;element name="domainName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hasAutomaticRecovery" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="hasStorageAccess" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="isRunning" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="orchestration" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VServer", propOrder = {
    "domainName",
    "hasAutomaticRecovery",
    "hasStorageAccess",
    "isRunning",
    "orchestration"
})
public class VServer
    extends ExalogicBase
{

    // Optional; null when the element is absent.
    protected String domainName;
    // These flags are Boolean objects, so each may be null when its element is missing. Unboxing
    // them directly can throw NullPointerException.
    protected Boolean hasAutomaticRecovery;
    protected Boolean hasStorageAccess;
    // The field name starts with "is", so the generated getter becomes isIsRunning. Renaming the
    // field changes the XML element name as well.
    protected Boolean isRunning;
    protected String orchestration;

    /**
     * Gets the value of the domainName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * Sets the value of the domainName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDomainName(String value) {
        this.domainName = value;
    }

    /**
     * Gets the value of the hasAutomaticRecovery property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasAutomaticRecovery() {
        // Returns null, not false, when the flag was never supplied.
        return hasAutomaticRecovery;
    }

    /**
     * Sets the value of the hasAutomaticRecovery property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasAutomaticRecovery(Boolean value) {
        this.hasAutomaticRecovery = value;
    }

    /**
     * Gets the value of the hasStorageAccess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isHasStorageAccess() {
        return hasStorageAccess;
    }

    /**
     * Sets the value of the hasStorageAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setHasStorageAccess(Boolean value) {
        this.hasStorageAccess = value;
    }

    /**
     * Gets the value of the isRunning property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsRunning() {
        // Three states: true, false, or null when the element was absent.
        return isRunning;
    }

    /**
     * Sets the value of the isRunning property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsRunning(Boolean value) {
        // Passing null removes the element on the next marshal.
        this.isRunning = value;
    }

    /**
     * Gets the value of the orchestration property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrchestration() {
        return orchestration;
    }

    /**
     * Sets the value of the orchestration property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrchestration(String value) {
        this.orchestration = value;
    }

}
