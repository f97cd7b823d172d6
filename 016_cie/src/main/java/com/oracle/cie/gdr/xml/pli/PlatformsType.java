package com.oracle.cie.gdr.xml.pli;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * List of platforms.
 * <p>
 * <pre>
 * &lt;complexType name="platformsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="platform" type="{http://xmlns.oracle.com/cie/gdr/pli}platformType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platformsType", propOrder = {
    "platform"
})
public class PlatformsType
    implements Cloneable
{

    // Null until getPlatform is first called or a platform element is read.
    protected List<PlatformType> platform;

    /**
     * Gets the value of the platform property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the platform property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPlatform().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PlatformType }
     * 
     * 
     */
    public List<PlatformType> getPlatform() {
        // Creating the list on demand means callers always get a live, non-null list to add to.
        if (platform == null) {
            platform = new ArrayList<PlatformType>();
        }
        return this.platform;
    }

    // Shallow copy: the clone shares the same platform list and the PlatformType objects in it.
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
