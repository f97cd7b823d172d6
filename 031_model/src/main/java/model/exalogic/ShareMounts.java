package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * <p>Java class for ShareMounts complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ShareMounts">
 *   &lt;complexContent>
 *     &lt;extension base="{}AbstractBaseTarget">
 *       &lt;sequence>
 *         &lt;element name="device" type="{}ShareMount" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ShareMounts", propOrder = {
    "device"
})
public class ShareMounts
    extends AbstractBaseTarget
{

    // One entry per device element, in document order. Null until first read or unmarshalled.
    protected List<ShareMount> device;

    /**
     * Gets the value of the device property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the device property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevice().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ShareMount }
     * 
     * 
     */
    public List<ShareMount> getDevice() {
        // Lazily created so callers can add devices without a null check; an absent element reads
        // as an empty list.
        if (device == null) {
            device = new ArrayList<ShareMount>();
        }
        return this.device;
    }

}
