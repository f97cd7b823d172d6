package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import model.BaseClass;

/**
 * <p>Java class for ShareMount complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShareMount">
 *   &lt;complexContent>
 *     &lt;extension base="{}BaseClass">
 *       &lt;sequence>
 *         &lt;element name="share" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mountpoint" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="hostIdList" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ShareMount", propOrder = {
    "share",
    "mountpoint",
    "hostIdList",
    "type"
})
public class ShareMount
    extends BaseClass
{

    // These three are required by the schema, but the setters and unmarshaller do not enforce it,
    // so null or empty values can still appear at runtime.
    @XmlElement(required = true)
    protected String share;
    @XmlElement(required = true)
    protected String mountpoint;
    // The schema requires at least one host id, yet an empty list is representable and marshals
    // with no hostIdList elements.
    @XmlElement(required = true)
    protected List<String> hostIdList;
    // Optional; null when the element is absent.
    protected String type;

    /**
     * Gets the value of the share property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getShare() {
        return share;
    }

    /**
     * Sets the value of the share property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShare(String value) {
        this.share = value;
    }

    /**
     * Gets the value of the mountpoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMountpoint() {
        return mountpoint;
    }

    /**
     * Sets the value of the mountpoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMountpoint(String value) {
        this.mountpoint = value;
    }

    /**
     * Gets the value of the hostIdList property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the hostIdList property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHostIdList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getHostIdList() {
        // Lazy creation keeps the getter from ever returning null. Hosts are added by mutating the
        // returned list, since there is no setter.
        if (hostIdList == null) {
            hostIdList = new ArrayList<String>();
        }
        return this.hostIdList;
    }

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

}
