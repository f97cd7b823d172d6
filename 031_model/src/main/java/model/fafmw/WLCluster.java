/*
 * Cluster target reporting the type id weblogic_cluster, with lists of its clustered applications
 * and servers and a link to its domain. The setters store the exact list reference they get, so
 * later changes by the caller show through, and each list stays null until set.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Cluster of the application server: its servers and clustered applications.
 */
@XmlType(name = "WLCluster")
public class WLCluster extends AbstractBaseTarget {
    static String targetTypeId = "weblogic_cluster";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    protected List<ClusteredApp> appClusters;
    public List<ClusteredApp> getAppClusters() { return appClusters; }
    public void setAppClusters(List<ClusteredApp> appClusters) { this.appClusters = appClusters; }

    /**
     * WLServer has its own WLCluster link; nothing here keeps the two sides matched, so code
     * building the tree sets both.
     */
    protected List<WLServer> WLServers;
    public List<WLServer> getWLServers() { return WLServers; }
    public void setWLServers(List<WLServer> WLServers) { this.WLServers = WLServers; }

    protected WLDomain WLDomain;
    public WLDomain getWLDomain() { return WLDomain; }
    public void setWLDomain(WLDomain WLDomain) { this.WLDomain = WLDomain; }
}
