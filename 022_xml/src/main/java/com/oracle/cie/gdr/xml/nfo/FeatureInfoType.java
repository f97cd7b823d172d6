package com.oracle.cie.gdr.xml.nfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for feature-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="feature-infoType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/nfo}regex-refType">
 *       &lt;sequence>
 *         &lt;element name="component-info" type="{http://xmlns.oracle.com/cie/gdr/nfo}component-infoType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature-infoType", propOrder = {
    "componentInfo"
})
public class FeatureInfoType
    extends RegexRefType
    implements Cloneable
{

    // Each component-info entry may carry its own nested size-info list. Together they form a
    // chain: distribution, then feature, then component, then size.
    @XmlElement(name = "component-info")
    protected List<ComponentInfoType> componentInfo;

    /**
     * Gets the value of the componentInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the componentInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComponentInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ComponentInfoType }
     * 
     * 
     */
    public List<ComponentInfoType> getComponentInfo() {
        // The list is created lazily, so the getter never returns null.
        if (componentInfo == null) {
            componentInfo = new ArrayList<ComponentInfoType>();
        }
        return this.componentInfo;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy. The componentInfo list is shared with the original.
        return super.clone();
    }

}
