package com.oracle.cie.gdr.xml.rgy;

import com.oracle.cie.gdr.xml.cmn.RefType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for base-info-referenceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="base-info-referenceType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/cmn}refType">
 *       &lt;sequence>
 *         &lt;element name="sessions" type="{http://xmlns.oracle.com/cie/gdr/rgy}sessionsType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="status" type="{http://xmlns.oracle.com/cie/gdr/rgy}statusType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "base-info-referenceType", propOrder = {
    "sessions"
})
@XmlSeeAlso({
    // Lists the subclasses so JAXB's context knows them and can read and write them through
    // xsi:type where this base type is declared.
    DistributionInfoType.class,
    ComponentInfoType.class,
    FeatureInfoType.class
})
public class BaseInfoReferenceType
    extends RefType
    implements Cloneable
{

    // May be null, because the sessions element is minOccurs 0.
    protected SessionsType sessions;
    // Null when the attribute is absent. Writing null leaves the attribute out, while getStatus
    // reports a default.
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
        // May return null; no empty SessionsType is created.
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
        // An absent status reads as NOTINSTALLED. A status explicitly set to NOTINSTALLED is still
        // written out, while null is not.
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
        // A shallow copy that shares sessions with the original.
        return super.clone();
    }

}
