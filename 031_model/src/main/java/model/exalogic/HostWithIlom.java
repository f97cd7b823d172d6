package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A host with an ILOM descendant.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostWithIlom", propOrder = {
    "ilom"
})
@XmlSeeAlso({
    // Lets the JAXB context know these subclasses so that xsi:type instances unmarshal to the
    // right class.
    ExternalStorageHead.class,
    ComputeNode.class,
    StorageHead.class
})
public class HostWithIlom
    extends ExalogicBase
{

    // The XML element name is "ILOM". It is required by the schema, but the setter does not
    // enforce it.
    @XmlElement(name = "ILOM", required = true)
    protected ILOM ilom;

    /**
     * Gets the value of the ilom property.
     * 
     * @return
     *     possible object is
     *     {@link ILOM }
     *     
     */
    public ILOM getILOM() {
        return ilom;
    }

    /**
     * Sets the value of the ilom property.
     * 
     * @param value
     *     allowed object is
     *     {@link ILOM }
     *     
     */
    public void setILOM(ILOM value) {
        this.ilom = value;
    }

}
