package model.exalogic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An Exalogic rack.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Rack", propOrder = {
    "pdu",
    "zfsAppliance",
    "externalZFSAppliance",
    "computeNodes",
    "ethernetSwitch",
    "gatewaySwitches",
    "spine"
})
public class Rack
    extends ExalogicBase {

    // Single required elements. The setters still accept null, so absence is possible in memory.
    @XmlElement(name = "PDU", required = true)
    protected PDU pdu;
    @XmlElement(name = "ZFSAppliance", required = true)
    protected ZFSAppliance zfsAppliance;
    // Required in the schema, but the list may be empty once created by the getter.
    @XmlElement(required = true)
    protected List<ExternalZFSAppliance> externalZFSAppliance;
    @XmlElement(required = true)
    protected List<ComputeNode> computeNodes;
    @XmlElement(required = true)
    protected EthernetSwitch ethernetSwitch;
    @XmlElement(required = true)
    protected List<IBGatewaySwitch> gatewaySwitches;
    // The only optional list. Absent spine elements leave it null until the getter runs.
    protected List<ElIBSpineSwitch> spine;
    // Per-rack type id attribute. The getter supplies the default.
    @XmlAttribute
    protected String targetTypeId;

    /**
     * Gets the value of the pdu property.
     * 
     * @return
     *     possible object is
     *     {@link PDU }
     *     
     */
    public PDU getPDU() {
        return pdu;
    }

    /**
     * Sets the value of the pdu property.
     * 
     * @param value
     *     allowed object is
     *     {@link PDU }
     *     
     */
    public void setPDU(PDU value) {
        this.pdu = value;
    }

    /**
     * Gets the value of the zfsAppliance property.
     * 
     * @return
     *     possible object is
     *     {@link ZFSAppliance }
     *     
     */
    public ZFSAppliance getZFSAppliance() {
        return zfsAppliance;
    }

    /**
     * Sets the value of the zfsAppliance property.
     * 
     * @param value
     *     allowed object is
     *     {@link ZFSAppliance }
     *     
     */
    public void setZFSAppliance(ZFSAppliance value) {
        this.zfsAppliance = value;
    }

    /**
     * Gets the value of the externalZFSAppliance property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalZFSAppliance property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalZFSAppliance().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ExternalZFSAppliance }
     * 
     * 
     */
    public List<ExternalZFSAppliance> getExternalZFSAppliance() {
        // Lazily created, so a caller can add appliances without a setter.
        if (externalZFSAppliance == null) {
            externalZFSAppliance = new ArrayList<ExternalZFSAppliance>();
        }
        return this.externalZFSAppliance;
    }

    /**
     * Gets the value of the computeNodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the computeNodes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getComputeNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ComputeNode }
     * 
     * 
     */
    public List<ComputeNode> getComputeNodes() {
        // Created on first call. The returned list is the stored one itself.
        if (computeNodes == null) {
            computeNodes = new ArrayList<ComputeNode>();
        }
        return this.computeNodes;
    }

    /**
     * Gets the value of the ethernetSwitch property.
     * 
     * @return
     *     possible object is
     *     {@link EthernetSwitch }
     *     
     */
    public EthernetSwitch getEthernetSwitch() {
        return ethernetSwitch;
    }

    /**
     * Sets the value of the ethernetSwitch property.
     * 
     * @param value
     *     allowed object is
     *     {@link EthernetSwitch }
     *     
     */
    public void setEthernetSwitch(EthernetSwitch value) {
        this.ethernetSwitch = value;
    }

    /**
     * Gets the value of the gatewaySwitches property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the gatewaySwitches property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGatewaySwitches().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IBGatewaySwitch }
     * 
     * 
     */
    public List<IBGatewaySwitch> getGatewaySwitches() {
        // Gateway switch list, created on demand like the other lists.
        if (gatewaySwitches == null) {
            gatewaySwitches = new ArrayList<IBGatewaySwitch>();
        }
        return this.gatewaySwitches;
    }

    /**
     * Gets the value of the spine property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the spine property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSpine().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ElIBSpineSwitch }
     * 
     * 
     */
    public List<ElIBSpineSwitch> getSpine() {
        // The optional spine list becomes an empty list here when the XML had none.
        if (spine == null) {
            spine = new ArrayList<ElIBSpineSwitch>();
        }
        return this.spine;
    }

    /**
     * Gets the value of the targetTypeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getTargetTypeId() {
        if (targetTypeId == null) {
            // Default rack type when no attribute is set.
            return "oracle_si_rack";
        } else {
            return targetTypeId;
        }
    }

    /**
     * Sets the value of the targetTypeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetTypeId(String value) {
        this.targetTypeId = value;
    }

}
