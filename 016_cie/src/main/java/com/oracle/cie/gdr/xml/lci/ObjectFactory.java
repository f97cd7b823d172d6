package com.oracle.cie.gdr.xml.lci;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.oracle.cie.gdr.xml.lci package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Root element name used when wrapping a LocaleInfoType. It must match the namespace and name
     * in the XmlElementDecl below.
     */
    private final static QName _LocaleInfo_QNAME =
        new QName("http://xmlns.oracle.com/cie/gdr/lci", "locale-info");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.oracle.cie.gdr.xml.lci
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link LocaleType }
     */
    public LocaleType createLocaleType() {
        return new LocaleType();
    }

    /**
     * Create an instance of {@link LocalesType }
     */
    public LocalesType createLocalesType() {
        return new LocalesType();
    }

    /**
     * Create an instance of {@link LocaleInfoType }
     */
    public LocaleInfoType createLocaleInfoType() {
        return new LocaleInfoType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LocaleInfoType }
     * {@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/lci", name = "locale-info")
    public JAXBElement<LocaleInfoType> createLocaleInfo(LocaleInfoType value) {
        // Passing null as scope declares a global element. This wrapper is needed to marshal
        // LocaleInfoType as a root, since the class itself has no XmlRootElement.
        return new JAXBElement<LocaleInfoType>(_LocaleInfo_QNAME, LocaleInfoType.class, null, value);
    }

}
