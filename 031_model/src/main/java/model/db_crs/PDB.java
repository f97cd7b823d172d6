package model.db_crs;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * <p>Java class for PDB complex type.
 */
@XmlType(name = "PDB", propOrder = {"RACDatabase","SIDatabase"})

    public class PDB
        extends AbstractBaseTarget {

    // Static and not final, so assigning it changes the type id for every PDB.
    protected static String targetTypeId = "oracle_pdb"; // Oracle type descriptor

    @Override
    public String getTargetTypeId() {
        return targetTypeId;
    }

    // ==== References Section===================================================================
        /**
         * Gets the value of the SIDatabase property.
         *
         */

       private SIDatabase SIDatabase = null;
        // Both SIDatabase and RACDatabase can be set at once; nothing here makes them exclusive.
        @XmlElement
        @XmlIDREF
        public SIDatabase getSIDatabase() {
            return this.SIDatabase;
        }

        /**
         * Sets the value of the SIDatabase property.
         *
         */
        public void setSIDatabase(SIDatabase value) {
            this.SIDatabase = value;
        }

    /**
     * Gets the value of the RACDatabase property.
     *
     */

      private RACDatabase RACDatabase = null;
    // Written as an ID reference and optional, so it is left out when null.
    @XmlElement
    @XmlIDREF
    public RACDatabase getRACDatabase() {
        return RACDatabase;
    }

    /**
     * Sets the value of the RACDatabase property.
     *
     */
    public void setRACDatabase(RACDatabase value) {
        this.RACDatabase = value;
    }
    }
