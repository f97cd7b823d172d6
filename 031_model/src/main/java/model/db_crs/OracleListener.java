package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.common.BaseSWComponent;

/**
 * <p>Java class for OracleListener complex type.
 */
@XmlType(name = "OracleListener", propOrder = {
        "dbInstances",
        "machine",
        "port",
        "talksWith"
})
public class OracleListener extends BaseSWComponent {

    // Static and not final, so assigning it changes the type id for every OracleListener.
    protected static String targetTypeId = "oracle_listener"; // Oracle type descriptor

    //===================Attributes=============================

    protected String port;

    @XmlElement(required = false)
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    protected String machine;

    @XmlElement(required = false)
    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }


    /**
     * Gets the value of the dbInstances property.
     *
     * @return possible object is
     * {@link DBInstance }
     */
    @AssociationType(AssociationType.EnumType.MANAGES_CONNECTIONS)
    private DBInstance dbInstances = null;

    // Holds one DBInstance despite the plural name; it is written as a single ID reference.
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.MANAGES_CONNECTIONS)
    public DBInstance getDbInstances() {
        return dbInstances;
    }

    /**
     * Sets the value of the dbInstances property.
     *
     * @param value allowed object is
     *              {@link DBInstance }
     */
    @AssociationType(AssociationType.EnumType.MANAGES_CONNECTIONS)
    public void setDbInstances(DBInstance value) {
        this.dbInstances = value;
    }

    /**
     * Gets the value of the talksWith property.
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OracleListener }
     */
    @AssociationType(AssociationType.EnumType.CONNECTS_THROUGH)
    private List<OracleListener> talksWith = null;

    // May contain other listeners or this listener itself. References are by ID, so cycles do not
    // recurse while marshalling.
    @XmlElement
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CONNECTS_THROUGH)
    public List<OracleListener> getTalksWith() {
        return this.talksWith;
    }

    @AssociationType(AssociationType.EnumType.CONNECTS_THROUGH)
    public void setTalksWith(List<OracleListener> talksWith) {
        this.talksWith = talksWith;
    }


}
