/*
 * JAXB-bound installer component target: an external name, the installed languages, and ID
 * references to Oracle homes. Both lists are written unwrapped.
 */
package model.common;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OUIComponent",
        propOrder={"externalName","installedLanguage","oracleHome"})
public class OUIComponent extends AbstractBaseTarget {


    List<String> installedLanguage;

    // Each language string becomes its own installedLanguage element. A null list writes none.
    @XmlElement(required = true)
    public List<String> getInstalledLanguage() {
        return installedLanguage;
    }

    public void setInstalledLanguage(final List<String> installedLanguage) {
        this.installedLanguage = installedLanguage;
    }

    String externalName;

    @XmlElement(required = true)
    public String getExternalName() {
        return externalName;
    }

    public void setExternalName(final String externalName) {
        this.externalName = externalName;
    }

    private List<OracleHome> oracleHome = null;

    // Each home in the list becomes a separate oracleHome element holding that home's ID, which
    // must resolve within the same document.
    @XmlElement(required = true)
    @XmlIDREF
    public List<OracleHome> getOracleHome() {   return oracleHome; }

    public void setOracleHome(List<OracleHome> oracleHome) {
        this.oracleHome=oracleHome;
    }
}
