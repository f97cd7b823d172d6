package com.oracle.cie.gdr.xml.dbd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for root-mappingType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="root-mappingType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="symbol" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="mode" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "root-mappingType", propOrder = {
    "symbol"
})
@XmlSeeAlso({
    // Lets a JAXB context built from this class also know the subclass, so mapping elements bind
    // as MappingType.
    MappingType.class
})
public class RootMappingType implements Cloneable
{

    // Without XmlElement the element name comes from the field; entries are NMTOKEN strings, not
    // checked here.
    protected List<String> symbol;
    // Free-form string; no default is applied when absent.
    @XmlAttribute
    protected String mode;

    /**
     * Gets the value of the symbol property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the symbol property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSymbol().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSymbol()
    {
        // Lazily created so the getter never returns null; MappingType inherits this list.
        if (symbol == null) {
            symbol = new ArrayList<String>();
        }
        return this.symbol;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getMode()
    {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setMode(String value)
    {
        this.mode = value;
    }

    // Shallow copy; the symbol list is shared with the clone.
    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();

    }

}
