/*
 * Models a BI server as a software component with an overridable target type id, an optional
 * Oracle instance name and a required reference to its OPMN. OPMN points back at this class
 * through its BIServer list.
 */
package model.bi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/*
 * oracle_bi_server
 */

@XmlType(name="BIServer",
propOrder={"OPMN", "oracleInstance"})

public class BIServer extends BaseSWComponent
{
    String targetTypeId = "oracle_bi_server";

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
     
    private OPMN OPMN = null;
    // This field is written as the OPMN's XML ID, so the referenced OPMN must carry an ID that
    // appears in the same document for unmarshalling to resolve it.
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
