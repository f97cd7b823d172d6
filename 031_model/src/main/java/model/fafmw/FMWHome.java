/*
 * Models a middleware home directory with several optional path and version strings, plus ID
 * references to the application top, the WebLogic home, SOA bundles and composites, and clustered
 * applications. Of the references, only WLSHome and clusteredApp are marked required; the rest may
 * be absent. Each reference list is marshalled as repeated elements holding IDs, and reading
 * resolves those IDs against objects elsewhere in the same document.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

/**
 * propOrder uses property names derived from the getters, so getAppltop gives "appltop" and
 * getWLSHome keeps "WLSHome"; renaming a getter means renaming its entry here.
 */
@XmlType(name="FMWHome", propOrder={"SOAComposite","SOAResourceBundle","WLSHome", "appltop", "biPublisher32","biPublisher64","clusteredApp","dirLoc","versionOrPatch","workDirLoc"})
public class FMWHome extends OracleHome {
    // Plain strings with no format checks. An unset one is null and is left out when marshalled.
    String dirLoc;    
    String versionOrPatch;
    String workDirLoc; 
    String biPublisher32;
    String biPublisher64;

    @XmlElement(required=false)
    public String getDirLoc() {
        return dirLoc;
    }

    public void setDirLoc(String dirLoc) {
        this.dirLoc = dirLoc;
    }
    
    @XmlElement(required=false)
    public String getVersionOrPatch() {
        return versionOrPatch;
    }

    public void setVersionOrPatch(String versionOrPatch) {
        this.versionOrPatch = versionOrPatch;
    }
    
    @XmlElement(required=false)
    public String getWorkDirLoc() {
        return workDirLoc;
    }

    public void setWorkDirLoc(String workDirLoc) {
        this.workDirLoc = workDirLoc;
    }
    
    @XmlElement(required=false)
    public String getBiPublisher32() {
        return biPublisher32;
    }

    public void setBiPublisher32(String biPublisher32) {
        this.biPublisher32 = biPublisher32;
    }
    
    @XmlElement(required=false)
    public String getBiPublisher64() {
        return biPublisher64;
    }

    public void setBiPublisher64(String biPublisher64) {
        this.biPublisher64 = biPublisher64;
    }
    
    private model.fafmw.ApplTop appltop = null;
    @XmlElement
    @XmlIDREF
    public model.fafmw.ApplTop getAppltop() {
       return appltop;
    }
    public void setAppltop( model.fafmw.ApplTop appltop) {
	   this.appltop = appltop;
    }
    // The field shares the name of its type, so inside this class WLSHome means the field when
    // used as an expression and the type in declarations.
    private WLSHome WLSHome = null;
    @XmlElement(required=true)
    @XmlIDREF
    public WLSHome getWLSHome() {
       return WLSHome;
    }
    public void setWLSHome( WLSHome home) {
	   this.WLSHome = home;
    }
    
    private List<SOAResourceBundle> SOAResourceBundle = null;
    @XmlElement
    @XmlIDREF
    public List<SOAResourceBundle> getSOAResourceBundle() {
       return SOAResourceBundle;
    }
    public void setSOAResourceBundle( List<SOAResourceBundle> soaResourceBundle) {
	   this.SOAResourceBundle = soaResourceBundle;
    }
    
    // Required, yet null until set. A null list writes no elements, so a home built for output
    // should have it filled.
    private List<model.fafmw.ClusteredApp> clusteredApp = null;
    @XmlElement(required=true)
    @XmlIDREF
    public List<ClusteredApp> getClusteredApp() {
       return clusteredApp;
    }
    public void setClusteredApp( List<ClusteredApp> clusteredApp) {
	   this.clusteredApp = clusteredApp;
    }
    private List<model.fafmw.SOAComposite> SOAComposite = null;
    @XmlElement
    @XmlIDREF
    public List<SOAComposite> getSOAComposite() {
       return SOAComposite;
    }
    public void setSOAComposite( List<SOAComposite> soaComposite) {
	   this.SOAComposite = soaComposite;
    }
    
    //behaviours
    public void applyPrerequisiteFixup() {
    }

    public void cleanupFMWHome() {
    }

    public void copy() {
    }

    public void install() {
    }

    public void paste() {
    }

    public void runPrerequisite() { 
    }

    public void uninstall() {
    }
}
