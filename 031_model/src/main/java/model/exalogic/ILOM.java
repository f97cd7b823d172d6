package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * An ILOM.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ILOM", propOrder = {
    "ilomHost"
})
@XmlSeeAlso({
    // Lets JAXB bind the ILOM subtypes listed here.
    ComputeNodeILOM.class,
    StorageHeadILOM.class,
    ExternalStorageHeadILOM.class
})
public class ILOM
    extends ExalogicBase {

    // Written as an IDREF, not a nested element. The referenced host must carry an XmlID and must
    // be in the same document, or the reference does not resolve. The type of Object is required
    // for IDREF on a non-String field.
    @XmlElement(type = Object.class)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected HostWithIlom ilomHost;

    /**
     * Gets the value of the ilomHost property.
     * 
     * @return
     *     possible object is
     *     {@link HostWithIlom }
     *     
     */
    public HostWithIlom getIlomHost() {
        return ilomHost;
    }

    /**
     * Sets the value of the ilomHost property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostWithIlom }
     *     
     */
    public void setIlomHost(HostWithIlom value) {
        this.ilomHost = value;
    }

}
