/*
 * Specializes the clustered application for Fusion Applications. Three required strings name the
 * app, and the member apps and the cluster are held by ID, each tagged with an association kind.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;

/**
 * Only properties declared by this class are listed; nodes and targetTypeId stay with
 * ClusteredApp.
 */
@XmlType(name = "FusionClusterApp", propOrder = {"WLCluster","deployedName","fusionJ2EEApp","fusion_apps_cluster_app","shortName"} )
public class FusionClusterApp extends ClusteredApp {

    String fusion_apps_cluster_app;

    @XmlElement( required = true )
    public String getFusion_apps_cluster_app() {
        return fusion_apps_cluster_app;
    }

    public void setFusion_apps_cluster_app(String fusion_apps_cluster_app) {
        this.fusion_apps_cluster_app = fusion_apps_cluster_app;
    }
    String deployedName;

    @XmlElement( required = true )
    public String getDeployedName() {
        return deployedName;
    }

    public void setDeployedName(String deployedName) {
        this.deployedName = deployedName;
    }
    String shortName;

    @XmlElement( required = true )
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    // This field shadows the private one in ClusteredApp. Because both accessors are overridden, a
    // cluster set on a FusionClusterApp lands here and the parent's field stays null, even when
    // the object is used through a ClusteredApp reference.
    @AssociationType(AssociationType.EnumType.DEPLOYED_ON)
    private WLCluster WLCluster = null;
    @Override
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.DEPLOYED_ON)
    public WLCluster getWLCluster() {
       return WLCluster;
    }
    @Override
    @AssociationType(AssociationType.EnumType.DEPLOYED_ON)
    public void setWLCluster(WLCluster cluster) {
       this.WLCluster = cluster;
    }

    // Typed as FusionJ2EEApp, separate from the parent's J2EEApplication nodes list. Setting one
    // list leaves the other untouched.
    @AssociationType(AssociationType.EnumType.CLUSTER_CONTAINS)
    private java.util.List<model.fafmw.FusionJ2EEApp> fusionJ2EEApp = null;

    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CLUSTER_CONTAINS)
    public java.util.List<model.fafmw.FusionJ2EEApp> getFusionJ2EEApp() {
        return fusionJ2EEApp;
    }

    @AssociationType(AssociationType.EnumType.CLUSTER_CONTAINS)
    public void setFusionJ2EEApp(java.util.List<model.fafmw.FusionJ2EEApp> fusionJ2EEApp) {
        this.fusionJ2EEApp = fusionJ2EEApp;
    }
}
