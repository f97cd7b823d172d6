/*
 * Models a Fusion Applications instance target that ties together its application tops, LDAP,
 * identity management, BI and database through ID references, plus two untyped lists of instance
 * and feature data. Every element is marked required, which shapes the generated schema. JAXB does
 * not reject a missing element on reading unless a schema is set on the unmarshaller, so any field
 * may still be null.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;
import model.db_crs.DB;

@XmlType(name = "FA_GSI_Instance", propOrder = {"BI","IDM","LDAP","dataBase","features","fusion_apps_instance","install_home_for"}  )
public class FA_GSI_Instance extends AbstractBaseTarget{

    // Raw lists: no element type is declared here, so callers cast the entries themselves.
    List fusion_apps_instance;
    List features;
    
    @XmlElement( required = true )
    public List getFusion_apps_instance() {
        return fusion_apps_instance;
    }

    public void setFusion_apps_instance(List fusion_apps_instance) {
        this.fusion_apps_instance = fusion_apps_instance;
    }

    @XmlElement( required = true )
    public List getFeatures() {
        return features;
    }

    public void setFeatures(List features) {
        this.features = features;
    }
    private java.util.List<model.fafmw.ApplTop> install_home_for = null;

    @XmlElement(required = true)
    @XmlIDREF
    public java.util.List<model.fafmw.ApplTop> getInstall_home_for() {
        return install_home_for;
    }

    public void setInstall_home_for(java.util.List<model.fafmw.ApplTop> install_home_for) {
        this.install_home_for = install_home_for;
    }

    private model.fafmw.LDAP LDAP = null;

    @XmlElement(required = true)
    @XmlIDREF
    public model.fafmw.LDAP getLDAP() {
        return LDAP;
    }

    public void setLDAP(model.fafmw.LDAP LDAP) {
        this.LDAP = LDAP;
    }

    private model.fafmw.IDM IDM = null;

    @XmlElement(required = true)
    @XmlIDREF
    public model.fafmw.IDM getIDM() {
        return IDM;
    }

    public void setIDM(model.fafmw.IDM IDM) {
        this.IDM = IDM;
    }

    private model.fafmw.BI BI = null;

    @XmlElement(required = true)
    @XmlIDREF
    public model.fafmw.BI getBI() {
        return BI;
    }

    public void setBI(model.fafmw.BI BI) {
        this.BI = BI;
    }

    // The database type comes from the db_crs package. Like the other links it is written as the
    // target's ID, so that database must also appear in the same document.
    private DB dataBase = null;

    @XmlElement(required = true)
    @XmlIDREF
    public DB getDataBase() {
        return dataBase;
    }

    public void setDataBase(DB dataBase) {
        this.dataBase = dataBase;
    }
}
