package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;

/**
 * <p>Java class for CRSCluster complex type.
 */
@XmlType(name = "CRSCluster", propOrder = {
        "ASMCluster",
        "GIHome",
        "HAS",
        "HWtype",
        "clusterName",
        "dbRAC",
        "dbSI",
        "nodes",
        "oracleHome"
        })
public class CRSCluster extends AbstractBaseTarget {

    // Public, static and not final, so any code can change the type id for every CRSCluster.
    public static String targetTypeId = "cluster"; // Oracle type descriptor

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    //======== Attributes
    protected   String  oracleHome;
    // Optional, so when oracleHome is null the element is left out of the XML.
    @XmlElement(required = false)
    public String getOracleHome(){
        return oracleHome;
    }
    public void setOracleHome(String  oracleHome) {
        this.oracleHome=oracleHome;
    }

    // Starts at GENERIC so a cluster never given a hardware type still reports one. The XML
    // defaultValue only applies while unmarshalling an empty element.
    protected String HWtype = "GENERIC";
    String clusterName;
    //========= Attrs getters/ setters======================================================
    @XmlElement(required = false, defaultValue = "GENERIC")
    public String getHWtype(){return  HWtype;}
    // Accepts null, which overwrites the GENERIC default.
    public void   setHWtype(String s) {HWtype=s;}

    @XmlElement(required = false)
    public String getClusterName(){return clusterName;}

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }



    /**
     * Gets the value of the dbSI property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SIDatabase }
     */
    @AssociationType(AssociationType.EnumType.CLUSTER_CONTAINS)
    private List<SIDatabase> dbSI = null;

    // Entries are ID references to SIDatabase objects. A null list writes no elements, and an
    // empty list writes none either.
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CLUSTER_CONTAINS)
    public List<SIDatabase> getDbSI() {
        return this.dbSI;
    }

    @AssociationType(AssociationType.EnumType.CLUSTER_CONTAINS)
    public void setDbSI(List<SIDatabase> dbSI) {
        this.dbSI = dbSI;
    }

    /**
     * Gets the value of the dbRAC property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RACDatabase }
     */
    @AssociationType(AssociationType.EnumType.MEMBER_OF_CLUSTER)
    private List<RACDatabase> dbRAC = null;

    // Written as ID references, so each RACDatabase in the list must be marshalled elsewhere with
    // an ID.
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.MEMBER_OF_CLUSTER)
    public List<RACDatabase> getDbRAC() {
        return this.dbRAC;
    }

    @AssociationType(AssociationType.EnumType.MEMBER_OF_CLUSTER)
    public void setDbRAC(List<RACDatabase> dbRAC) {
        this.dbRAC = dbRAC;
    }

    /**
     * Gets the value of the ASMCluster property.
     *
     * @return
     *     possible object is
     *     {@link ASMCluster }
     *
     */

    @AssociationType(AssociationType.EnumType.MANAGED_BY)
    private ASMCluster ASMCluster = null;

    // Marked required in the schema, but nothing here stops the field from staying null.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.MANAGED_BY)
    public ASMCluster getASMCluster() {
            return this.ASMCluster;
    }

    /**
     * Sets the value of the ASMCluster property.
     *
     * @param value
     *     allowed object is
     *     {@link ASMCluster }
     *
     */
    @AssociationType(AssociationType.EnumType.MANAGED_BY)
    public void setASMCluster(ASMCluster value) {
        this.ASMCluster = value;
    }

    /**
     * Gets the value of the HAS property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HAS }
     */
    @AssociationType(AssociationType.EnumType.CONTAINS)
    private List<HAS> HAS = null;

    // The element name and the list element type are both HAS; entries are ID references to HAS
    // objects.
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CONTAINS)
    public List<HAS> getHAS() {
        return  this.HAS;
    }

    @AssociationType(AssociationType.EnumType.CONTAINS)
    public void setHAS(List<HAS> HAS){
                this.HAS = HAS;
    }

    /**
     * Gets the value of the GIHome property.
     *
     * @return
     *     possible object is
     *     {@link OracleHome }
     *
     */
    @AssociationType(AssociationType.EnumType.INSTALLED_AT)
    private OracleHome GIHome = null;

    // Written as an ID reference, so the OracleHome object itself must appear in the document with
    // an ID.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.INSTALLED_AT)
    public OracleHome getGIHome() {
        return GIHome;
    }

    /**
     * Sets the value of the GIHome property.
     *
     * @param value
     *     allowed object is
     *     {@link OracleHome }
     *
     */
    @AssociationType(AssociationType.EnumType.INSTALLED_AT)
    public void setGIHome(OracleHome value) {
        this.GIHome = value;
    }


 // Hosts are stored by reference and marshalled as IDs, not copied into the cluster.
 @AssociationType(AssociationType.EnumType.CONTAINS)
 private List<Host> nodes = null;
    /**
     * Gets the value of the nodes property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Host }
     */
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CONTAINS)
    public List<Host> getNodes() {
        return nodes;
    }

    @AssociationType(AssociationType.EnumType.CONTAINS)
    public void setNodes(List<Host> nodes) {
        this.nodes = nodes;
    }

    // Package-private, unlike the public start and stop of the ASM classes, so they can only be
    // called from inside model.db_crs.
    void stop() {

    }

    void start() {

    }

    }
