package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StorageHeadILOM complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StorageHeadILOM">
 *   &lt;complexContent>
 *     &lt;extension base="{}ILOM">
 *       &lt;attribute name="targetTypeId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StorageHeadILOM")
public class StorageHeadILOM
    extends ILOM
{

    /**
     * Attribute-only subclass of ILOM. The field stays null unless set, and the getter below
     * supplies the default.
     */
    @XmlAttribute
    protected String targetTypeId;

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
        // Null means the attribute was not set; the fixed default is returned without being
        // stored, so it is never written back to XML.
        if (targetTypeId == null) {
            return "oracle_si_server_ilom_sn";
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
        // Setting null restores the default from the getter.
        this.targetTypeId = value;
    }

}
