package com.oracle.cie.gdr.xml.dbd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mappingType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="mappingType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/dbd}root-mappingType">
 *       &lt;attribute name="directory" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="replicate" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mappingType")
public class MappingType extends RootMappingType implements Cloneable
{

    /**
     * directory is required by the schema, but null is still possible in code.
     */
    @XmlAttribute(required = true)
    protected String directory;
    @XmlAttribute
    protected Boolean replicate;

    /**
     * Gets the value of the directory property.
     * 
     * @return
     *     possible object is {@link String }
     *
     */
    public String getDirectory()
    {
        return directory;
    }

    /**
     * Sets the value of the directory property.
     * 
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setDirectory(String value)
    {
        this.directory = value;
    }

    /**
     * Gets the value of the replicate property.
     * 
     * @return
     *     possible object is {@link Boolean }
     *
     */
    public boolean isReplicate()
    {
        // Absent replicate means true.
        if (replicate == null) {
            return true;
        } else {
            return replicate;
        }
    }

    /**
     * Sets the value of the replicate property.
     * 
     * @param value
     *     allowed object is {@link Boolean }
     *
     */
    public void setReplicate(Boolean value)
    {
        this.replicate = value;
    }

    /**
     * Shallow copy; the inherited symbol list is shared with the clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {

        return super.clone();

    }

}
