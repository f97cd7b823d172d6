/*
 * Extends VServer for XML binding with a list of ExalogicControlVserverService entries and a
 * targetTypeId attribute whose getter falls back to a fixed control-vserver type id while unset.
 */
package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicControlVserver", propOrder = {
    "services"
})
public class ExalogicControlVserver
    extends VServer
{

    // Entries are declared by the base service type; the subclasses listed in that type's
    // XmlSeeAlso are written with their own xsi:type.
    protected List<ExalogicControlVserverService> services;
    @XmlAttribute(name = "targetTypeId")
    protected String targetTypeId;

    public List<ExalogicControlVserverService> getServices() {
        // Created lazily and returned live; with no setter, services are added through this list.
        if (services == null) {
            services = new ArrayList<ExalogicControlVserverService>();
        }
        return this.services;
    }
    
    public String getTargetTypeId() {
        if (targetTypeId == null) {
            return "oracle_si_virtual_server_control";
        } else {
            return targetTypeId;
        }
    }

    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
