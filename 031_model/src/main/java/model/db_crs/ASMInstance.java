package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.common.BaseSWComponent;
import model.exadata.ASMDisk;
import model.exadata.DBNode;

/**
 * <p>Java class for ASMInstance complex type.
 */
@XmlType(name = "ASMInstance", propOrder = {"ASMDisk","ASMcluster","DBnode","oracleHome","oracleSID"})

public class ASMInstance
        extends BaseSWComponent
{
    // Overrides the base getter so the osm_instance id is the one reported, not whatever static
    // the parent declares.
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    // Static and not final: assigning it changes the type id for every ASMInstance.
    protected static String targetTypeId = "osm_instance"; //Oracle type descriptor
    protected String oracleHome;
    protected String oracleSID;

    // Overrides the base accessor so this class's own oracleHome field is the one that gets read
    // and marshalled.
    @Override
    @XmlElement(required = true)
    public String getOracleHome() {
        return oracleHome;}

    @Override
    public void setOracleHome(String oracleHome) {
        this.oracleHome =  oracleHome;
    }

    @XmlElement(required = true)
    public String getOracleSID() {return oracleSID;}

    public void setOracleSID(String oracleSID) {
        this.oracleSID = oracleSID;
    }

    /**
     * Gets the value of the ASMcluster property.
     *
     * @return
     *     possible object is
     *     {@link ASMCluster }
     *
     */
    @AssociationType(AssociationType.EnumType.CLUSTER_MEMBER)
    private ASMCluster ASMcluster = null;

    // Written as an ID reference to the owning ASMCluster, which is expected to list this instance
    // in its ASMinstances. Nothing here keeps the two sides in step, so both must be set.
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CLUSTER_MEMBER)
    public ASMCluster getASMcluster() {
        return ASMcluster;
    }

    /**
     * Sets the value of the ASMcluster property.
     *
     * @param value
     *     allowed object is
     *     {@link ASMCluster }
     *
     */

    @AssociationType(AssociationType.EnumType.CLUSTER_MEMBER)
    public void setASMcluster(ASMCluster value) {
        this.ASMcluster = value;
    }

    /**
     * Gets the value of the ASMDisk property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ASMDisk }
     */

    private List<ASMDisk> ASMDisk = null;
    // Each disk is written as an ID reference, so the referenced ASMDisk objects need IDs in the
    // same document.
    @XmlElement(required = true)
    @XmlIDREF
    public List<ASMDisk> getASMDisk() {
        return this.ASMDisk;
    }

    public void setASMDisk(List<ASMDisk> ASMDisk) {
            this.ASMDisk = ASMDisk;
    }

    /**
     * Gets the value of the DBnode property.
     *
     * @return
     *     possible object is
     *     {@link DBNode }
     *
     */
    private DBNode DBnode = null;

    // Not required, so a null node is simply left out of the XML instead of being written as an
    // empty element.
    @XmlElement
    @XmlIDREF
    public DBNode getDBnode() {
            return DBnode;
    }

    /**
     * Sets the value of the DBnode property.
     *
     * @param value
     *     allowed object is
     *     {@link DBNode }
     *
     */

    public void setDBnode(DBNode value) {
            this.DBnode = value;
    }

    public void start() {

    }

    public void stop() {

    }
}
