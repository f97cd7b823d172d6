package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * Base of the entries that identify a node on a network.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NetworkIdentifier")
@XmlSeeAlso({
    // A JAXB context built from this class also binds NetworkEntry, so that type can be read and
    // written.
    NetworkEntry.class
})
public class NetworkIdentifier
    extends AbstractBaseTarget
{
}
