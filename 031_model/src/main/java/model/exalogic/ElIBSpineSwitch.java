/*
 * Extends IBSwitch for XML binding with a targetTypeId attribute whose getter returns a fixed
 * spine-switch type id until a value is set.
 */
package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ElIBSpineSwitch")
public class ElIBSpineSwitch
    extends IBSwitch
{

    @XmlAttribute
    protected String targetTypeId;

    public String getTargetTypeId() {
        // The default is computed on each read and never stored, so the field and the marshalled
        // attribute stay absent.
        if (targetTypeId == null) {
            return "oracle_si_netswitch_spine";
        } else {
            return targetTypeId;
        }
    }

    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
