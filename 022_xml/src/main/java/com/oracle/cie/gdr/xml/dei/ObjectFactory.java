package com.oracle.cie.gdr.xml.dei;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.oracle.cie.gdr.xml.dei package.
 * <p>An ObjectFactory allows you to programmatically 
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
     * The root element name. It must match the name in the XmlElementDecl below, or wrapped
     * instances would marshal under a different element than JAXB expects when reading.
     */
    private final static QName _DeinstallInfo_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/dei", "deinstall-info");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.cie.gdr.xml.dei
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FileType }
     * 
     */
    public FileType createFileType() {
        return new FileType();
    }

    /**
     * Create an instance of {@link FilesType }
     * 
     */
    public FilesType createFilesType() {
        return new FilesType();
    }

    /**
     * Create an instance of {@link FeatureType }
     * 
     */
    public FeatureType createFeatureType() {
        return new FeatureType();
    }

    /**
     * Create an instance of {@link ComponentsType }
     * 
     */
    public ComponentsType createComponentsType() {
        return new ComponentsType();
    }

    /**
     * Create an instance of {@link RefcountType }
     * 
     */
    public RefcountType createRefcountType() {
        return new RefcountType();
    }

    /**
     * Create an instance of {@link DeinstallInfoType }
     * 
     */
    public DeinstallInfoType createDeinstallInfoType() {
        return new DeinstallInfoType();
    }

    /**
     * Create an instance of {@link FeaturesType }
     */
    public FeaturesType createFeaturesType() {
        return new FeaturesType();
    }

    /**
     * Create an instance of {@link RefcountsType }
     */
    public RefcountsType createRefcountsType() {
        return new RefcountsType();
    }

    /**
     * Create an instance of {@link ComponentType }
     */
    public ComponentType createComponentType() {
        return new ComponentType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeinstallInfoType }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/dei", name = "deinstall-info")
    public JAXBElement<DeinstallInfoType> createDeinstallInfo(DeinstallInfoType value) {
        // Wraps the value so it can be marshalled as the root deinstall-info element. The null
        // scope marks it as a global declaration, not one local to an enclosing type.
        return new JAXBElement<DeinstallInfoType>(_DeinstallInfo_QNAME, DeinstallInfoType.class, null, value);
    }

}
