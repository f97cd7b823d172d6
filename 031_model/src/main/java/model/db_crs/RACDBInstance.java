package model.db_crs;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;

/**
 * <p>Java class for RACDBInstance complex type.
 */
@XmlType(name = "RACDBInstance", propOrder = {
        "dbRAC",
        "isRunning"
})

public class RACDBInstance extends DBInstance {

    // A String, unlike the boolean in DBServiceNode, so it can be null and is then left out of the
    // XML.
    private String isRunning;

    @XmlElement(required = false)
    public String getIsRunning() {
        return isRunning;
    }


    public void setIsRunning(String isRunning) {
        this.isRunning = isRunning;
    }


    //============================References-Section===================================

    /**
     * Gets the value of the dbRAC property.
     *
     * @return possible object is
     * {@link RACDatabase }
     */
    @AssociationType(AssociationType.EnumType.CLUSTER_MEMBER)
    private RACDatabase dbRAC = null;

    // Required and written as an ID reference, so the RACDatabase must be marshalled with an ID.
    // Null is still accepted by the setter.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CLUSTER_MEMBER)
    public RACDatabase getDbRAC() {
        return dbRAC;
    }

    /**
     * Sets the value of the dbRAC property.
     *
     * @param value allowed object is
     *              {@link RACDatabase }
     */

    @AssociationType(AssociationType.EnumType.CLUSTER_MEMBER)
    public void setDbRAC(RACDatabase value) {
        this.dbRAC = value;
    }
}
