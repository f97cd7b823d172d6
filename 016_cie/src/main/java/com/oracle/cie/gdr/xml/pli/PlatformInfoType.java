package com.oracle.cie.gdr.xml.pli;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Collection information.
 * <p>
 * <pre>
 * &lt;complexType name="platform-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="platforms" type="{http://xmlns.oracle.com/cie/gdr/pli}platformsType" minOccurs="0"/>
 *         &lt;element name="groups" type="{http://xmlns.oracle.com/cie/gdr/pli}groupsType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platform-infoType", propOrder = {
    "platforms",
    "groups"
})
public class PlatformInfoType
    implements Cloneable
{

    // Both fields are optional elements and are null when absent. Marshalling writes them in
    // propOrder, platforms before groups.
    protected PlatformsType platforms;
    protected GroupsType groups;

    /**
     * Gets the value of the platforms property.
     * 
     * @return
     *     possible object is
     *     {@link PlatformsType }
     *     
     */
    public PlatformsType getPlatforms() {
        return platforms;
    }

    /**
     * Sets the value of the platforms property.
     * 
     * @param value
     *     allowed object is
     *     {@link PlatformsType }
     *     
     */
    public void setPlatforms(PlatformsType value) {
        this.platforms = value;
    }

    /**
     * Gets the value of the groups property.
     * 
     * @return
     *     possible object is
     *     {@link GroupsType }
     *     
     */
    public GroupsType getGroups() {
        return groups;
    }

    /**
     * Sets the value of the groups property.
     * 
     * @param value
     *     allowed object is
     *     {@link GroupsType }
     *     
     */
    public void setGroups(GroupsType value) {
        this.groups = value;
    }

    // Shallow copy: the platforms and groups objects are shared, not duplicated.
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

}
