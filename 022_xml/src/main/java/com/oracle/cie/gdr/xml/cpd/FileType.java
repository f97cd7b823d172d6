package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for fileType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="fileType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cpd}fileBaseType">
 *       &lt;attribute name="jarentry" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="size" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="symlink" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fileType")
public class FileType
    extends FileBaseType
    implements Cloneable
{

    @XmlAttribute
    protected String jarentry;
    /**
     * A boxed Long, so an absent size is null. Unboxing without a null check throws
     * NullPointerException.
     */
    @XmlAttribute
    protected Long size;
    @XmlAttribute
    protected String symlink;

    /**
     * Gets the value of the jarentry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJarentry() {
        return jarentry;
    }

    /**
     * Sets the value of the jarentry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJarentry(String value) {
        this.jarentry = value;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setSize(Long value) {
        this.size = value;
    }

    /**
     * Gets the value of the symlink property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSymlink() {
        return symlink;
    }

    /**
     * Sets the value of the symlink property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSymlink(String value) {
        this.symlink = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // Copies the three attributes and, shallowly, the inherited modifier and rule lists.
        return super.clone();
    }

}
