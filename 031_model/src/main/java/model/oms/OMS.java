/*
 * Models an OMS node with a standby flag. By XML ID reference it links a DB, its home, its console
 * and platform applications, and a list of agents. JAXB writes the children in propOrder sequence,
 * and each referenced object must carry an XML ID.
 */
package model.oms;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;
import model.db_crs.DB;

@XmlType(name = "OMS" ,propOrder = {"DB","EMConsole","EMplatform","OMSHome", "agents","isStandBy"})
public class OMS extends BaseSWComponent {
    static String  targetTypeId = "OMS";


    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    // Declared as Boolean rather than boolean, so an unset flag stays null instead of defaulting
    // to false.
    Boolean isStandBy;

    @XmlElement(required = true)
    public Boolean getIsStandBy() {
        return isStandBy;
    }

    public void setIsStandBy(Boolean isStandBy) {
        this.isStandBy = isStandBy;
    }

    private DB DB = null;
    @XmlElement(required = true)
    @XmlIDREF
    public DB getDB() {
        return DB;
    }

    public void setDB(DB db) {
        this.DB = db;
    }

    private OMSHome OMSHome = null;
    @XmlElement(required = true)
    @XmlIDREF
    public OMSHome getOMSHome() {
        return OMSHome;
    }

    // This assigns the field and not the type, because inside this class the field named OMSHome
    // shadows the class name.
    public void setOMSHome(OMSHome home) {
        OMSHome = home;
    }

    private EMConsole EMConsole = null;
    @XmlElement(required = true)
    @XmlIDREF
    public EMConsole getEMConsole() {
        return EMConsole;
    }

    public void setEMConsole(EMConsole console) {
        EMConsole = console;
    }

    private List<EMAgent> agents = null;
    @XmlElement
    @XmlIDREF
    public List<EMAgent> getAgents() {
        return agents;
    }

    public void setAgents(List<EMAgent> agents) {
        this.agents = agents;
    }
    // Spelled EMplatform, so its property name is different from EMPlatform in EMConsole, and
    // propOrder must use this exact spelling.
    private EMPlatform EMplatform = null;
    @XmlElement(required = true)
    @XmlIDREF
    public EMPlatform getEMplatform() {
        return EMplatform;
    }

    public void setEMplatform(EMPlatform platform) {
        EMplatform = platform;
    }
}
