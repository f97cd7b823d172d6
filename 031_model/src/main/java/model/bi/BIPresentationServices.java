/*
 * Models BI presentation services as a software component with an overridable target type id, an
 * optional Oracle instance name and a mandatory ID reference to its OPMN. JAXB emits OPMN first,
 * then oracleInstance, as propOrder lists them.
 */
package model.bi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/*
 * oracle_bi_presentation_services
 */

@XmlType(name="BIPresentationServices",
propOrder={"OPMN", "oracleInstance"})

public class BIPresentationServices extends BaseSWComponent
{
    String targetTypeId = "oracle_bi_presentation_services";

    @Override
    public String getTargetTypeId()
    {
        return targetTypeId;
    }

    public void setTargetTypeId(String targetTypeId)
    {
        this.targetTypeId = targetTypeId;
    }
    
    @XmlElement(required = false)
    public String getOracleInstance()
    {
        return oracleInstance;
    }

    public void setOracleInstance(String oracleInstance)
    {
        this.oracleInstance = oracleInstance;
    }
    
    String oracleInstance;
     
    // This field stays null until setOPMN is called. The required flag only marks the element as
    // mandatory in the schema, so marshalling a null reference still produces no element.
    private OPMN OPMN = null;
    @XmlElement(required=true)
    @XmlIDREF
    public OPMN getOPMN()
    {
        return OPMN;
    }

    public void setOPMN(OPMN OPMN)
    {
        this.OPMN = OPMN;
    }
}
