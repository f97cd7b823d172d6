/*
 * Adds to the package model the settings that concrete patches share: applicable target
 * identifiers, supported platforms, the need for a reboot, whether RPM files are packaged, a
 * destination repository location and an OS description. It keeps PatchPackage's UNKNOWN type,
 * while GenericSingletonPatch and CompositePatch override the type getter.
 */
package model.patchmodel;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import model.bundle_xml.OS;

@XmlType(name = "GenericPatch", propOrder = {
    "applicableTargets",
    "areRpmFilesPackaged",
    "destinationRepoLocation",
    "os",
    "rebootRequired",
    "supportedPlatforms"
})
public class GenericPatch extends PatchPackage {

    /**
     * Identifiers of the targets this patch applies to.
     */
    protected List<String> applicableTargets;

    @XmlElement(required = false)
    public List<String> getApplicableTargets() {
        return applicableTargets;
    }

    public void setApplicableTargets(List<String> applicableTargets) {
        this.applicableTargets = applicableTargets;
    }

    // Plain strings with no check against any list of platforms. A null list leaves the element
    // out.
    protected List<String> supportedPlatforms;

    @XmlElement(required = false)
    public List<String> getSupportedPlatforms() {
        return supportedPlatforms;
    }

    public void setSupportedPlatforms(List<String> supportedPlatforms) {
        this.supportedPlatforms = supportedPlatforms;
    }

    // Primitive with a false default, so a rebootRequired element is always written and missing
    // input reads as false.
    protected boolean rebootRequired = false;

    // Wrapper type, so null (unknown) stays distinct from false and is omitted on writing.
    Boolean areRpmFilesPackaged;

    String destinationRepoLocation;

    OS os;

    @XmlElement(required = false)
    public boolean getRebootRequired() {
        return rebootRequired;
    }

    public void setRebootRequired(boolean rebootRequired) {
        this.rebootRequired = rebootRequired;
    }

    @XmlElement(required = false)
    public Boolean getAreRpmFilesPackaged() {
        return areRpmFilesPackaged;
    }

    public void setAreRpmFilesPackaged(Boolean areRpmFilesPackaged) {
        this.areRpmFilesPackaged = areRpmFilesPackaged;
    }

    @XmlElement(required = false)
    public String getDestinationRepoLocation() {
        return destinationRepoLocation;
    }

    public void setDestinationRepoLocation(String destinationRepoLocation) {
        this.destinationRepoLocation = destinationRepoLocation;
    }

    @XmlElement(required = false)
    public OS getOs() {
        return os;
    }

    public void setOs(OS os) {
        this.os = os;
    }
}
