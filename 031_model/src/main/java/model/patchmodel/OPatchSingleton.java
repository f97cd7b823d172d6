/*
 * Models a single patch applied with OPatch. It holds string settings for metadata, inventory, a
 * minimum tool version and a wrapper SQL file, optional SQL and shutdown flags, and ID references
 * to separate actions and inventory XML objects. It inherits the SINGLETON type from
 * GenericSingletonPatch, so a change made there through setPatchType also shows here.
 */
package model.patchmodel;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OPatchSingleton", propOrder = {
    "actionsXML",
    "instanceShutdownPatch",
    "inventoryXML",
    "inventoryXml",
    "minimumOPatchVersion",
    "patchMDxml",
    "sqlPatch",
    "sqlPatchMigrate",
    "sqlPatchUpgradeMode",
    "wrapperSqlPath"
})
public class OPatchSingleton extends GenericSingletonPatch {

    protected String patchMDxml;

    // A plain string property named inventoryXml, separate from the inventoryXML reference below.
    // Bean naming tells the two apart only by letter case, and propOrder lists both.
    protected String inventoryXml;

    // Stored as text, so this model does no version comparison.
    protected String minimumOPatchVersion;

    /**
     * determines whether patching an OPatch patch also requires SQL patching.
     */
    protected Boolean sqlPatch;

    /**
     * If set to true, Enterprise Manager must shut down the instance during the
     * patch installation.
     */
    protected Boolean instanceShutdownPatch;

    /**
     * SQL patches argument for SQL script patching in upgrade mode
     */
    protected Boolean sqlPatchUpgradeMode;

    /**
     * Indicates whether SQL patch can perform migrate mode or not.
     */
    protected Boolean sqlPatchMigrate;

    /**
     * Name of wrapper sql file that OPatch should execute
     */
    protected String wrapperSqlPath;

    @XmlElement(required = false)
    public String getPatchMDxml() {
        return patchMDxml;
    }

    public void setPatchMDxml(String value) {
        this.patchMDxml = value;
    }

    @XmlElement(required = false)
    public String getInventoryXml() {
        return inventoryXml;
    }

    public void setInventoryXml(String value) {
        this.inventoryXml = value;
    }

    @XmlElement(required = false)
    public String getMinimumOPatchVersion() {
        return minimumOPatchVersion;
    }

    public void setMinimumOPatchVersion(String value) {
        this.minimumOPatchVersion = value;
    }

    // Returns null when the element was absent, and unboxing that null throws
    // NullPointerException, so callers must check for null first.
    @XmlElement(required = false)
    public Boolean getSqlPatch() {
        return sqlPatch;
    }

    public void setSqlPatch(Boolean sqlPatch) {
        this.sqlPatch = sqlPatch;
    }

    @XmlElement(required = false)
    public Boolean getInstanceShutdownPatch() {
        return instanceShutdownPatch;
    }

    public void setInstanceShutdownPatch(Boolean instanceShutdownPatch) {
        this.instanceShutdownPatch = instanceShutdownPatch;
    }

    @XmlElement(required = false)
    public Boolean getSqlPatchUpgradeMode() {
        return sqlPatchUpgradeMode;
    }

    public void setSqlPatchUpgradeMode(Boolean value) {
        this.sqlPatchUpgradeMode = value;
    }

    @XmlElement(required = false)
    public Boolean getSqlPatchMigrate() {
        return sqlPatchMigrate;
    }

    public void setSqlPatchMigrate(Boolean value) {
        this.sqlPatchMigrate = value;
    }

    @XmlElement(required = false)
    public String getWrapperSqlPath() {
        return wrapperSqlPath;
    }

    public void setWrapperSqlPath(String value) {
        this.wrapperSqlPath = value;
    }

    // Written as the ID of an ActionsXML object, which must appear elsewhere in the same document
    // to be resolved on reading. Null omits the element.
    private ActionsXML actionsXML = null;

    @XmlElement
    @XmlIDREF
    public ActionsXML getActionsXML() {
        return actionsXML;
    }

    public void setActionsXML(ActionsXML actionsXML) {
        this.actionsXML = actionsXML;
    }

    // Holds the referenced InventoryXML object itself, while inventoryXml above holds only a
    // string. Both may be set at once.
    private InventoryXML inventoryXML = null;

    @XmlElement
    @XmlIDREF
    public InventoryXML getInventoryXML() {
        return inventoryXML;
    }

    public void setInventoryXML(InventoryXML inventoryXML) {
        this.inventoryXML = inventoryXML;
    }
}
