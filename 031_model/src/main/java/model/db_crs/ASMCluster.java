package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.common.AbstractBaseTarget;

/**
 * <p>Java class for ASMCluster complex type.
 */
@XmlType(name = "ASMCluster", propOrder = {"ACFSs", "ASMinstances"})
public class ASMCluster
        extends AbstractBaseTarget

{

    // Each class declares its own static targetTypeId, and fields are not polymorphic, so this
    // override is what makes the subclass value visible through the base type.
    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    // Static and not final, so any assignment changes the type id for every ASMCluster.
    protected static String targetTypeId = "osm_cluster"; // Oracle type descriptor

    /**
     * Gets the value of the ACFSs property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ACFS }
     */
    @AssociationType(AssociationType.EnumType.STORES_ON)
    private List<ACFS> ACFSs = null;

    // With @XmlIDREF each list entry is written as the ID of an ACFS, not as a nested element, so
    // every referenced ACFS must also be marshalled with an ID somewhere in the same document.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.STORES_ON)
    public List<ACFS> getACFSs() {
        return this.ACFSs;
    }

    // Stores the caller's list itself, so later changes the caller makes to that list show up
    // here.
    @AssociationType(AssociationType.EnumType.STORES_ON)
    public void setACFSs(List<ACFS> ACFSs) {
            this.ACFSs = ACFSs;
    }

    /**
     * Gets the value of the ASMinstances property.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ASMInstance }
     */

    @AssociationType(AssociationType.EnumType.CONTAINS)
    private List<ASMInstance> ASMinstances = null;

    // Entries are ID references to ASMInstance objects, so each one must carry an ID that appears
    // elsewhere in the marshalled document.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.CONTAINS)
    public List<ASMInstance> getASMinstances() {
        return this.ASMinstances;
    }

    @AssociationType(AssociationType.EnumType.CONTAINS)
    public void setASMinstances(List<ASMInstance> ASMinstances) {
        this.ASMinstances = ASMinstances;
    }

    public void stop() {

    }

    public void start() {

    }

}
