/*
 * Describes a bundle patch for JAXB: the inherited package data, a required identifier, optional
 * bundle XML content or location, and required lists of sub-patches and deployment options. Both
 * lists are written as ID references, so each GenericPatch and DeploymentOptions object must
 * appear elsewhere in the same XML document with a matching ID to be resolved on reading.
 */
package model.patchmodel;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Bundle", propOrder = {
    "ARUid",
    "bundleXml",
    "bundleXmlLoc",
    "deploymentOptions",
    "subPatches"
})
public class Bundle extends PatchPackage {

    // Bean naming leaves a name that starts with two capitals unchanged, so the getter yields the
    // property ARUid, which is the name listed in propOrder.
    String ARUid;

    protected String bundleXmlLoc;

    protected String bundleXml;

    @XmlElement(required = true)
    public String getARUid() {
        return ARUid;
    }

    public void setARUid(String aruId) {
        this.ARUid = aruId;
    }

    @XmlElement(required = false)
    public String getBundleXmlLoc() {
        return bundleXmlLoc;
    }

    public void setBundleXmlLoc(String bundleXmlLoc) {
        this.bundleXmlLoc = bundleXmlLoc;
    }

    @XmlElement(required = false)
    public String getBundleXml() {
        return bundleXml;
    }

    public void setBundleXml(String bundleXml) {
        this.bundleXml = bundleXml;
    }

    private List<GenericPatch> subPatches = null;

    @XmlElement(required = true)
    @XmlIDREF
    public List<GenericPatch> getSubPatches() {
        return subPatches;
    }

    public void setSubPatches(List<GenericPatch> value) {
        this.subPatches = value;
    }

    private List<DeploymentOptions> deploymentOptions = null;

    @Override
    @XmlElement(required = true)
    @XmlIDREF
    public List<DeploymentOptions> getDeploymentOptions() {
        return deploymentOptions;
    }

    @Override
    public void setDeploymentOptions(List<DeploymentOptions> value) {
        this.deploymentOptions = value;
    }
}
