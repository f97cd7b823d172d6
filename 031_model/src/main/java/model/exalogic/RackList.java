package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A list of Exalogic racks.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RackList", propOrder = {
    "rack"
})
public class RackList
    extends ExalogicBase {

    // Repeated elements, one per rack, in document order.
    protected List<Rack> rack;

    /**
     * Gets the value of the rack property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rack property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRack().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Rack }
     * 
     * 
     */
    public List<Rack> getRack() {
        // Empty list on first access when the XML held no racks.
        if (rack == null) {
            rack = new ArrayList<Rack>();
        }
        return this.rack;
    }

}
