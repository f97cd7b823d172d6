/*
 * Binds a compute node to XML on top of HostWithIlom. It adds an optional isVirtual element and a
 * targetTypeId attribute, and the getter for that attribute falls back to a fixed type id while no
 * value is set.
 */
package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComputeNode", propOrder = {
    "isVirtual"
})
public class ComputeNode
    extends HostWithIlom
{
    // Boxed, so an absent element stays null, and isIsVirtual returns that null; unboxing the
    // result into a boolean then throws.
    protected Boolean isVirtual;
    @XmlAttribute
    protected String targetTypeId;

    public Boolean isIsVirtual() {
        return isVirtual;
    }


    public void setIsVirtual(Boolean value) {
        this.isVirtual = value;
    }

    public String getTargetTypeId() {
        // Only the getter supplies the default; the field itself stays null, so with field access
        // the attribute is left out when marshalled.
        if (targetTypeId == null) {
            return "oracle_si_server_map";
        } else {
            return targetTypeId;
        }
    }

    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
