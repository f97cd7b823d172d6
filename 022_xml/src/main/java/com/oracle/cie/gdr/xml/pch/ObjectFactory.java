package com.oracle.cie.gdr.xml.pch;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.oracle.cie.gdr.xml.pch package. 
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
     * The only global element this package declares. Its namespace must match the one in
     * package-info, or patch-def documents will not bind.
     */
    private final static QName _PatchDef_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/pch", "patch-def");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.cie.gdr.xml.pch
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PatchDefType }
     * 
     */
    public PatchDefType createPatchDefType() {
        // Each create method returns a new empty instance. Every attribute and child is null, so
        // required attributes must be set before marshalling.
        return new PatchDefType();
    }

    /**
     * Create an instance of {@link ComponentRefType }
     * 
     */
    public ComponentRefType createComponentRefType() {
        return new ComponentRefType();
    }

    /**
     * Create an instance of {@link PatchDependenciesType }
     * 
     */
    public PatchDependenciesType createPatchDependenciesType() {
        return new PatchDependenciesType();
    }

    /**
     * Create an instance of {@link BuglistType }
     * 
     */
    public BuglistType createBuglistType() {
        return new BuglistType();
    }

    /**
     * Create an instance of {@link LocalesType }
     * 
     */
    public LocalesType createLocalesType() {
        return new LocalesType();
    }

    /**
     * Create an instance of {@link LocaleType }
     * 
     */
    public LocaleType createLocaleType() {
        return new LocaleType();
    }

    /**
     * Create an instance of {@link ComponentsType }
     * 
     */
    public ComponentsType createComponentsType() {
        return new ComponentsType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PatchDefType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/pch", name = "patch-def")
    public JAXBElement<PatchDefType> createPatchDef(PatchDefType value) {
        // The null scope makes patch-def a global root element, and the value is wrapped without a
        // copy.
        return new JAXBElement<PatchDefType>(_PatchDef_QNAME, PatchDefType.class, null, value);
    }

}
