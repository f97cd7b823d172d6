package com.oracle.cie.gdr.xml.dbd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.oracle.cie.gdr.xml.dbd package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Must match the namespace and name in the XmlElementDecl on createDistribution so marshalled
     * roots agree.
     */
    private final static QName DISTRIBUTION_QNAME = new QName(
            "http://xmlns.oracle.com/cie/gdr/dbd", "distribution");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.oracle.cie.gdr.xml.dbd
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link RootMappingType }
     * 
     * @return
     *     the new instance of {@link RootMappingType }
     *
     */
    public RootMappingType createRootMappingType()
    {
        return new RootMappingType();
    }

    /**
     * Create an instance of {@link InstallTypeType }
     * 
     * @return
     *     the new instance of {@link InstallTypeType }
     *
     */
    public InstallTypeType createInstallTypeType()
    {
        return new InstallTypeType();
    }

    /**
     * Create an instance of {@link DistributionType }
     * 
     * @return
     *     the new instance of {@link DistributionType }
     *
     */
    public DistributionType createDistributionType()
    {
        return new DistributionType();
    }

    /**
     * Create an instance of {@link FeatureSetRefType }
     * 
     * @return
     *     the new instance of {@link FeatureSetRefType }
     *
     */
    public FeatureSetRefType createFeatureSetRefType()
    {
        return new FeatureSetRefType();
    }

    /**
     * Create an instance of {@link DirectoryMapType }
     * 
     * @return
     *     the new instance of {@link DirectoryMapType }
     *
     */
    public DirectoryMapType createDirectoryMapType()
    {
        return new DirectoryMapType();
    }

    /**
     * Create an instance of {@link FeatureSetGroupType }
     * 
     * @return
     *     the new instance of {@link FeatureSetGroupType }
     *
     */
    public FeatureSetGroupType createFeatureSetGroupType()
    {
        return new FeatureSetGroupType();
    }

    /**
     * Create an instance of {@link FeatureSetRefBaseType }
     * 
     * @return
     *     the new instance of {@link FeatureSetRefBaseType }
     *
     */
    public FeatureSetRefBaseType createFeatureSetRefBaseType()
    {
        return new FeatureSetRefBaseType();
    }

    /**
     * Create an instance of {@link MappingType }
     * 
     * @return
     *     the new instance of {@link MappingType }
     *
     */
    public MappingType createMappingType()
    {
        return new MappingType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DistributionType }{@code >}
     * 
     * @param value
     *     the distribution to wrap
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DistributionType }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/dbd", name = "distribution")
    public JAXBElement<DistributionType> createDistribution(DistributionType value)
    {
        // The null scope makes this a global element, the document root wrapper for a
        // DistributionType.
        return new JAXBElement<DistributionType>(DISTRIBUTION_QNAME, DistributionType.class, null, value);
    }

}
