/*
 * Patch target bound by JAXB: optional UPI, patch ID and location elements, plus a reference to
 * the Oracle home the patch belongs to.
 */
package model.common;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BasePatch",
        propOrder={"UPI", "oracleHome","patchID","patchLocation"})
public class BasePatch extends AbstractBaseTarget {

    protected String patchID;
    protected String patchLocation;
    String UPI;


    @XmlElement(required = false)
    public String getPatchID() {
        return patchID;
    }
    public void setPatchID(final String patchID) {
        this.patchID = patchID;
    }

    @XmlElement(required = false)
    public String getPatchLocation() {
        return patchLocation;
    }
    public void setPatchLocation(final String patchLocation) {
        this.patchLocation = patchLocation;
    }

    @XmlElement(required = false)
    public String getUPI(){
        return UPI;
    }

    public void setUPI(String UPI) {
        this.UPI=UPI;
    }

    private OracleHome oracleHome = null;

    // Written as the referenced OracleHome's ID rather than a nested copy. JAXB requires that type
    // to have an @XmlID property, and unmarshalling resolves the ID only against objects in the
    // same document.
    @XmlElement
    @XmlIDREF
    public OracleHome getOracleHome() {   return oracleHome; }

    public void setOracleHome(OracleHome oracleHome) {
        this.oracleHome=oracleHome;
    }

}
