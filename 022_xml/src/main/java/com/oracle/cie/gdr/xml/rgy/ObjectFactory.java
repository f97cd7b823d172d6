package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.oracle.cie.gdr.xml.rgy package. 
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

    /**
     * The only global element in rgy. Its namespace must match the package's schema namespace for
     * registry documents to bind.
     */
    private final static QName _Registry_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/rgy", "registry");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.cie.gdr.xml.rgy
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SessionsType }
     * 
     */
    public SessionsType createSessionsType() {
        // The create methods return new empty instances with every field null, or 0 for
        // SessionInfoType.id.
        return new SessionsType();
    }

    /**
     * Create an instance of {@link PatchesType }
     * 
     */
    public PatchesType createPatchesType() {
        return new PatchesType();
    }

    /**
     * Create an instance of {@link TargetInfoType }
     * 
     */
    public TargetInfoType createTargetInfoType() {
        return new TargetInfoType();
    }

    /**
     * Create an instance of {@link PatchInfoType }
     * 
     */
    public PatchInfoType createPatchInfoType() {
        return new PatchInfoType();
    }

    /**
     * Create an instance of {@link ComponentsType }
     * 
     */
    public ComponentsType createComponentsType() {
        return new ComponentsType();
    }

    /**
     * Create an instance of {@link BaseInfoType }
     * 
     */
    public BaseInfoType createBaseInfoType() {
        return new BaseInfoType();
    }

    /**
     * Create an instance of {@link DistributionInfoType }
     * 
     */
    public DistributionInfoType createDistributionInfoType() {
        return new DistributionInfoType();
    }

    /**
     * Create an instance of {@link FeaturesType }
     * 
     */
    public FeaturesType createFeaturesType() {
        return new FeaturesType();
    }

    /**
     * Create an instance of {@link BaseInfoReferenceType }
     * 
     */
    public BaseInfoReferenceType createBaseInfoReferenceType() {
        // The base reference type can also be built directly. Its subclasses reach JAXB through
        // XmlSeeAlso.
        return new BaseInfoReferenceType();
    }

    /**
     * Create an instance of {@link DistributionsType }
     * 
     */
    public DistributionsType createDistributionsType() {
        return new DistributionsType();
    }

    /**
     * Create an instance of {@link TargetsType }
     * 
     */
    public TargetsType createTargetsType() {
        return new TargetsType();
    }

    /**
     * Create an instance of {@link ComponentInfoType }
     * 
     */
    public ComponentInfoType createComponentInfoType() {
        return new ComponentInfoType();
    }

    /**
     * Create an instance of {@link FeatureInfoType }
     * 
     */
    public FeatureInfoType createFeatureInfoType() {
        return new FeatureInfoType();
    }

    /**
     * Create an instance of {@link RegistryType }
     * 
     */
    public RegistryType createRegistryType() {
        // The registry type for the root element. Wrap it with createRegistry to marshal it as the
        // registry element.
        return new RegistryType();
    }

    /**
     * Create an instance of {@link SessionInfoType }
     * 
     */
    public SessionInfoType createSessionInfoType() {
        return new SessionInfoType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RegistryType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/rgy", name = "registry")
    public JAXBElement<RegistryType> createRegistry(RegistryType value) {
        // The null scope declares registry as a global root element, and the value is wrapped
        // without a copy.
        return new JAXBElement<RegistryType>(_Registry_QNAME, RegistryType.class, null, value);
    }

}
