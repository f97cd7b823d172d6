/*
 * Extends the bundle model for engineered systems with a minimum plan version, parsed system
 * bundle XML and an ordered list of deployment target references. A flag records whether that
 * order must be followed. The type reported is ENGSYSTEM, through its own static field and an
 * overriding getter.
 */
package model.patchmodel;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.bundle_xml.SystemPatchBundleXML;

@XmlType(name = "EngineeredSystemPatch", propOrder = {
    "deployOrder",
    "isDeployOrderRequired",
    "minOPlanVersion",
    "patchType",
    "systemPatchBundleXML"
})
public class EngineeredSystemPatch extends Bundle {

    protected String minOPlanVersion;
    @XmlElement(required = false)
    public String getMinOPlanVersion() {
        return minOPlanVersion;
    }

    public void setMinOPlanVersion(String minOPlanVersion) {
        this.minOPlanVersion = minOPlanVersion;
    }

    // Nested inline in the XML rather than written as an ID reference.
    SystemPatchBundleXML systemPatchBundleXML;

    @XmlElement(required = false)
    public SystemPatchBundleXML getSystemPatchBundleXML() {
        return systemPatchBundleXML;
    }

    public void setSystemPatchBundleXML(SystemPatchBundleXML systemPatchBundleXML) {
        this.systemPatchBundleXML = systemPatchBundleXML;
    }

    // Primitive, so it is always written, and it reads as false when the element is missing.
    protected boolean isDeployOrderRequired = false;

    @XmlElement(required = false)
    public boolean getIsDeployOrderRequired() {
        return isDeployOrderRequired;
    }

    public void setIsDeployOrderRequired(
            boolean isDeployOrderRequired) {
        this.isDeployOrderRequired = isDeployOrderRequired;
    }

    protected static PatchType patchType = PatchType.ENGSYSTEM;

    @Override
    @XmlElement(required = false)
    public PatchType getPatchType() {
        return patchType;
    }

    // Each DeployTargetOrder is written by its ID and must exist elsewhere in the same document to
    // be resolved.
    private List<DeployTargetOrder> deployOrder = null;

    @XmlElement
    @XmlIDREF
    public List<DeployTargetOrder> getDeployOrder() {
        return deployOrder;
    }

    public void setDeployOrder(List<DeployTargetOrder> deployOrder) {
        this.deployOrder = deployOrder;
    }
}
