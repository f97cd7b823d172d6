package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for base-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="base-infoType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessions" type="{http://xmlns.oracle.com/cie/gdr/rgy}sessionsType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="status" type="{http://xmlns.oracle.com/cie/gdr/rgy}statusType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "base-infoType", propOrder = {
    "sessions"
})
@XmlSeeAlso({
    // Registers these subclasses with the JAXB context so they can be bound where base-infoType is
    // declared.
    TargetInfoType.class,
    PatchInfoType.class
})
public class BaseInfoType
    implements Cloneable
{

    // May be null, because the sessions element is optional. BaseInfoType does not extend RefType,
    // so it has no reference fields.
    protected SessionsType sessions;
    // Null means the attribute is absent, and getStatus then supplies NOTINSTALLED.
    @XmlAttribute
    protected StatusType status;

    /**
     * Gets the value of the sessions property.
     * 
     * @return
     *     possible object is
     *     {@link SessionsType }
     *     
     */
    public SessionsType getSessions() {
        return sessions;
    }

    /**
     * Sets the value of the sessions property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionsType }
     *     
     */
    public void setSessions(SessionsType value) {
        this.sessions = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link StatusType }
     *     
     */
    public StatusType getStatus() {
        // An absent status reads as NOTINSTALLED, the same default used in BaseInfoReferenceType.
        if (status == null) {
            return StatusType.NOTINSTALLED;
        } else {
            return status;
        }
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link StatusType }
     *     
     */
    public void setStatus(StatusType value) {
        this.status = value;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy that shares sessions.
        return super.clone();
    }

}
