/*
 * JAXB root element for a whole system patch bundle. Bundle-wide identifiers and flags are
 * attributes, and the target system, deploy order, subpatch list, scripts, automation and fvalue
 * are child elements. Each Subpatch in the list carries its own patch details. typeVersion and
 * isDeployOrderRequired start with defaults that stay in place unless a setter or the parsed
 * document replaces them.
 */
package model.bundle_xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import model.patchmodel.PatchType;

/**
 * Child elements follow this order: system, deployorder, subpatches, scripts, automation, fvalue.
 * minPatchingToolVer can be missing only because it is an attribute.
 */
@XmlRootElement(name = "system_patch_bundle_xml")
@XmlType(name="system_patch_bundle_xml",propOrder = {"uniquePatchID", "patchID", "patchAbstract", "bundleType",
        "typeVersion", "system", "isDeployOrderRequired", "deployorder", "subpatches", "scripts", "automation",
        "fvalue"})
public class SystemPatchBundleXML {

    String uniquePatchID;
    PatchType bundleType;

    @XmlAttribute(name="unique_patch_id")
    public String getUniquePatchID(){
        return uniquePatchID;
    }

    public void setUniquePatchID(String uniquePatchID) {
        this.uniquePatchID=uniquePatchID;
    }

    @XmlAttribute(name = "bundle_type")
    public PatchType getBundleType(){return bundleType;}

    public void setBundleType(PatchType bundleType) {this.bundleType=bundleType; }

    // Set when the object is built, so an unmarshalled document without type_version still reports
    // "2", and a new bundle writes "2" unless it is overwritten.
    String typeVersion = "2";
    private String patchAbstract;
    String patchID;
    List<Subpatch> subpatches;

    @XmlAttribute(name="type_version")
    public String getTypeVersion() {return typeVersion; }

    public void setTypeVersion(String typeVersion) {
        this.typeVersion=typeVersion;
    }

    @XmlAttribute(name="patch_abstract")
    public String getPatchAbstract() {
        return patchAbstract;
    }

    public void setPatchAbstract(String patchAbstract) {
        this.patchAbstract = patchAbstract;
    }

    @XmlAttribute(name="patch_id")
    public String getPatchID(){
        return patchID;
    }

    public void setPatchID(String patchID) {
        this.patchID=patchID;
    }

    // Subpatches are nested under one subpatches wrapper. A null list omits the wrapper entirely.
    @XmlElementWrapper(name = "subpatches")
    @XmlElement(name = "subpatch")
    public List<Subpatch> getSubpatches(){
        return subpatches;
    }

    public void setSubpatches(List<Subpatch> subpatches) {
        this.subpatches=subpatches;
    }

    // A String rather than a Boolean, so any text is kept as is. The default is written as
    // "false".
    String isDeployOrderRequired = "false";
    List<Script> scripts;
    String minPatchingToolVer;


    @XmlAttribute(name = "is_deploy_order_required")
    public String getIsDeployOrderRequired(){ return isDeployOrderRequired; }

    public void setIsDeployOrderRequired(String isDeployOrderRequired) {this.isDeployOrderRequired=isDeployOrderRequired; }

    @XmlElementWrapper(name = "scripts")
    @XmlElement(name = "Script",required = false)
    public List<Script> getScripts(){
        return scripts;
    }

    public void setScripts(List<Script> scripts) {
        this.scripts=scripts;
    }

    @XmlAttribute(name="min_patching_tool_ver")
    public String getMinPatchingToolVer(){
        return minPatchingToolVer;
    }

    public void setMinPatchingToolVer(String minPatchingToolVer) {
        this.minPatchingToolVer=minPatchingToolVer;
    }

    private SystemTargetType system = null;

    @XmlElement(required = true)
    public SystemTargetType getSystem() {   return system; }

    public void setSystem(SystemTargetType system) {   this.system = system; }

    // No wrapper, so each list entry is written as its own repeated deployorder element.
    private List<TargetTypeOrder> deployorder = null;

    @XmlElement
    public List<TargetTypeOrder> getDeployorder() {     return deployorder; }

    public void setDeployorder(List<TargetTypeOrder> deployorder) {  this.deployorder = deployorder; }

    private Automation automation = null;

    @XmlElement
    public Automation getAutomation() { return automation; }

    public void setAutomation(Automation automation) {   this.automation = automation; }

    // The field shares its name with its type. The required element is written as fvalue.
    private fvalue fvalue = null;

    @XmlElement(required = true)
    public fvalue getFvalue() { return fvalue; }

    public void setFvalue(fvalue fvalue) {     this.fvalue = fvalue; }
}
