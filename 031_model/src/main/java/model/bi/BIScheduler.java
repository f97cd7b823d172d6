/*
 * Models a BI scheduler as a software component with an optional Oracle instance name and a
 * required ID reference to its OPMN. Unlike the other BI process classes, it also maps its target
 * type id as an XML element.
 */
package model.bi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/*
 * oracle_bi_scheduler
 */

@XmlType(name="BIScheduler",
propOrder={"OPMN", "oracleInstance", "targetTypeId"})

public class BIScheduler extends BaseSWComponent
{
    String targetTypeId = "oracle_bi_scheduler";

    @Override
    @XmlElement(required = false, defaultValue = "oracle_bi_scheduler")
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
