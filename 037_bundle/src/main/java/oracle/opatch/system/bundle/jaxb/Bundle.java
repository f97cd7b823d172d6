package oracle.opatch.system.bundle.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java representation for the bundle xml.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fvalue",
    "automation",
    "entities"
})
@XmlRootElement(name = "bundle")
public class Bundle {

    // Fvalue and entities are required, so the schema check rejects a bundle without them; without
    // validation they can still be null.
    @XmlElement(required = true)
    protected Bundle.Fvalue fvalue;
    // Automation has no required flag, so getAutomation may return null even for a valid bundle.
    protected Bundle.Automation automation;
    @XmlElement(required = true)
    protected Bundle.Entities entities;

    /**
     * Type of Bundle such as GC, emagent
     */
    @XmlAttribute(name = "type", required = true)
    protected BundleType type;

    /**
     * Gets the value of the fvalue property.
     */
    public Bundle.Fvalue getFvalue() {
        return fvalue;
    }

    /**
     * Sets the value of the fvalue property.
     */
    public void setFvalue(Bundle.Fvalue value) {
        this.fvalue = value;
    }

    /**
     * Gets the value of the automation property.
     */
    public Bundle.Automation getAutomation() {
        return automation;
    }

    /**
     * Sets the value of the automation property.
     */
    public void setAutomation(Bundle.Automation value) {
        this.automation = value;
    }

    /**
     * Gets the value of the entities property.
     */
    public Bundle.Entities getEntities() {
        return entities;
    }

    /**
     * Sets the value of the entities property.
     */
    public void setEntities(Bundle.Entities value) {
        this.entities = value;
    }

    /**
     * Gets the value of the type property.
     */
    public BundleType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     */
    public void setType(BundleType value) {
        this.type = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <attribute name="hash" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       <attribute name="oplan-version" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Automation {

        @XmlAttribute(name = "hash")
        protected String hash;
        @XmlAttribute(name = "oplan-version")
        protected String oplanVersion;

        /**
         * Gets the value of the hash property.
         */
        public String getHash() {
            return hash;
        }

        /**
         * Sets the value of the hash property.
         */
        public void setHash(String value) {
            this.hash = value;
        }

        /**
         * Gets the value of the oplanVersion property.
         */
        public String getOplanVersion() {
            return oplanVersion;
        }

        /**
         * Sets the value of the oplanVersion property.
         */
        public void setOplanVersion(String value) {
            this.oplanVersion = value;
        }

    }

    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element ref="{http://www.oracle.com/schema/opatch/Bundle}entity" maxOccurs="unbounded"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "entity"
    })
    public static class Entities {

        // With maxOccurs unbounded, this list holds the entity elements in document order.
        @XmlElement(required = true)
        protected List<Bundle.Entities.Entity> entity;

        /**
         * Gets the value of the entity property.
         */
        public List<Bundle.Entities.Entity> getEntity() {
            // The list is created lazily, so getEntity never returns null, and callers add to the
            // returned live list instead of using a setter.
            if (entity == null) {
                entity = new ArrayList<Bundle.Entities.Entity>();
            }
            return this.entity;
        }


        /**
         * <p>Java class for anonymous complex type.
         * <p>The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * <complexType>
         *   <complexContent>
         *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       <sequence>
         *         <element ref="{http://www.oracle.com/schema/opatch/Bundle}target" maxOccurs="unbounded"/>
         *       </sequence>
         *       <attribute name="location" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     </restriction>
         *   </complexContent>
         * </complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "target"
        })
        public static class Entity {
            /**
             * The targets this entity applies to.
             */
            @XmlElement(required = true)
            protected List<Bundle.Entities.Entity.Target> target;
            @XmlAttribute(name = "location", required = true)
            protected String location;

            /**
             * Gets the value of the target property.
             */
            public List<Bundle.Entities.Entity.Target> getTarget() {
                // Same lazy rule as getEntity: never null, and changes go straight into this
                // entity.
                if (target == null) {
                    target = new ArrayList<Bundle.Entities.Entity.Target>();
                }
                return this.target;
            }

            /**
             * Gets the value of the location property.
             */
            public String getLocation() {
                return location;
            }

            /**
             * Sets the value of the location property.
             */
            public void setLocation(String value) {
                this.location = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * <p>The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * <complexType>
             *   <complexContent>
             *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       <attribute name="type" use="required" type="{http://www.oracle.com/schema/opatch/Bundle}targetTypes" />
             *     </restriction>
             *   </complexContent>
             * </complexType>
             * </pre>
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Target {

                /**
                 * internal name for the target
                 */
                @XmlAttribute(name = "type", required = true)
                protected TargetTypes type;

                /**
                 * Gets the value of the type property.
                 */
                public TargetTypes getType() {
                    return type;
                }

                /**
                 * Sets the value of the type property.
                 */
                public void setType(TargetTypes value) {
                    this.type = value;
                }

            }

        }

    }

    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element ref="{http://www.oracle.com/schema/opatch/Bundle}minimum_opatch_version"/>
     *       </sequence>
     *       <attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       <attribute name="function" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "minimumOpatchVersion"
    })
    public static class Fvalue {

        // This field is a child element, while value and function are attributes of fvalue.
        @XmlElement(name = "minimum_opatch_version", required = true)
        protected String minimumOpatchVersion;
        @XmlAttribute(name = "value", required = true)
        protected String value;
        @XmlAttribute(name = "function", required = true)
        protected String function;

        /**
         * Gets the value of the minimumOpatchVersion property.
         */
        public String getMinimumOpatchVersion() {
            return minimumOpatchVersion;
        }

        /**
         * Sets the value of the minimumOpatchVersion property.
         */
        public void setMinimumOpatchVersion(String value) {
            this.minimumOpatchVersion = value;
        }

        /**
         * Gets the value of the value property.
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the function property.
         */
        public String getFunction() {
            return function;
        }

        /**
         * Sets the value of the function property.
         */
        public void setFunction(String value) {
            this.function = value;
        }

    }

}
