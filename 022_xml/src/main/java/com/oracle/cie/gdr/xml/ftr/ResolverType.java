package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Specific resolver that is being used to resolve classes used by the merged
 * jar.
 * 
 *
 * <p>Java class for resolverType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="resolverType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/ftr}selectionType"&gt;
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resolverType")
public class ResolverType
    extends SelectionType
    implements Cloneable
{

    /**
     * This type attribute is required, in addition to the optional selection attributes inherited
     * from SelectionType. It is still unchecked here.
     */
    @XmlAttribute(required = true)
    protected String type;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * 
     * @see Cloneable
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The inherited SelectionType fields are copied by the same call.
        return super.clone();
    }

}
