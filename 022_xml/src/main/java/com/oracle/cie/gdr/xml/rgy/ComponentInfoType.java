package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for component-infoType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="component-infoType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://xmlns.oracle.com/cie/gdr/rgy}base-info-referenceType">
 *       &lt;sequence>
 *         &lt;element name="patches" type="{http://xmlns.oracle.com/cie/gdr/rgy}patchesType" minOccurs="0"/>
 *         &lt;element name="targets" type="{http://xmlns.oracle.com/cie/gdr/rgy}targetsType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "component-infoType", propOrder = {
    "patches",
    "targets"
})
public class ComponentInfoType
    extends BaseInfoReferenceType
    implements Cloneable
{

    // Follows the inherited sessions element. The subclass propOrder puts patches before targets.
    protected PatchesType patches;
    // May be null, because targets is minOccurs 0.
    protected TargetsType targets;

    /**
     * Gets the value of the patches property.
     * 
     * @return
     *     possible object is
     *     {@link PatchesType }
     *     
     */
    public PatchesType getPatches() {
        // May return null when there is no patches element.
        return patches;
    }

    /**
     * Sets the value of the patches property.
     * 
     * @param value
     *     allowed object is
     *     {@link PatchesType }
     *     
     */
    public void setPatches(PatchesType value) {
        this.patches = value;
    }

    /**
     * Gets the value of the targets property.
     * 
     * @return
     *     possible object is
     *     {@link TargetsType }
     *     
     */
    public TargetsType getTargets() {
        // May return null when there is no targets element.
        return targets;
    }

    /**
     * Sets the value of the targets property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetsType }
     *     
     */
    public void setTargets(TargetsType value) {
        this.targets = value;
    }

    /**
     * {@inheritDoc}
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        // A shallow copy: patches, targets and the inherited sessions are shared with the
        // original.
        return super.clone();
    }

}
