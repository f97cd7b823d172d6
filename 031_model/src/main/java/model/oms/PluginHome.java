/*
 * Models a plugin home with target type PluginHome that holds one required XML ID reference to an
 * OMS home, while OMSHome lists plugin homes in homePlugins.
 */
package model.oms;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

@XmlType(name = "PluginHome" , propOrder = "homeOMS")
public class PluginHome extends OracleHome {
    static String targetTypeId = "PluginHome";
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    private OMSHome homeOMS = null;

    @XmlElement(required = true)
    @XmlIDREF
    public OMSHome getHomeOMS() {
        return homeOMS;
    }

    public void setHomeOMS(OMSHome homeOMS) {
        this.homeOMS = homeOMS;
    }
}
