/*
 * Application target reporting the type id j2ee_application, linked to its clustered application
 * and to the server it runs on. ESS and FusionJ2EEApp extend it without overriding
 * getTargetTypeId, so they report the same id.
 */
package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/**
 * Application deployed on a server of an application server domain.
 */
@XmlType(name = "J2EEApplication")
public class J2EEApplication extends BaseSWComponent {
    /**
     * Static and not final: one value shared by every instance, so reassigning it changes what all
     * of them report.
     */
    static String targetTypeId = "j2ee_application";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    protected ClusteredApp appCluster;
    public ClusteredApp getAppCluster() { return appCluster; }
    public void setAppCluster(ClusteredApp appCluster) { this.appCluster = appCluster; }

    protected WLServer WLServer;
    public WLServer getWLServer() { return WLServer; }
    public void setWLServer(WLServer WLServer) { this.WLServer = WLServer; }
}
