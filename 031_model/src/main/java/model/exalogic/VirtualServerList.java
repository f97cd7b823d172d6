package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * <p>Java class for VirtualServerList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VirtualServerList">
 *   &lt;complexContent>
 *     &lt;extension base="{}AbstractBaseTarget">
 *       &lt;sequence>
 *         &lt;element name="virtualServer" type="{}VServer" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VirtualServerList", propOrder = {
    "virtualServer"
})
public class VirtualServerList
    extends AbstractBaseTarget
{

    // One entry per virtualServer element, in document order; null until first accessed or
    // unmarshalled.
    protected List<VServer> virtualServer;

    /**
     * Gets the value of the virtualServer property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the virtualServer property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVirtualServer().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VServer }
     * 
     * 
     */
    public List<VServer> getVirtualServer() {
        // Lazy creation means an empty document and an explicitly empty list both yield an empty,
        // mutable list here.
        if (virtualServer == null) {
            virtualServer = new ArrayList<VServer>();
        }
        return this.virtualServer;
    }

}
