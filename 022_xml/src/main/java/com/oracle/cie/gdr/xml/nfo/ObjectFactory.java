package com.oracle.cie.gdr.xml.nfo;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.oracle.cie.gdr.xml.nfo package. 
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
     * This QName must equal the namespace and name in the XmlElementDecl below. It identifies the
     * installer-info root element.
     */
    private final static QName _InstallerInfo_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/nfo", "installer-info");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.cie.gdr.xml.nfo
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SizeInfoType }
     * 
     */
    public SizeInfoType createSizeInfoType() {
        return new SizeInfoType();
    }

    /**
     * Create an instance of {@link DistributionInfoType }
     * 
     */
    public DistributionInfoType createDistributionInfoType() {
        return new DistributionInfoType();
    }

    /**
     * Create an instance of {@link FeatureType }
     * 
     */
    public FeatureType createFeatureType() {
        return new FeatureType();
    }

    /**
     * Create an instance of {@link FeaturesType }
     * 
     */
    public FeaturesType createFeaturesType() {
        return new FeaturesType();
    }

    /**
     * Create an instance of {@link InstallerInfoType }
     * 
     */
    public InstallerInfoType createInstallerInfoType() {
        return new InstallerInfoType();
    }

    /**
     * Create an instance of {@link ExternalDepsType }
     * 
     */
    public ExternalDepsType createExternalDepsType() {
        return new ExternalDepsType();
    }

    /**
     * Create an instance of {@link FeatureInfoType }
     * 
     */
    public FeatureInfoType createFeatureInfoType() {
        return new FeatureInfoType();
    }

    /**
     * Create an instance of {@link ComponentInfoType }
     * 
     */
    public ComponentInfoType createComponentInfoType() {
        return new ComponentInfoType();
    }

    /**
     * Create an instance of {@link PackageInfoType }
     * 
     */
    public PackageInfoType createPackageInfoType() {
        return new PackageInfoType();
    }

    /**
     * Create an instance of {@link RegexRefType }
     * 
     */
    public RegexRefType createRegexRefType() {
        // The base type can be created on its own here, even though its subclasses are what the
        // other types hold in their lists.
        return new RegexRefType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link InstallerInfoType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/nfo", name = "installer-info")
    public JAXBElement<InstallerInfoType> createInstallerInfo(InstallerInfoType value) {
        // The scope argument is null, so installer-info is a global element. It is the root of an
        // nfo document.
        return new JAXBElement<InstallerInfoType>(_InstallerInfo_QNAME, InstallerInfoType.class, null, value);
    }

}
