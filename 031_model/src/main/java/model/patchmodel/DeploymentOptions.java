/*
 * Links one patch package, one bundle and one automation XML to a target described by the
 * inherited AbstractBaseTarget data. All three are written as ID references rather than nested
 * objects, which lets a PatchPackage list its DeploymentOptions and be referenced back from them
 * without the XML nesting endlessly.
 */
package model.patchmodel;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Used to decouple each patch with its targets
 */
@XmlType(name = "DeploymentOptions", propOrder = {
    "automation_xml",
    "patch",
    "patchBundle"
})
public class DeploymentOptions extends AbstractBaseTarget {

    // Any PatchPackage subtype fits here, and null leaves the element out.
    private PatchPackage patch = null;

    @XmlElement
    @XmlIDREF
    public PatchPackage getPatch() {
        return patch;
    }

    public void setPatch(PatchPackage patch) {
        this.patch = patch;
    }

    private Bundle patchBundle = null;

    @XmlElement
    @XmlIDREF
    public Bundle getPatchBundle() {
        return patchBundle;
    }

    public void setPatchBundle(Bundle patchBundle) {
        this.patchBundle = patchBundle;
    }

    private AutomationXml automation_xml = null;

    @XmlElement
    @XmlIDREF
    public AutomationXml getAutomation_xml() {
        return automation_xml;
    }

    public void setAutomation_xml(AutomationXml automation_xml) {
        this.automation_xml = automation_xml;
    }
}
