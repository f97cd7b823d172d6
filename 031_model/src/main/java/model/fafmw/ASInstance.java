/*
 * Models a software component instance holding a directory path, a name, and by-ID lists of the
 * HTTP servers and WebLogic domains it references.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/**
 * Adding a mapped property means adding its name here too, because JAXB rejects a type whose
 * propOrder omits one of its mapped properties.
 */
@XmlType(name = "ASInstance", propOrder = {"HTTPServers","dirPath","domains","name"})
public class ASInstance extends BaseSWComponent {

    String dirPath;
    String name;

    @XmlElement(required = false)
    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    // The name lives in this class's own field because both accessors are overridden, so base
    // class storage is not used through them.
    @Override
    @XmlElement(required = false)
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    private List<OracleHTTPServer> HTTPServers = null;

    @XmlElement
    @XmlIDREF
    public List<OracleHTTPServer> getHTTPServers() {
        return HTTPServers;
    }

    public void setHTTPServers(List<OracleHTTPServer> httpServers) {
        this.HTTPServers = httpServers;
    }

    private List<WLDomain> domains = null;

    @XmlElement
    @XmlIDREF
    public List<WLDomain> getDomains() {
        return domains;
    }

    public void setDomains(List<WLDomain> domains) {
        this.domains = domains;
    }


    void configure() {

    }


    void create() {

    }

}
