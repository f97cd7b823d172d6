/*
 * Models an OMS home that refers by XML ID to a list of OMS instances and a list of plugin homes,
 * with target type OMSHome.
 */
package model.oms;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

@XmlType(name = "OMSHome" ,propOrder = {"OMS","homePlugins"})
public class OMSHome extends OracleHome {

    static String targetTypeId = "OMSHome";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    // Writes the static field, so the new value is seen by every OMSHome instance and not only by
    // this one.
    public  void setTargetTypeId(String targetTypeId){
        OMSHome.targetTypeId = targetTypeId;
    }

    private List<OMS> OMS = null;
    @XmlElement
    @XmlIDREF
    public List<OMS> getOMS() {
        return OMS;
    }

    public void setOMS(List<OMS> list) {
        OMS = list;
    }

    private List<PluginHome> homePlugins = null;

    @XmlElement
    @XmlIDREF
    public List<PluginHome> getHomePlugins() {
        return homePlugins;
    }

    public void setHomePlugins(List<PluginHome> homePlugins) {
        this.homePlugins = homePlugins;
    }
}
