package com.oracle.cie.gdr.xml.fsc;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.oracle.cie.gdr.xml.fsc package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The root element name. It must stay identical to the XmlElementDecl name below so that
     * marshalling and unmarshalling agree.
     */
    private final static QName _FeatureSetConsumption_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/fsc", "feature-set-consumption");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.oracle.cie.gdr.xml.fsc
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FeatureSetConsumptionType }
     */
    public FeatureSetConsumptionType createFeatureSetConsumptionType() {
        return new FeatureSetConsumptionType();
    }

    /**
     * Create an instance of {@link DistributionGroupType }
     */
    public DistributionGroupType createDistributionGroupType() {
        return new DistributionGroupType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FeatureSetConsumptionType }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/fsc", name = "feature-set-consumption")
    public JAXBElement<FeatureSetConsumptionType> createFeatureSetConsumption(FeatureSetConsumptionType value) {
        // Wraps the value as the global feature-set-consumption root element. The null scope marks
        // it as a top-level declaration.
        return new JAXBElement<FeatureSetConsumptionType>(_FeatureSetConsumption_QNAME, FeatureSetConsumptionType.class, null, value);
    }

}
