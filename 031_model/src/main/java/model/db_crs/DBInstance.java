/*
 * Maps an Oracle database instance to XML through JAXB. String properties hold the SID, the
 * database, instance and service names, the port, the machine name, the ADR base and home, the
 * data vault value and the oratab file. One further property points to a HAS object by ID instead
 * of nesting it. Output element order follows the propOrder list in the class annotation, so a new
 * property must be added there too, or creating the JAXB context fails.
 */
package model.db_crs;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.TrueValue;
import model.common.BaseSWComponent;

/**
 * <p>Java class for DBInstance complex type.
 */
@XmlType(name = "DBInstance", propOrder = {
        "CRS",
        "SID",
        "adrBase", "adrHome", "dataVault"
        , "databaseName", "instanceName"
        , "machineName", "oraTabFile", "port", "serviceName"
})
public class DBInstance
        extends BaseSWComponent {

    protected String oraTabFile;

    @XmlElement(required = false)
    public String getOraTabFile() {
        return oraTabFile;
    }

    public void setOraTabFile(String oraTabFile)

    {
        this.oraTabFile = oraTabFile;
    }


    // Returns the static targetTypeId, so every instance reports the same value. RACDBInstance
    // does not override this method, so it reports the same value too. The field is not final, so
    // assigning it changes the result for all instances.
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    //=============Attributes===================================================================
    protected static String targetTypeId = "oracle_database";
    protected String SID;
    protected String databaseName;
    // Fields without a modifier are package-private, so other classes in model.db_crs can assign
    // them directly and bypass the setters.
    String instanceName;
    String serviceName;
    String port;
    String machineName;
    String adrBase;
    String adrHome;
    String dataVault;

    //=================Attr getters/ setters====================================================
    @XmlElement(required = false)
    public String getSID() {
        return SID;
    }

    public void setSID(String s) {
        this.SID = s;
    }

    @XmlElement(required = false)
    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    @TrueValue(TrueValue.EnumType.TRUE)
    @XmlElement(required = false)
    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }


    @XmlElement(required = false)
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @XmlElement(required = false)
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @XmlElement(required = false)
    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    @XmlElement(required = false)
    public String getAdrBase() {
        return adrBase;
    }

    public void setAdrBase(String adrBase) {
        this.adrBase = adrBase;
    }

    @XmlElement(required = false)
    public String getAdrHome() {
        return adrHome;
    }

    public void setAdrHome(String adrHome) {
        this.adrHome = adrHome;
    }

    @XmlElement(required = false)
    public String getDataVault() {
        return dataVault;
    }

    public void setDataVault(String dataVault) {
        this.dataVault = dataVault;
    }

    /**
     * Gets the value of the CRS property.
     */
    private HAS CRS = null;

    // Marshalled as an ID reference rather than a nested element, so the referenced HAS must also
    // appear in the same XML document for the link to be restored on unmarshalling. It is null by
    // default.
    @XmlElement
    @XmlIDREF
    public HAS getCRS() {
        return this.CRS;
    }

    /**
     * Sets the value of the CRS property.
     */
    public void setCRS(HAS value) {
        this.CRS = value;
    }
}
