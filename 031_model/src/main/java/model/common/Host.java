/*
 * JAXB-bound host target. It carries IP, patch level, OS and naming details, plus ID-reference
 * lists of the software components and Oracle homes it hosts. The type ID is fixed to "host"
 * through a static field, and among its own properties only ip is marked with the equality
 * annotation.
 */
package model.common;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.EqualsAttribute;
import model.EqualsIncludesName;
import model.TrueValue;

/**
 * Host target. Software components and Oracle homes on this host are
 * referenced through HOST_FOR associations.
 */

@XmlType(name = "Host",
        propOrder={"OS","SWComponents","dbmMember","domainName","ip","nodeName",
                    "oracleHomes","patchLevel","simpleName"})
@EqualsIncludesName
public class Host extends AbstractBaseTarget {

    protected String ip;

    @EqualsAttribute
    @XmlElement(required = true)
    public String getIp() {
        return ip;
    }
    public void setIp(final String ip) {
        this.ip = ip;
    }

    protected String patchLevel;

    @XmlElement( required = true)
    public String getPatchLevel() {
        return patchLevel;
    }
    public void setPatchLevel(final String patchLevel) {
        this.patchLevel = patchLevel;
    }

    protected String OS;

    @XmlElement( required = true)
    public String getOS() {
        return OS;
    }
    public void setOS(final String OS) {
        this.OS = OS;
    }

    // Static and not final, so assigning it changes getTargetTypeId for every Host at once. Its
    // value matches the EMtargetTypes constant host.
    protected static String targetTypeId = "host";

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    String nodeName;

    @TrueValue(value = TrueValue.EnumType.EM)
    @XmlElement( required = false)
    public String getNodeName() {
        return nodeName;
    }
    public void setNodeName(final String nodeName) {
        this.nodeName = nodeName;
    }

    protected Boolean dbmMember;

    @XmlElement( required = false)
    public Boolean getDbmMember() {
        return dbmMember;
    }
    public void setDbmMember(final Boolean dbmMember) {
        this.dbmMember = dbmMember;
    }

    String domainName;

    @XmlElement( required = false)
    public String getDomainName() {   return domainName;   }
    public void setDomainName(String domainName) { this.domainName=domainName; }

    String simpleName;

    @XmlElement( required = false)
    public String getSimpleName() {   return simpleName;   }
    public void setSimpleName(String simpleName) { this.simpleName=simpleName; }

    @AssociationType(value = AssociationType.EnumType.HOST_FOR)
    private List<BaseSWComponent> SWComponents = null;

    // Each component is written as its ID in a repeated SWComponents element, with no wrapper.
    // Each ID must match a component in the same document.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType( value = AssociationType.EnumType.HOST_FOR)
    public List<BaseSWComponent> getSWComponents() {   return SWComponents; }

    @AssociationType(value = AssociationType.EnumType.HOST_FOR)
    public void setSWComponents(List<BaseSWComponent> SWComponents) {
        this.SWComponents=SWComponents;
    }

    @AssociationType(value = AssociationType.EnumType.HOST_FOR)
    private List<OracleHome> oracleHomes = null;

    // Same layout as SWComponents: one oracleHomes element per referenced home, each holding the
    // home's ID.
    @XmlElement
    @XmlIDREF
    @AssociationType( value = AssociationType.EnumType.HOST_FOR)
    public List<OracleHome> getOracleHomes() { return oracleHomes;}

    @AssociationType(value = AssociationType.EnumType.HOST_FOR)
    public void setOracleHomes(List<OracleHome> oracleHomes) {   this.oracleHomes = oracleHomes; }
}
