/*
 * Extends WLDomain with the domain's BI instance and its Essbase servers. Both are held as ID
 * references, so each object is serialized once elsewhere and only pointed at from here.
 */
package model.bi;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.fafmw.WLDomain;

@XmlType(name="BIDomain",
propOrder={"BIInstance", "essBaseServer"})

public class BIDomain extends WLDomain
{
    private BIInstance BIInstance = null;
    @XmlElement(required=true)
    @XmlIDREF
    public BIInstance getBIInstance()
    {
        return BIInstance;
    }

    public void setBIInstance(BIInstance BIInstance)
    {
        this.BIInstance = BIInstance;
    }

    private List<EssBaseServer> EssBaseServer = null;
    // The propOrder entry is lowercase essBaseServer because JAXB takes the property name from
    // getEssBaseServer. getBIInstance keeps BIInstance because its first two letters are capitals.
    @XmlElement
    @XmlIDREF
    public List<EssBaseServer> getEssBaseServer()
    {
        return EssBaseServer;
    }

    public void setEssBaseServer(List<EssBaseServer> EssBaseServer)
    {
        this.EssBaseServer = EssBaseServer;
    }
}
