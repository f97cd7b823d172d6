/*
 * Binds one sub-patch to XML with JAXB. Scalar details become attributes, and the target types,
 * release, scripts, channels, OS and RPM files become child elements. JAXB reads and writes every
 * value through the public getter/setter pairs, so the mapping annotations sit on the getters and
 * the package-private fields are not mapped themselves. SystemPatchBundleXML collects instances
 * under its subpatches wrapper.
 */
package model.bundle_xml;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import model.patchmodel.PatchType;
import model.patchmodel.PatchingTool;

/**
 * Only element properties take their order from this list, so children come out as
 * release_after_patching, target_types, scripts, channels, os, rpm_files. rebootRequired can be
 * left out only because it maps to an attribute. A new element property must be added here, or
 * JAXB rejects the class.
 */
@XmlType(name="subpatch",propOrder = {"uniquePatchID", "patchID","platform","location","patchingTool","toolVersion","patchType",
        "releaseAfterPatching","versionAfterPatching","creationTime","payloadFormat",
        "areRpmFilesPackaged","destRepoLocation","targetTypes",
        "scripts","channels","os","rpmFiles"})
public class Subpatch {

    String uniquePatchID;
    String patchID;
    String platform;
    PatchingTool patchingTool;
    PatchType patchType;
    String location;
    List<TargetType> targetTypes;
    Release releaseAfterPatching;
    List<Channel> channels;
    List<RpmFile> rpmFiles;
    String toolVersion;
    Date creationTime;
    PayloadFormat payloadFormat;
    String rebootRequired;
    String versionAfterPatching;
    List<Script> scripts;
    Boolean areRpmFilesPackaged;
    String destRepoLocation;

    @XmlAttribute(name="unique_patch_id")
    public String getUniquePatchID(){
        return uniquePatchID;
    }

    public void setUniquePatchID(String uniquePatchID) {
        this.uniquePatchID=uniquePatchID;
    }

    // required only marks patch_id as required in a schema generated from this class. A null value
    // is simply left out when marshalling.
    @XmlAttribute(name="patch_id",required = true)
    public String getPatchID(){
        return patchID;
    }

    public void setPatchID(String patchID) {
        this.patchID=patchID;
    }

    @XmlAttribute(name="platform")
    public String getPlatform(){
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform=platform;
    }

    @XmlAttribute(name="patching_tool")
    public PatchingTool getPatchingTool(){
        return patchingTool;
    }

    public void setPatchingTool(PatchingTool patchingTool) {
        this.patchingTool=patchingTool;
    }

    @XmlAttribute(name = "patch_type")
    public PatchType getPatchType(){return patchType;}

    public void setPatchType(PatchType patchType) {this.patchType=patchType; }

    @XmlAttribute
    public String getLocation(){
        return location;
    }

    public void setLocation(String location) {
        this.location=location;
    }

    // Entries sit inside one target_types wrapper with a target_type child each. A null list omits
    // the wrapper, while an empty list writes an empty wrapper.
    @XmlElementWrapper(name = "target_types")
    @XmlElement(name="target_type")
    public List<TargetType> getTargetTypes(){
        return targetTypes;
    }

    public void setTargetTypes(List<TargetType> targetTypes) {
        this.targetTypes=targetTypes;
    }

    @XmlElement(name="release_after_patching")
    public Release getReleaseAfterPatching(){
        return releaseAfterPatching;
    }

    public void setReleaseAfterPatching(Release releaseAfterPatching) {
        this.releaseAfterPatching=releaseAfterPatching;
    }

    // Unlike the snake_case names elsewhere, each entry is a capitalised Channel element; Script
    // below follows the same pattern.
    @XmlElementWrapper(name = "channels")
    @XmlElement(name = "Channel",required = false)
    public List<Channel> getChannels(){
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels=channels;
    }

    @XmlElementWrapper(name = "rpm_files")
    @XmlElement(name = "rpm_file")
    public List<RpmFile> getRpmFiles(){
        return rpmFiles;
    }

    public void setRpmFiles(List<RpmFile> rpmFiles) {
        this.rpmFiles=rpmFiles;
    }

    @XmlAttribute(name="tool_version")
    public String getToolVersion(){
        return toolVersion;
    }

    public void setToolVersion(String toolVersion) {
        this.toolVersion=toolVersion;
    }

    // JAXB writes a Date attribute in xs:dateTime lexical form.
    @XmlAttribute(name="creation_time")
    public Date getCreationTime(){
        return creationTime;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime=creationTime;
    }

    @XmlAttribute(name="payload_format")
    public PayloadFormat getPayloadFormat(){
        return payloadFormat;
    }

    public void setPayloadFormat(PayloadFormat payloadFormat) {
        this.payloadFormat=payloadFormat;
    }

    // Kept as a String, so whatever text the document holds passes through unchecked.
    @XmlAttribute(name="reboot_required")
    public String getRebootRequired(){
        return rebootRequired;
    }

    public void setRebootRequired(String rebootRequired) {
        this.rebootRequired=rebootRequired;
    }

    @XmlAttribute(name="version_after_patching")
    public String getVersionAfterPatching(){
        return versionAfterPatching;
    }

    public void setVersionAfterPatching(String versionAfterPatching) {
        this.versionAfterPatching=versionAfterPatching;
    }

    @XmlElementWrapper(name = "scripts")
    @XmlElement(name = "Script",required = false)
    public List<Script> getScripts(){
        return scripts;
    }

    public void setScripts(List<Script> scripts) {
        this.scripts=scripts;
    }

    // Boxed, so null leaves the attribute out and any other value is written as true or false.
    @XmlAttribute(name="are_rpm_files_packaged")
    public Boolean getAreRpmFilesPackaged(){
        return areRpmFilesPackaged;
    }

    public void setAreRpmFilesPackaged(Boolean areRpmFilesPackaged) {
        this.areRpmFilesPackaged=areRpmFilesPackaged;
    }

    @XmlAttribute(name="destination_repo_location")
    public String getDestRepoLocation(){
        return destRepoLocation;
    }

    public void setDestRepoLocation(String destRepoLocation) {
        this.destRepoLocation=destRepoLocation;
    }

    // With no name given, the element name is taken from the property: os.
    private OS os = null;

    @XmlElement
    public OS getOs() {   return os; }

    public void setOs(OS os) {
        this.os=os;
    }
}
