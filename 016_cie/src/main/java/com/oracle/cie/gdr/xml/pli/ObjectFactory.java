package com.oracle.cie.gdr.xml.pli;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.oracle.cie.gdr.xml.pli package.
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
     * Root element name for platform-info documents. It must match the XmlElementDecl on
     * createPlatformInfo.
     */
    private final static QName _PlatformInfo_QNAME =
        new QName("http://xmlns.oracle.com/cie/gdr/pli", "platform-info");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.oracle.cie.gdr.xml.pli
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PlatformPropertiesType }
     */
    public PlatformPropertiesType createPlatformPropertiesType() {
        return new PlatformPropertiesType();
    }

    /**
     * Create an instance of {@link NameType }
     */
    public NameType createNameType() {
        return new NameType();
    }

    /**
     * Create an instance of {@link PlatformType }
     */
    public PlatformType createPlatformType() {
        return new PlatformType();
    }

    /**
     * Create an instance of {@link GroupType }
     */
    public GroupType createGroupType() {
        return new GroupType();
    }

    /**
     * Create an instance of {@link PlatformsType }
     */
    public PlatformsType createPlatformsType() {
        return new PlatformsType();
    }

    /**
     * Create an instance of {@link GroupsType }
     */
    public GroupsType createGroupsType() {
        return new GroupsType();
    }

    /**
     * Create an instance of {@link PlatformInfoType }
     */
    public PlatformInfoType createPlatformInfoType() {
        return new PlatformInfoType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PlatformInfoType }
     * {@code >}}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/pli", name = "platform-info")
    public JAXBElement<PlatformInfoType> createPlatformInfo(PlatformInfoType value) {
        // Null scope marks a global element. This wrapper is how a PlatformInfoType gets
        // marshalled as a document root.
        return new JAXBElement<PlatformInfoType>(_PlatformInfo_QNAME, PlatformInfoType.class, null, value);
    }

}
