/*
 * Maps a HAS component to XML via JAXB. String attributes give a node name, a cluster name and a
 * node role. Reference properties point by ID to lists of database instances, listeners, ASM
 * instances, network interfaces and ACFS objects, and to one CRSCluster. Every object reference
 * here is an XmlIDREF rather than a nested element, so the referenced objects must appear in the
 * same document to resolve on unmarshalling. The alias is class-wide static state.
 */
package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.TrueValue;
import model.common.BaseSWComponent;

/**
 * <p>Java class for HAS complex type.
 */
@XmlType(name = "HAS", propOrder = {

        "ACFS",
        "DBInstance",
        "alias",
        "cluster", "clusterName",
        "instanceASM",
        "interfaces",
        "listeners",
        "nodeName", "nodeRole"
})
public class HAS extends BaseSWComponent {

    // ================= Getter-Setter===================================
    // shared by all instances: the setter changes it for every HAS
    static String alias = "CRSDeamon";        // Oracle alias

    // Because the property is backed by a static field, unmarshalling each HAS element that
    // carries an alias calls setAlias. The last one read then decides the alias that every HAS
    // returns, and marshalling writes that one value for all of them.
    @XmlElement(required = true, defaultValue = "CRSDeamon")
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        HAS.alias = alias;
    }

    // Static and non-final like alias. getTargetTypeId returns it, so every HAS reports the same
    // type id.
    protected static String targetTypeId = "has"; // Oracle type descriptor

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    //===============Attrs=================================================
    protected String nodeName;
    protected String clusterName;
    private String nodeRole;

    @TrueValue(TrueValue.EnumType.TRUE)
    @XmlElement(required = false)
    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    @XmlElement(required = false)
    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    @XmlElement(required = false)
    public String getNodeRole() {
        return nodeRole;
    }

    public void setNodeRole(String nodeRole) {
        this.nodeRole = nodeRole;
    }


    //======Start-Stop============

    void start(){

    }
    void stop(){

    }
    //=================References Section====================

    private List<DBInstance> DBInstance = null;

    // The field has the same name as the DBInstance type. Where a simple name in an expression
    // could mean either, Java resolves DBInstance to this field, while in type positions it still
    // means the class.
    @XmlElement
    @XmlIDREF
    public List<DBInstance> getDBInstance() {
        return DBInstance;
    }

    // Like the other list setters here, it stores the caller's list itself, not a copy, so later
    // changes to that list are visible through the getter. A null argument is stored as is.
    public void setDBInstance(List<DBInstance> dbInstance) {
        this.DBInstance = dbInstance;
    }


    @AssociationType(AssociationType.EnumType.MEMBER_OF)
    private CRSCluster cluster = null;

    // Declared required, as interfaces is, so a schema generated from these classes makes this
    // element mandatory. The other references here are optional.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.MEMBER_OF)
    public CRSCluster getCluster() {
        return cluster;
    }

    @AssociationType(AssociationType.EnumType.MEMBER_OF)
    public void setCluster(CRSCluster value) {
        this.cluster = value;
    }

    @AssociationType(AssociationType.EnumType.MANAGES)
    private List<OracleListener> listeners = null;

    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.MANAGES)
    public List<OracleListener> getListeners() {
        return listeners;
    }

    @AssociationType(AssociationType.EnumType.MANAGES)
    public void setListeners(List<OracleListener> listeners) {
        this.listeners = listeners;
    }

    @AssociationType(AssociationType.EnumType.MANAGES)
    private List<ASMInstance> instanceASM = null;

    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.MANAGES)
    public List<ASMInstance> getInstanceASM() {
        return instanceASM;
    }

    @AssociationType(AssociationType.EnumType.MANAGES)
    public void setInstanceASM(List<ASMInstance> value) {
        this.instanceASM = value;
    }

    /**
     * Gets the value of the interfaces property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HASNETIF }
     */
    private List<HASNETIF> interfaces = null;

    @XmlElement(required = true)
    @XmlIDREF
    public List<HASNETIF> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<HASNETIF> interfaces) {
        this.interfaces = interfaces;
    }

    @AssociationType(AssociationType.EnumType.MANAGED_BY)
    private List<ACFS> ACFS = null;

    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.MANAGED_BY)
    public List<ACFS> getACFS() {
        return ACFS;
    }

    @AssociationType(AssociationType.EnumType.MANAGED_BY)
    public void setACFS(List<ACFS> ACFS) {
        this.ACFS = ACFS;
    }
}
