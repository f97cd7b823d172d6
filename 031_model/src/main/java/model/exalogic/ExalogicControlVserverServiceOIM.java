/*
 * Marks a control vserver service as the OIM kind for XML binding, adding only a targetTypeId
 * attribute with a fixed default.
 */
package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicControlVserverServiceOIM")
public class ExalogicControlVserverServiceOIM
    extends ExalogicControlVserverService
{

    @XmlAttribute
    protected String targetTypeId;
    
    public String getTargetTypeId() {
        // A null field yields the default; any value read from the attribute or set explicitly
        // takes precedence.
        if (targetTypeId == null) {
            return "virtual_server_control_service_oim";
        } else {
            return targetTypeId;
        }
    }

    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
