/*
 * Models an Essbase server as a base target rather than a software component. It keeps its own
 * required name, an optional Oracle instance name and a type id with a fixed default. It also
 * holds two mandatory ID references, one to its OPMN and one to its BI domain, and both of those
 * objects list Essbase servers in turn.
 */
package model.bi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/*
 * oracle_essbase
 */

@XmlType(name="EssBaseServer",
propOrder={"BIDomain", "OPMN", "name", "oracleInstance"})

public class EssBaseServer extends AbstractBaseTarget
{
    String name;

    // Overrides the base name accessors so the value lives in this class's own field. It is marked
    // required so the schema demands a name element.
    @XmlElement(required = true)
    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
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
    
    String targetTypeId = "oracle_essbase";

    @Override
    public String getTargetTypeId()
    {
        return targetTypeId;
    }

    public void setTargetTypeId(String targetTypeId)
    {
        this.targetTypeId = targetTypeId;
    }
     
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
    
    // Points back at the BI domain that should list this server in its EssBaseServer list. Neither
    // setter updates the other side, so callers must set both.
    private BIDomain BIDomain = null;
    @XmlElement(required=true)
    @XmlIDREF
    public BIDomain getBIDomain()
    {
        return BIDomain;
    }

    public void setBIDomain(BIDomain BIDomain)
    {
        this.BIDomain = BIDomain;
    }

}
