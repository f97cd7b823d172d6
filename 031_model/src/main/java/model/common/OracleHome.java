/*
 * Describes an installed software home as an XML-bound target. Each property is a getter and
 * setter pair whose getter carries the JAXB mapping, and the field behind it holds the value.
 * Strings and flags are written inline. The component, distribution, host, OCM, OUI, patch and
 * original-home properties are marked @XmlIDREF, so the XML holds only the ID of each referenced
 * object, and that object must be written elsewhere in the same document for the reference to
 * resolve on unmarshal. No setter checks or copies its argument.
 */
package model.common;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;

/**
 * The element order follows this list, not the order of the members below. Property names come
 * from the getters, so getARUId, getOCM and getRWStatus give "ARUId", "OCM" and "RWStatus",
 * keeping their capitals. A new getter and setter pair has to be added here too, or JAXB rejects
 * the class when the context is built.
 */
@XmlType(name = "OracleHome", propOrder = {
    "ARUId",
    "OCM",
    "RWStatus",
    "centralInvPtr",
    "distributions",
    "homeGuid",
    "homeName",
    "homeType",
    "hosts",
    "installedSWComponents",
    "inventoryLocation",
    "isClonable",
    "isShared",
    "oracleBaseLocation",
    "originalOracleHome",
    "patches",
    "patchingModel",
    "path",
    "topComponents",
    "topLevelOUI",
    "versionOPatch"
})
public class OracleHome extends AbstractBaseTarget {

    // The required flag only marks the element as mandatory in a generated schema. The setter
    // still accepts null.
    @XmlElement(required = true)
    public String getHomeGuid() {
        return homeGuid;
    }
    public void setHomeGuid(String homeGuid) {
        this.homeGuid = homeGuid;
    }
    protected String homeGuid;

    @XmlElement(required = true)
    public String getARUId() {
        return ARUId;
    }
    public void setARUId(String ARUId) {
        this.ARUId = ARUId;
    }
    protected String ARUId;

    @XmlElement(required = true)
    public String getPatchingModel() {
        return patchingModel;
    }
    public void setPatchingModel(String patchingModel) {
        this.patchingModel = patchingModel;
    }
    protected String patchingModel;

    // This is a raw List with no @XmlIDREF, so unlike the typed lists further down, its items are
    // written in place rather than as references.
    @XmlElement(required = true)
    public List getTopComponents() {
        return topComponents;
    }
    public void setTopComponents(List topComponents) {
        this.topComponents = topComponents;
    }
    protected List topComponents;

    // Although deprecated, the getter keeps its @XmlElement, so the property is still read and
    // written like the others.
    @Deprecated
    @XmlElement(required = true)
    public String getCentralInvPtr() {
        return centralInvPtr;
    }
    public void setCentralInvPtr(String centralInvPtr) {
        this.centralInvPtr = centralInvPtr;
    }
    protected String centralInvPtr;

    @XmlElement(required = true)
    public String getVersionOPatch() {
        return versionOPatch;
    }
    public void setVersionOPatch(String versionOPatch) {
        this.versionOPatch = versionOPatch;
    }
    protected String versionOPatch;

    @XmlElement(required = true)
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    protected String path;
    
    @XmlElement(required = true)
    public String getHomeType() {
        return homeType;
    }
    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }
    String homeType;

    // This field is static and not final, so every OracleHome shares the one value. Assigning it
    // anywhere changes what getTargetTypeId returns for all instances.
    protected static String targetTypeId = "oracle_home";
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    @XmlElement(required = true)
    public String getOracleBaseLocation() {
        return oracleBaseLocation;
    }
    public void setOracleBaseLocation(String oracleBaseLocation) {
        this.oracleBaseLocation = oracleBaseLocation;
    }
    String oracleBaseLocation;

    @XmlElement(required = false)
    public String getInventoryLocation() {
        return inventoryLocation;
    }
    public void setInventoryLocation(String inventoryLocation) {
        this.inventoryLocation = inventoryLocation;
    }
    String inventoryLocation;

    @XmlElement(required = false)
    public String getRWStatus() {
        return RWStatus;
    }
    public void setRWStatus(String RWStatus) {
        this.RWStatus = RWStatus;
    }
    protected String RWStatus;

    @XmlElement(required = false)
    public String getIsClonable() {
        return isClonable;
    }
    public void setIsClonable(String isClonable) {
        this.isClonable = isClonable;
    }
    protected String isClonable;

    @XmlElement(required = false)
    public String getHomeName() {
        return homeName;
    }
    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
    String homeName;

    // A primitive boolean starts as false, so a document without an isShared element gives false,
    // never null.
    @XmlElement(required = false)
    public boolean getIsShared() {
        return isShared;
    }
    public void setIsShared(boolean isShared) {
        this.isShared = isShared;
    }
    protected boolean isShared;

    // The INSTALL_HOME_FOR tag is repeated on the getter, setter and field, so code reading the
    // annotation finds the same value from any of them. The three should be changed together.
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.INSTALL_HOME_FOR)
    public List<BaseSWComponent> getInstalledSWComponents() {
        return installedSWComponents;
    }

    @AssociationType(AssociationType.EnumType.INSTALL_HOME_FOR)
    public void setInstalledSWComponents(List<BaseSWComponent> installedSWComponents) {
        this.installedSWComponents = installedSWComponents;
    }

    // Starts as null, and a null list is left out of the XML.
    @AssociationType(AssociationType.EnumType.INSTALL_HOME_FOR)
    private List<BaseSWComponent> installedSWComponents = null;

    @XmlElement
    @XmlIDREF
    public List<Distribution> getDistributions() {
        return distributions;
    }

    public void setDistributions(List<Distribution> distributions) {
        this.distributions = distributions;
    }

    private List<Distribution> distributions = null;

    // The home refers to another OracleHome by ID only. Because of that, a chain or cycle of
    // originals does not nest copies inside the XML.
    @XmlElement(required = true)
    @XmlIDREF
    public OracleHome getOriginalOracleHome() {
        return this.originalOracleHome;
    }

    public void setOriginalOracleHome(OracleHome OracleHome) {
        this.originalOracleHome = OracleHome;
    }

    private OracleHome originalOracleHome = null;

    // Hosts are ID references tagged HOSTED_BY on all three members, in the same way as
    // installedSWComponents.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.HOSTED_BY)
    public List<Host> getHosts() {
        return hosts;
    }

    @AssociationType(AssociationType.EnumType.HOSTED_BY)
    public void setHosts(List<Host> hosts) {
        this.hosts = hosts;
    }

    @AssociationType(AssociationType.EnumType.HOSTED_BY)
    private List<Host> hosts = null;

    @XmlElement
    @XmlIDREF
    public OCM getOCM() {
        return OCM;
    }

    public void setOCM(OCM OCM) {
        this.OCM = OCM;
    }

    private OCM OCM = null;

    @XmlElement(required = true)
    @XmlIDREF
    public List<OUIComponent> getTopLevelOUI() {
        return topLevelOUI;
    }

    public void setTopLevelOUI(List<OUIComponent> topLevelOUI) {
        this.topLevelOUI = topLevelOUI;
    }

    private List<OUIComponent> topLevelOUI = null;

    @XmlElement
    @XmlIDREF
    public List<BasePatch> getPatches() {
        return patches;
    }

    public void setPatches(List<BasePatch> patches) {
        this.patches = patches;
    }

    private List<BasePatch> patches = null;

    public void oracleHomeActions() {

    }

}
