/*
 * Holds the data every patch package type shares: tool name, automation XML locations and
 * references, resource bundle, rolling flag, scripts, properties, and ID references to metadata,
 * deployment options and the patch zip. Bundle and GenericPatch build on it and add their own
 * fields. Each subtype reports its type by overriding getPatchType to return its own static field,
 * because static fields are hidden rather than overridden. Referenced objects are written as IDs
 * and must appear elsewhere in the same document.
 */
package model.patchmodel;

import java.util.List;
import java.util.Properties;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.bundle_xml.Script;
import model.common.BasePatch;

/**
 * This class declares all fields which would be common to all the package types.
 * Its patchType is UNKNOWN.
 */
@XmlType(name = "PatchPackage", propOrder = {
    "aruMeta",
    "autoXmls",
    "automationXmlLocation",
    "automation_xml",
    "deploymentOptions",
    "patchTool",
    "patchType",
    "patchZip",
    "properties",
    "resourceBundle",
    "rollingPatch",
    "scripts"
})
public class PatchPackage extends BasePatch {

    // JAXB binds java.util.Properties as a map: each entry is written as an entry element with a
    // key and a value, and is read back the same way.
    protected Properties properties;

    @XmlElement(required = false)
    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    // Free text rather than the PatchingTool enum, so any string is accepted.
    protected String patchTool;

    @XmlElement(required = false)
    public String getPatchTool() {
        return patchTool;
    }

    public void setPatchTool(String patchTool) {
        this.patchTool = patchTool;
    }

    // A location string kept apart from the automation_xml references below, and nothing here
    // keeps the two in step.
    protected String automationXmlLocation;

    @XmlElement(required = false)
    public String getAutomationXmlLocation() {
        return automationXmlLocation;
    }

    public void setAutomationXmlLocation(String automationXmlLocation) {
        this.automationXmlLocation = automationXmlLocation;
    }

    /**
     * List of automation xmls included along with this patch
     */
    List<String> autoXmls;

    @XmlElement(required = false)
    public List<String> getAutoXmls() {
        return autoXmls;
    }

    public void setAutoXmls(List<String> autoXmls) {
        this.autoXmls = autoXmls;
    }

    private String resourceBundle;

    @XmlElement(required = false)
    public String getResourceBundle() {
        return resourceBundle;
    }

    public void setResourceBundle(String resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    /**
     * If true, the deployment engine should rotate across targets
     */
    protected Boolean rollingPatch;

    @XmlElement(required = false)
    public Boolean getRollingPatch() {
        return rollingPatch;
    }

    public void setRollingPatch(Boolean rollingPatch) {
        this.rollingPatch = rollingPatch;
    }

    // Static, so all PatchPackage instances share it, and it is read only through getPatchType. A
    // subclass field with the same name hides this one.
    protected static PatchType patchType = PatchType.UNKNOWN;

    List<Script> scripts;

    @XmlElement(required = false)
    public PatchType getPatchType() {
        return patchType;
    }

    // Writes a scripts wrapper element holding one element per Script, each named with the literal
    // text model.bundle_xml.Script. A null list omits the wrapper.
    @XmlElementWrapper(name = "scripts")
    @XmlElement(name = "model.bundle_xml.Script", required = false)
    public List<Script> getScripts() {
        return scripts;
    }

    public void setScripts(List<Script> value) {
        this.scripts = value;
    }

    private PatchMetadaXML aruMeta = null;

    @XmlElement
    @XmlIDREF
    public PatchMetadaXML getAruMeta() {
        return aruMeta;
    }

    public void setAruMeta(PatchMetadaXML aruMeta) {
        this.aruMeta = aruMeta;
    }

    // Holds any number of automation XML objects by ID, while DeploymentOptions holds at most one.
    private List<AutomationXml> automation_xml = null;

    @XmlElement
    @XmlIDREF
    public List<AutomationXml> getAutomation_xml() {
        return automation_xml;
    }

    public void setAutomation_xml(List<AutomationXml> value) {
        this.automation_xml = value;
    }

    // Bundle overrides this getter and setter to make the element required; here it is optional.
    private List<DeploymentOptions> deploymentOptions = null;

    @XmlElement
    @XmlIDREF
    public List<DeploymentOptions> getDeploymentOptions() {
        return deploymentOptions;
    }

    public void setDeploymentOptions(List<DeploymentOptions> value) {
        this.deploymentOptions = value;
    }

    private PatchZip patchZip = null;

    @XmlElement
    @XmlIDREF
    public PatchZip getPatchZip() {
        return patchZip;
    }

    public void setPatchZip(PatchZip patchZip) {
        this.patchZip = patchZip;
    }
}
