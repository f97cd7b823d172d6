/*
 * Models a BI cluster controller as a software component that carries an optional Oracle instance
 * name and a mandatory link to its OPMN. JAXB maps the getter and setter pairs and writes the
 * listed properties in propOrder sequence.
 */
package model.bi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/*
 * oracle_bi_cluster_controller
 */

@XmlType(name="BIClusterController",
propOrder={"OPMN", "oracleInstance"})

public class BIClusterController extends BaseSWComponent
{
    String targetTypeId = "oracle_bi_cluster_controller";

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
    // JAXB writes only the referenced OPMN's XML ID here, not the nested object. OPMN also lists
    // its cluster controllers, so nesting would loop between the two.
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
