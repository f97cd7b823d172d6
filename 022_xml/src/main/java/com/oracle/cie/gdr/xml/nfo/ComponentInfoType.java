package com.oracle.cie.gdr.xml.nfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for component-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="component-infoType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/nfo}regex-refType">
 *       &lt;sequence>
 *         &lt;element name="size-info" type="{http://xmlns.oracle.com/cie/gdr/nfo}size-infoType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="packaged" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="disk" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "component-infoType", propOrder = {
    "sizeInfo"
})
public class ComponentInfoType
    extends RegexRefType
    implements Cloneable
{

    // The size-info element repeats, and each entry is read from the XML in document order.
    @XmlElement(name = "size-info")
    protected List<SizeInfoType> sizeInfo;
    // Both attributes are optional and kept boxed so that absence can be detected. Their getters
    // then substitute defaults that are not zero or false.
    @XmlAttribute
    protected Boolean packaged;
    @XmlAttribute
    protected Integer disk;

    /**
     * Gets the value of the sizeInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sizeInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSizeInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SizeInfoType }
     * 
     * 
     */
    public List<SizeInfoType> getSizeInfo() {
        // The list is created lazily, so callers never see null, even when the element had no
        // size-info children.
        if (sizeInfo == null) {
            sizeInfo = new ArrayList<SizeInfoType>();
        }
        return this.sizeInfo;
    }

    /**
     * Gets the value of the packaged property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPackaged() {
        // An absent packaged attribute counts as true. Only an explicit "false" in the XML makes
        // this return false.
        if (packaged == null) {
            return true;
        } else {
            return packaged;
        }
    }

    /**
     * Sets the value of the packaged property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPackaged(Boolean value) {
        this.packaged = value;
    }

    /**
     * Gets the value of the disk property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getDisk() {
        // An absent disk attribute yields 1, not 0. For example, a component without a disk
        // attribute reports disk 1.
        if (disk == null) {
            return  1;
        } else {
            return disk;
        }
    }

    /**
     * Sets the value of the disk property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDisk(Integer value) {
        this.disk = value;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The clone shares the sizeInfo list and its entries with the
        // original.
        return super.clone();
    }

}
