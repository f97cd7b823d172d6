package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.common.SystemInterface;
import model.exadata.OracleDBMachine;

/**
 * <p>Java class for DB complex type.
 */
@XmlType(name = "DB", propOrder = {
        "DBMachine",
        "RAC",
        "SI",
        "SID",
        "connectionString",
        "host",
        "port",
        "primary",
        "secondary",
        "serviceName",
        "usingDataGuardBroker"
        })

public class DB
        extends SystemInterface {

    // Static and not final, so assigning it changes the type id for every DB.
    static String targetTypeId = "oracle_dbsys"; // Oracle type descriptor

//========= Attributes
    String host;
    String port;
    String SID;
    String serviceName;
    protected String connectionString;
    boolean usingDataGuardBroker;

//============== Attrs getters/ setters
    @Override
    public String getTargetTypeId() { return targetTypeId; }

    @XmlElement(required = false)
    public String getHost(){
        return host;
    }

    public void setHost(String host){
        this.host = host;
    }


    // Overrides the port accessors of SystemInterface so this class's own port field is the one
    // used.
    @Override
    @XmlElement(required = false)
    public String getPort(){return port;}
    @Override
    public void setPort(String port){
        this.port = port;
    }

    @XmlElement(required = false)
    public String getSID() {
        return SID;
    }

    public void setSID(String s) {
        this.SID=s;
    }

    @XmlElement(required = false)
    public String getServiceName(){return serviceName;}

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @XmlElement(required = false)
    public String getConnectionString() {
        return connectionString;
    }

    /**
     * Sets the value of the connectionString property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setConnectionString(String value) {
        this.connectionString = value;
    }

    // A primitive boolean, so it is always marshalled, as false when it was never set.
    @XmlElement(required = false)
    public boolean getUsingDataGuardBroker() {
        return usingDataGuardBroker;
    }

    /**
     * Sets the value of the usingDataGuardBroker property.
     */
    public void setUsingDataGuardBroker(boolean value) {
        this.usingDataGuardBroker = value;
    }

    /**
     * Gets the value of the RAC property.
     *
     */
    @AssociationType(AssociationType.EnumType.CONTAINS)
    private RACDatabase RAC = null;

    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CONTAINS)
    public RACDatabase getRAC() {
        return this.RAC;
    }

    @AssociationType(AssociationType.EnumType.CONTAINS)
    public void setRAC(RACDatabase value) {
        this.RAC = value;
    }

    /**
     * Gets the value of the SI property.
     */
    private SIDatabase SI = null;

    @XmlElement
    @XmlIDREF
    public SIDatabase getSI() {
        return this.SI;
    }

    /**
     * Sets the value of the SI property.
     *
     */
    public void setSI(SIDatabase value) {
        this.SI = value;
    }

    /**
     * Gets the value of the primary property.
     */
    private DB primary = null;

    // Can point to another DB by ID reference. Nothing stops a DB from naming itself or forming a
    // cycle with its secondaries.
    @XmlElement
    @XmlIDREF
    public DB getPrimary() {
        return this.primary;
    }

    /**
     * Sets the value of the primary property.
     */
    public void setPrimary(DB primary) {
        this.primary = primary;
    }

    /**
     * Gets the value of the secondary property.
     *
     */
    private List<DB> secondary = null;

    // Entries are ID references to other DB objects, so each one needs an ID in the same document.
    @XmlElement
    @XmlIDREF
    public List<DB> getSecondary() {
        return this.secondary;
    }

    public void setSecondary(List<DB> secondary) {
        this.secondary = secondary;
    }

    /**
     * Gets the value of the DBMachine property.
     */
    private OracleDBMachine DBMachine = null;

    @XmlElement
    @XmlIDREF
    public OracleDBMachine getDBMachine() {
        return DBMachine;
    }

    /**
     * Sets the value of the DBMachine property.
     */
    public void setDBMachine(OracleDBMachine value) {
        this.DBMachine = value;
    }

}
