package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * <p>Java class for Shares complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Shares">
 *   &lt;complexContent>
 *     &lt;extension base="{}AbstractBaseTarget">
 *       &lt;sequence>
 *         &lt;element name="device" type="{}Share" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Shares", propOrder = {
    "device"
})
public class Shares
    extends AbstractBaseTarget
{

    // Holds Share items, unlike ShareMounts, which holds ShareMount items under the same element
    // name.
    protected List<Share> device;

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
     * {@link Share }
     * 
     * 
     */
    public List<Share> getDevice() {
        // Returns the stored list, creating an empty one first if needed; changes to it change
        // this object.
        if (device == null) {
            device = new ArrayList<Share>();
        }
        return this.device;
    }

}
