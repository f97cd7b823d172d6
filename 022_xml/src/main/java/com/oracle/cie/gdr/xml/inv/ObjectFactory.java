package com.oracle.cie.gdr.xml.inv;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.oracle.cie.gdr.xml.inv package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _OracleHome_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/inv", "oracle-home");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.cie.gdr.xml.inv
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FeatureSetsType }
     * 
     */
    public FeatureSetsType createFeatureSetsType() {
        // Each create method returns an empty instance with all fields null. List getters fill in
        // their lists lazily.
        return new FeatureSetsType();
    }

    /**
     * Create an instance of {@link ComponentsType }
     * 
     */
    public ComponentsType createComponentsType() {
        return new ComponentsType();
    }

    /**
     * Create an instance of {@link OracleHomeType }
     * 
     */
    public OracleHomeType createOracleHomeType() {
        return new OracleHomeType();
    }

    /**
     * Create an instance of {@link FeatureSetType }
     * 
     */
    public FeatureSetType createFeatureSetType() {
        return new FeatureSetType();
    }

    /**
     * Create an instance of {@link DistributionsType }
     * 
     */
    public DistributionsType createDistributionsType() {
        return new DistributionsType();
    }

    /**
     * Create an instance of {@link PatchesType }
     * 
     */
    public PatchesType createPatchesType() {
        return new PatchesType();
    }

    /**
     * Create an instance of {@link PatchType }
     * 
     */
    public PatchType createPatchType() {
        return new PatchType();
    }

    /**
     * Create an instance of {@link DistributionType }
     * 
     */
    public DistributionType createDistributionType() {
        return new DistributionType();
    }

    /**
     * Create an instance of {@link ComponentType }
     * 
     */
    public ComponentType createComponentType() {
        return new ComponentType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link OracleHomeType }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/inv", name = "oracle-home")
    public JAXBElement<OracleHomeType> createOracleHome(OracleHomeType value) {
        // OracleHomeType has no @XmlRootElement, so this wrapper is the only way to marshal it as
        // a root element. A null scope marks a global declaration.
        return new JAXBElement<OracleHomeType>(_OracleHome_QNAME, OracleHomeType.class, null, value);
    }

}
