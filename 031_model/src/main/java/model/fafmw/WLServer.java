/*
 * Server target reporting the type id weblogic_j2eeserver, holding its deployed applications, its
 * node manager and links up to its cluster and domain, plus connection and install properties
 * stored as strings. WLAdminServer extends it without overriding getTargetTypeId, so admin servers
 * report the same id. Getters return the stored references and setters store what they are given,
 * with no copying, checks or defaults, so a field stays null until set. Links to WLCluster,
 * WLDomain and J2EEApplication run both ways and are set separately on each side.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/**
 * Server of an application server domain; the repository driver tells managed and admin servers apart by class name.
 */
@XmlType(name = "WLServer")
public class WLServer extends BaseSWComponent {
    /**
     * Static and not final: one value shared by every WLServer and WLAdminServer instance.
     */
    static String targetTypeId = "weblogic_j2eeserver";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    /**
     * Each J2EEApplication also has a WLServer field pointing back here; keep both sides in step
     * when building the tree.
     */
    protected List<J2EEApplication> J2EEApplications;
    public List<J2EEApplication> getJ2EEApplications() { return J2EEApplications; }
    public void setJ2EEApplications(List<J2EEApplication> J2EEApplications) { this.J2EEApplications = J2EEApplications; }

    protected NodeManager nodeManager;
    public NodeManager getNodeManager() { return nodeManager; }
    public void setNodeManager(NodeManager nodeManager) { this.nodeManager = nodeManager; }

    /**
     * May stay null; WLDomain keeps servers that belong to no cluster in a list of their own.
     */
    protected WLCluster WLCluster;
    public WLCluster getWLCluster() { return WLCluster; }
    public void setWLCluster(WLCluster WLCluster) { this.WLCluster = WLCluster; }

    protected WLDomain WLDomain;
    public WLDomain getWLDomain() { return WLDomain; }
    public void setWLDomain(WLDomain WLDomain) { this.WLDomain = WLDomain; }

    protected String listenAddress;
    public String getListenAddress() { return listenAddress; }
    public void setListenAddress(String listenAddress) { this.listenAddress = listenAddress; }

    /**
     * Ports, sslPort included, are strings; nothing here parses them or checks their range.
     */
    protected String listenPort;
    public String getListenPort() { return listenPort; }
    public void setListenPort(String listenPort) { this.listenPort = listenPort; }

    protected String machineName;
    public String getMachineName() { return machineName; }
    public void setMachineName(String machineName) { this.machineName = machineName; }

    protected String URL;
    public String getURL() { return URL; }
    public void setURL(String URL) { this.URL = URL; }

    protected String middlewareHome;
    public String getMiddlewareHome() { return middlewareHome; }
    public void setMiddlewareHome(String middlewareHome) { this.middlewareHome = middlewareHome; }

    protected String OSBit;
    public String getOSBit() { return OSBit; }
    public void setOSBit(String OSBit) { this.OSBit = OSBit; }

    /**
     * A single string rather than a List, unlike the server lists held by WLCluster and WLDomain.
     */
    protected String serverNames;
    public String getServerNames() { return serverNames; }
    public void setServerNames(String serverNames) { this.serverNames = serverNames; }

    /**
     * This flag and sslEnabled are text, so null, empty or any spelling passes through unchanged.
     */
    protected String isJRFEnabled;
    public String getIsJRFEnabled() { return isJRFEnabled; }
    public void setIsJRFEnabled(String isJRFEnabled) { this.isJRFEnabled = isJRFEnabled; }

    protected String sslEnabled;
    public String getSslEnabled() { return sslEnabled; }
    public void setSslEnabled(String sslEnabled) { this.sslEnabled = sslEnabled; }

    protected String adrBase;
    public String getAdrBase() { return adrBase; }
    public void setAdrBase(String adrBase) { this.adrBase = adrBase; }

    protected String sslPort;
    public String getSslPort() { return sslPort; }
    public void setSslPort(String sslPort) { this.sslPort = sslPort; }

    protected String stagingDirName;
    public String getStagingDirName() { return stagingDirName; }
    public void setStagingDirName(String stagingDirName) { this.stagingDirName = stagingDirName; }

    protected String oicLocation;
    public String getOicLocation() { return oicLocation; }
    public void setOicLocation(String oicLocation) { this.oicLocation = oicLocation; }

    protected String domainHome;
    public String getDomainHome() { return domainHome; }
    public void setDomainHome(String domainHome) { this.domainHome = domainHome; }

    protected String localMonAdminSvr;
    public String getLocalMonAdminSvr() { return localMonAdminSvr; }
    public void setLocalMonAdminSvr(String localMonAdminSvr) { this.localMonAdminSvr = localMonAdminSvr; }

    protected String webLogicHome;
    public String getWebLogicHome() { return webLogicHome; }
    public void setWebLogicHome(String webLogicHome) { this.webLogicHome = webLogicHome; }

    protected String versionCategory;
    public String getVersionCategory() { return versionCategory; }
    public void setVersionCategory(String versionCategory) { this.versionCategory = versionCategory; }

    /**
     * Stored separately from listenAddress, so either can be set without the other.
     */
    protected String SSLListenAddress;
    public String getSSLListenAddress() { return SSLListenAddress; }
    public void setSSLListenAddress(String SSLListenAddress) { this.SSLListenAddress = SSLListenAddress; }

    protected String orclGtpTargetVersion;
    public String getOrclGtpTargetVersion() { return orclGtpTargetVersion; }
    public void setOrclGtpTargetVersion(String orclGtpTargetVersion) { this.orclGtpTargetVersion = orclGtpTargetVersion; }

    protected String serviceURL;
    public String getServiceURL() { return serviceURL; }
    public void setServiceURL(String serviceURL) { this.serviceURL = serviceURL; }
}
