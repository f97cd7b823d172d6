/*
 * Models a BI Java host as a software component with a fixed default target type id, an optional
 * Oracle instance name and a required reference to the OPMN that manages it. OPMN keeps a matching
 * list of Java hosts.
 */
package model.bi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/*
 * oracle_bi_java_host
 */

@XmlType(name="BIJavaHost",
propOrder={"OPMN", "oracleInstance"})

public class BIJavaHost extends BaseSWComponent
{
    String targetTypeId = "oracle_bi_java_host";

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
    // This field is serialized as the OPMN's ID. Nothing links this host into OPMN's BIJavaHost
    // list, so callers must set both directions themselves.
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
