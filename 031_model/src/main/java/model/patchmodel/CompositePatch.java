/*
 * Models a composite patch whose sub-patches are singleton patches referenced by ID, along with
 * optional OPatch-related settings such as instance shutdown, SQL patching and a minimum tool
 * version. It reports COMPOSITE as its type through its own static field. A static field cannot be
 * overridden, so only the overriding getter makes this value visible.
 */
package model.patchmodel;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CompositePatch", propOrder = {
    "instanceShutdownPatch",
    "minimumOPatchVersion",
    "patchIdOfRollbackPatch",
    "patchMDxml",
    "patchType",
    "sqlPatch",
    "subPatches"
})
public class CompositePatch extends GenericPatch {

    // Boolean wrappers here stay null when the element is absent, and JAXB leaves null elements
    // out on writing, so null means unspecified rather than false.
    protected Boolean instanceShutdownPatch;

    protected String minimumOPatchVersion;

    protected String patchMDxml;

    protected Boolean sqlPatch;

    protected String patchIdOfRollbackPatch;

    @XmlElement(required = false)
    public Boolean getInstanceShutdownPatch() {
        return instanceShutdownPatch;
    }

    public void setInstanceShutdownPatch(Boolean instanceShutdownPatch) {
        this.instanceShutdownPatch = instanceShutdownPatch;
    }

    @XmlElement(required = false)
    public String getMinimumOPatchVersion() {
        return minimumOPatchVersion;
    }

    public void setMinimumOPatchVersion(String minimumOPatchVersion) {
        this.minimumOPatchVersion = minimumOPatchVersion;
    }

    @XmlElement(required = false)
    public String getPatchMDxml() {
        return patchMDxml;
    }

    public void setPatchMDxml(String patchMDxml) {
        this.patchMDxml = patchMDxml;
    }

    @XmlElement(required = false)
    public Boolean getSqlPatch() {
        return sqlPatch;
    }

    public void setSqlPatch(Boolean sqlPatch) {
        this.sqlPatch = sqlPatch;
    }

    @XmlElement(required = false)
    public String getPatchIdOfRollbackPatch() {
        return patchIdOfRollbackPatch;
    }

    public void setPatchIdOfRollbackPatch(String patchIdOfRollbackPatch) {
        this.patchIdOfRollbackPatch = patchIdOfRollbackPatch;
    }

    protected static PatchType patchType = PatchType.COMPOSITE;

    @Override
    @XmlElement(required = false)
    public PatchType getPatchType() {
        return patchType;
    }

    // Typed to GenericSingletonPatch, so it accepts fewer kinds of patch than Bundle's
    // GenericPatch list. The getter hands back this same list, so changes a caller makes to it
    // alter the patch.
    private List<GenericSingletonPatch> subPatches = null;

    @XmlElement(required = true)
    @XmlIDREF
    public List<GenericSingletonPatch> getSubPatches() {
        return subPatches;
    }

    public void setSubPatches(List<GenericSingletonPatch> value) {
        this.subPatches = value;
    }

}
