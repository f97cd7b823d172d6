/*
 * Domain target reporting the type id weblogic_domain and heading a tree of typed links: one admin
 * server, a list of clusters and a list of managed servers outside any cluster, while WLCluster
 * and WLServer each point back to a domain. The remaining fields are domain properties kept as
 * plain strings, with no parsing or defaults. The class does not keep the links in step, so code
 * that builds the tree must set both directions itself.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Domain of the application server: its admin server, clusters and the managed servers outside any cluster.
 */
@XmlType(name = "WLDomain")
public class WLDomain extends AbstractBaseTarget {
    /**
     * Static and not final, so one value is shared by every WLDomain; reassigning it changes what
     * all of them report.
     */
    static String targetTypeId = "weblogic_domain";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    /**
     * Typed as WLAdminServer, a WLServer subclass, so a plain WLServer cannot be stored here.
     */
    protected WLAdminServer WLAdminServer;
    public WLAdminServer getWLAdminServer() { return WLAdminServer; }
    public void setWLAdminServer(WLAdminServer WLAdminServer) { this.WLAdminServer = WLAdminServer; }

    protected List<WLCluster> WLClusters;
    public List<WLCluster> getWLClusters() { return WLClusters; }
    public void setWLClusters(List<WLCluster> WLClusters) { this.WLClusters = WLClusters; }

    /**
     * Servers that belong to no cluster; the setter keeps the caller's list reference rather than
     * a copy, and the field is null until set.
     */
    protected List<WLServer> singleInstanceManagedServers;
    public List<WLServer> getSingleInstanceManagedServers() { return singleInstanceManagedServers; }
    public void setSingleInstanceManagedServers(List<WLServer> servers) { this.singleInstanceManagedServers = servers; }

    protected String domainversion;
    public String getDomainversion() { return domainversion; }
    public void setDomainversion(String domainversion) { this.domainversion = domainversion; }

    protected String objectName;
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }

    protected String versionCategory;
    public String getVersionCategory() { return versionCategory; }
    public void setVersionCategory(String versionCategory) { this.versionCategory = versionCategory; }

    /**
     * This flag, like isJRFApplicable and isGCWLSDomain, is a String rather than a boolean, so
     * null, empty and any spelling of true or false pass through unchanged.
     */
    protected String isFMWdeployed;
    public String getIsFMWdeployed() { return isFMWdeployed; }
    public void setIsFMWdeployed(String isFMWdeployed) { this.isFMWdeployed = isFMWdeployed; }

    protected String machineName;
    public String getMachineName() { return machineName; }
    public void setMachineName(String machineName) { this.machineName = machineName; }

    /**
     * Port kept as text, with no numeric parsing or range check here.
     */
    protected String port;
    public String getPort() { return port; }
    public void setPort(String port) { this.port = port; }

    protected String monMode;
    public String getMonMode() { return monMode; }
    public void setMonMode(String monMode) { this.monMode = monMode; }

    protected String protocol;
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }

    protected String farmPrefix;
    public String getFarmPrefix() { return farmPrefix; }
    public void setFarmPrefix(String farmPrefix) { this.farmPrefix = farmPrefix; }

    protected String domainHome;
    public String getDomainHome() { return domainHome; }
    public void setDomainHome(String domainHome) { this.domainHome = domainHome; }

    protected String webLogicHome;
    public String getWebLogicHome() { return webLogicHome; }
    public void setWebLogicHome(String webLogicHome) { this.webLogicHome = webLogicHome; }

    protected String isJRFApplicable;
    public String getIsJRFApplicable() { return isJRFApplicable; }
    public void setIsJRFApplicable(String isJRFApplicable) { this.isJRFApplicable = isJRFApplicable; }

    protected String isGCWLSDomain;
    public String getIsGCWLSDomain() { return isGCWLSDomain; }
    public void setIsGCWLSDomain(String isGCWLSDomain) { this.isGCWLSDomain = isGCWLSDomain; }

    protected String orclGtpTargetVersion;
    public String getOrclGtpTargetVersion() { return orclGtpTargetVersion; }
    public void setOrclGtpTargetVersion(String orclGtpTargetVersion) { this.orclGtpTargetVersion = orclGtpTargetVersion; }

    protected String serviceURL;
    public String getServiceURL() { return serviceURL; }
    public void setServiceURL(String serviceURL) { this.serviceURL = serviceURL; }
}
