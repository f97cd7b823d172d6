/*
 * Maps an EsysPatchBundleXML root element to a bean that describes a patch bundle: its UPI, patch
 * type, type version, description, subpatches, patch ID, and its system, automation and fvalue
 * parts. Patch type, type version, patch ID, system, automation and fvalue are marked required.
 * The rest may be absent and stay null. Elements are written in propOrder sequence, not in field
 * order.
 */
package model.patchmetadata;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import model.patchmodel.PatchType;

@XmlRootElement(name = "EsysPatchBundleXML")
@XmlType (name = "EsysPatchBundleXML", propOrder = {"UPI","patchType","typeVersion","description", "subpatches" ,"patchID","fvalue", "system","automation"})
public class EsysPatchBundleXML {

    // The getter getUPI gives the property name UPI, which is the name propOrder expects.
    protected String UPI;
    protected PatchType patchType;
    protected String typeVersion;
    protected String description;
    protected List<SubpatchXML> subpatches;
    protected String patchID;


    @XmlElement(required = false)
    public String getUPI() {
        return UPI;
    }

    public void setUPI(String s) {
        this.UPI = s;
    }

    // Because nillable is false, a null value is left out instead of being written with xsi:nil.
    @XmlElement(nillable = false, required = true)
    public PatchType getPatchType() {
        return this.patchType;
    }

    /**
     * Sets the value of the patchType property.
     *
     * @param patchType
     *     allowed object is
     *     {@link PatchType }
     * @see PatchType
     */
    public void setPatchType(final PatchType patchType) {
        this.patchType = patchType;
    }

    @XmlElement(nillable = false, required = true)
    public String getTypeVersion() {
        return this.typeVersion;
    }

    public void setTypeVersion(final String typeVersion) {
        this.typeVersion = typeVersion;
    }

    @XmlElement(required = false)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    // The list is wrapped in one subpatchess element, and each SubpatchXML becomes a child named
    // subpatches after the property. A null list writes no wrapper at all.
    @XmlElementWrapper (name = "subpatchess")
    public List<SubpatchXML> getSubpatches() {
        return this.subpatches;
    }

    public void setSubpatches(final List<SubpatchXML> subpatches) {
        this.subpatches = subpatches;
    }

    @XmlElement(nillable = false, required = true)
    public String getPatchID() {
        return patchID;
    }

    public void setPatchID(String patchID) {
        this.patchID = patchID;
    }

    // On output, fvalue comes before system and automation because propOrder lists them that way,
    // whatever order the members have here.
    private TargetType system = null;
    @XmlElement(required = true)
    public TargetType getSystem() {
        return system;
    }

    public void setSystem(TargetType system) {
        this.system = system;
    }

    private automation automation = null;
    @XmlElement(required = true)
    public automation getAutomation() {
        return automation;
    }

    public void setAutomation(automation automation) {
        this.automation = automation;
    }

    private fvalue fvalue = null;
    @XmlElement(required = true)
    public fvalue getFvalue() {
        return fvalue;
    }

    public void setFvalue(fvalue fvalue) {
        this.fvalue = fvalue;
    }
}
