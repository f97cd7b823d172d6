/*
 * Holds the metadata of a single patch for XML binding, on top of what BasePatch provides. Most
 * list properties use @XmlElementWrapper, so each list is written as a plural wrapper element
 * holding one singular child per item. Scalar properties map directly to elements. Every getter
 * carries the mapping, and every setter stores its argument as given, with no checks or copying,
 * so a list passed in stays shared with the caller.
 */
package model.common;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Fixes the element order for this class's own properties. JAXB writes BasePatch properties before
 * these. The entries are property names, such as "bug", and not wrapper names, such as "bugs". Any
 * new mapped property must be listed here, or building the JAXB context fails.
 */
@XmlType(name = "Patch", propOrder = {
    "appliedDate",
    "bug",
    "constituent",
    "coreqPatch",
    "creationDate",
    "executable",
    "file",
    "minimumOPatchVersion",
    "optionalComponent",
    "osPlatform",
    "overlayPatch",
    "patchAction",
    "patchDescription",
    "patchLanguage",
    "patchType",
    "patchingModel",
    "prereqBug",
    "prereqPatch",
    "productId",
    "release",
    "requiredComponent",
    "rollbackable",
    "sqlPatch",
    "sqlPatchDatabaseStartupMode",
    "uniquePatchID",
    "wlsPrereqPatch"
})
public class Patch extends BasePatch {

    // A list of two items is written as a bugs element holding two bug elements. A null list
    // leaves out the wrapper entirely, while an empty list writes an empty bugs element.
    @XmlElement(name = "bug", required = false)
    @XmlElementWrapper(name = "bugs")
    public List<FlexibleDataType> getBug() {
        return bug;
    }
    public void setBug(List<FlexibleDataType> bug) {
        this.bug = bug;
    }
    List<FlexibleDataType> bug;

    @XmlElement(name = "prereqPatch", required = false)
    @XmlElementWrapper(name = "prereqPatches")
    public List<String> getPrereqPatch() {
        return prereqPatch;
    }
    public void setPrereqPatch(List<String> prereqPatch) {
        this.prereqPatch = prereqPatch;
    }
    List<String> prereqPatch;

    // creationDate is kept as plain text, exactly as set. appliedDate below is a Date, which JAXB
    // writes as an xs:dateTime value.
    @XmlElement(required = true)
    public String getCreationDate() {
        return creationDate;
    }
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
    String creationDate;

    @XmlElement(required = true)
    public Date getAppliedDate() {
        return appliedDate;
    }
    public void setAppliedDate(Date appliedDate) {
        this.appliedDate = appliedDate;
    }
    Date appliedDate;

    // This is primitive, so an unset or missing value reads as false. The accessor is named
    // getRollbackable and not isRollbackable, which is why the property name is "rollbackable".
    @XmlElement(required = true)
    public boolean getRollbackable() {
        return rollbackable;
    }
    public void setRollbackable(boolean rollbackable) {
        this.rollbackable = rollbackable;
    }
    boolean rollbackable;

    @XmlElement(required = true)
    public String getUniquePatchID() {
        return uniquePatchID;
    }
    public void setUniquePatchID(String uniquePatchID) {
        this.uniquePatchID = uniquePatchID;
    }
    String uniquePatchID;

