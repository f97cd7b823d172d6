/*
 * Extends ILOM for XML binding with a targetTypeId attribute whose getter returns the stored value
 * or, while it is null, a fixed compute-node ILOM type id.
 */
package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComputeNodeILOM")
public class ComputeNodeILOM
    extends ILOM
{
    @XmlAttribute
    protected String targetTypeId;

    public String getTargetTypeId() {
        // Only null triggers the default; an empty string set through the setter is returned
        // unchanged.
        if (targetTypeId == null) {
            return "oracle_si_server_ilom_cn";
        } else {
            return targetTypeId;
        }
    }

    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
