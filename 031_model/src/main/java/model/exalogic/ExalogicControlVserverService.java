/*
 * Base XML-bound type for a service on a control vserver, adding a simple name and a uuid to
 * ServiceEntry, in that order after the inherited elements. Each subclass listed in XmlSeeAlso
 * adds only a targetTypeId attribute with its own fixed default, so the concrete class chosen
 * decides the type id reported when none was set.
 */
package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExalogicControlVserverService", propOrder = {
    "simpleName",
    "uuid"
})
@XmlSeeAlso({
    // Registering the subclasses lets a context built from this base type marshal and unmarshal
    // them, with xsi:type distinguishing them inside lists typed by the base.
    ExalogicControlVserverServiceICSMgmt.class,
    ExalogicControlVserverServiceMCSMgmt.class,
    ExalogicControlVserverServiceWLS.class,
    ExalogicControlVserverServiceOpsServer.class,
    ExalogicControlVserverServiceSOA.class,
    ExalogicControlVserverServiceOTDExt.class,
    ExalogicControlVserverServiceOIM.class,
    ExalogicControlVserverServiceOAM.class,
    ExalogicControlVserverServiceOID.class,
    ExalogicControlVserverServicePSM.class,
    ExalogicControlVserverServiceCloudUI.class,
    ExalogicControlVserverServiceOTDInfra.class,
    ExalogicControlVserverServiceTASDC.class,
    ExalogicControlVserverServiceOTDPsm.class,
    ExalogicControlVserverServiceSIM.class,
    ExalogicControlVserverServiceOhsSIM.class,
    ExalogicControlVserverServiceTASCentral.class,
    ExalogicControlVserverServiceSDI.class,
    ExalogicControlVserverServiceDBSIM.class,
    ExalogicControlVserverServiceDBInfra.class
})
public class ExalogicControlVserverService
    extends ServiceEntry
{

    protected String simpleName;
    // Kept as a plain string; no format is checked here.
    protected String uuid;

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String value) {
        this.simpleName = value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

}