    @XmlElement(required = true)
    public String getProductId() {
        return productId;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    String productId;

    @XmlElement(required = true)
    public String getRelease() {
        return release;
    }
    public void setRelease(String release) {
        this.release = release;
    }
    String release;

    @XmlElement(required = true)
    public String getPatchDescription() {
        return patchDescription;
    }
    public void setPatchDescription(String patchDescription) {
        this.patchDescription = patchDescription;
    }
    // The field's access level varies across this class, but that does not affect the mapping,
    // which comes from the annotated getters.
    private String patchDescription;

    // required applies to the inner wlsPrereqPatch element in a generated schema. The field itself
    // can still be null, in which case no wlsPrereqPatches wrapper is written.
    @XmlElement(name = "wlsPrereqPatch", required = true)
    @XmlElementWrapper(name = "wlsPrereqPatches")
    public List<String> getWlsPrereqPatch() {
        return wlsPrereqPatch;
    }
    public void setWlsPrereqPatch(List<String> wlsPrereqPatch) {
        this.wlsPrereqPatch = wlsPrereqPatch;
    }
    private List<String> wlsPrereqPatch;

    @XmlElement(required = false)
    public String getConstituent() {
        return constituent;
    }
    public void setConstituent(String constituent) {
        this.constituent = constituent;
    }
    protected String constituent;

    @XmlElement(required = true)
    public String getMinimumOPatchVersion() {
        return minimumOPatchVersion;
    }
    public void setMinimumOPatchVersion(String minimumOPatchVersion) {
        this.minimumOPatchVersion = minimumOPatchVersion;
    }
    String minimumOPatchVersion;

    @XmlElement(required = true)
    public String getPatchLanguage() {
        return patchLanguage;
    }
    public void setPatchLanguage(String patchLanguage) {
        this.patchLanguage = patchLanguage;
    }
    String patchLanguage;

    // This is separate from OracleHome's patchingModel. Setting one does not change the other.
    @XmlElement(required = true)
    public String getPatchingModel() {
        return patchingModel;
    }
    public void setPatchingModel(String patchingModel) {
        this.patchingModel = patchingModel;
    }
    String patchingModel;

    @XmlElement(name = "osPlatform", required = true)
    @XmlElementWrapper(name = "osPlatforms")
    public List<FlexibleDataType> getOsPlatform() {
        return osPlatform;
    }
    public void setOsPlatform(List<FlexibleDataType> osPlatform) {
        this.osPlatform = osPlatform;
    }
    List<FlexibleDataType> osPlatform;

    @XmlElement(name = "requiredComponent", required = true)
    @XmlElementWrapper(name = "requiredComponents")
    public List<FlexibleDataType> getRequiredComponent() {
        return requiredComponent;
    }
    public void setRequiredComponent(List<FlexibleDataType> requiredComponent) {
        this.requiredComponent = requiredComponent;
    }
    List<FlexibleDataType> requiredComponent;

    @XmlElement(name = "optionalComponent", required = false)
    @XmlElementWrapper(name = "optionalComponents")
    public List<FlexibleDataType> getOptionalComponent() {
        return optionalComponent;
    }
    public void setOptionalComponent(List<FlexibleDataType> optionalComponent) {
        this.optionalComponent = optionalComponent;
    }
    List<FlexibleDataType> optionalComponent;

    // Like the other wrapped String lists, each entry becomes one text element inside the
    // executables wrapper, in list order.
    @XmlElement(name = "executable", required = true)
    @XmlElementWrapper(name = "executables")
    public List<String> getExecutable() {
        return executable;
    }
    public void setExecutable(List<String> executable) {
        this.executable = executable;
    }
    List<String> executable;

    @XmlElement(name = "prereqBug", required = true)
    @XmlElementWrapper(name = "prereqBugs")
    public List<String> getPrereqBug() {
        return prereqBug;
    }
    public void setPrereqBug(List<String> prereqBug) {
        this.prereqBug = prereqBug;
    }
    List<String> prereqBug;

    @XmlElement(name = "coreqPatch", required = true)
    @XmlElementWrapper(name = "coreqPatches")
    public List<String> getCoreqPatch() {
        return coreqPatch;
    }
    public void setCoreqPatch(List<String> coreqPatch) {
        this.coreqPatch = coreqPatch;
    }
    List<String> coreqPatch;

    @XmlElement(name = "overlayPatch", required = true)
    @XmlElementWrapper(name = "overlayPatches")
    public List<String> getOverlayPatch() {
        return overlayPatch;
    }
    public void setOverlayPatch(List<String> overlayPatch) {
        this.overlayPatch = overlayPatch;
    }
    List<String> overlayPatch;

    @XmlElement(name = "patchAction", required = true)
    @XmlElementWrapper(name = "patchActions")
    public List<String> getPatchAction() {
        return patchAction;
    }
    public void setPatchAction(List<String> patchAction) {
        this.patchAction = patchAction;
    }
    List<String> patchAction;

    @XmlElement(name = "file", required = true)
    @XmlElementWrapper(name = "files")
    public List<String> getFile() {
        return file;
    }
    public void setFile(List<String> file) {
        this.file = file;
    }
    List<String> file;

    @XmlElement(required = false)
    public String getPatchType() {
        return patchType;
    }
    public void setPatchType(String patchType) {
        this.patchType = patchType;
    }
    protected String patchType;

    // This is primitive, so it defaults to false when the element is absent.
    // sqlPatchDatabaseStartupMode is an independent String, and nothing here ties it to this flag.
    @XmlElement(required = false)
    public boolean getSqlPatch() {
        return sqlPatch;
    }
    public void setSqlPatch(boolean sqlPatch) {
        this.sqlPatch = sqlPatch;
    }
    protected boolean sqlPatch;

    @XmlElement(required = false)
    public String getSqlPatchDatabaseStartupMode() {
        return sqlPatchDatabaseStartupMode;
    }
    public void setSqlPatchDatabaseStartupMode(String sqlPatchDatabaseStartupMode) {
        this.sqlPatchDatabaseStartupMode = sqlPatchDatabaseStartupMode;
    }
    protected String sqlPatchDatabaseStartupMode;

}
