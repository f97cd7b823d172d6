package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * 
 *         Schema List for InfiniBand Devices
 *       
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Schemas", propOrder = {
    "device"
})
public class Schemas
    extends AbstractBaseTarget
{

    // The field name "device" is also the element name for each entry.
    protected List<Schema> device;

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
     * {@link Schema }
     * 
     * 
     */
    public List<Schema> getDevice() {
        // Created lazily so entries can be appended through the getter.
        if (device == null) {
            device = new ArrayList<Schema>();
        }
        return this.device;
    }

}
