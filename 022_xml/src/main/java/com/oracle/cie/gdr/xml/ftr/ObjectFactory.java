package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.oracle.cie.gdr.xml.ftr package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These QNames share the ftr namespace. They must match the namespace and name in each
     * XmlElementDecl below, or the wrapped elements will not round-trip.
     */
    private final static QName _FeatureSetDef_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/ftr", "feature-set-def");
    /**
     * The "Conditional" prefix reflects that these element names are declared in ConditionalOp
     * scope only, not as global elements.
     */
    private final static QName _ConditionalOpConflicts_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/ftr", "conflicts");
    private final static QName _ConditionalOpOr_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/ftr", "or");
    private final static QName _ConditionalOpAnd_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/ftr", "and");
    private final static QName _ConditionalOpRequires_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/ftr", "requires");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.oracle.cie.gdr.xml.ftr
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link FeatureSetDefType }
     * 
     */
    public FeatureSetDefType createFeatureSetDefType() {
        // Plain constructor calls leave every field null. Schema-required attributes must be set
        // before marshalling for the output to be valid.
        return new FeatureSetDefType();
    }

    /**
     * Create an instance of {@link VersionRange }
     * 
     */
    public VersionRange createVersionRange() {
        return new VersionRange();
    }

    /**
     * Create an instance of {@link ResolverType }
     * 
     */
    public ResolverType createResolverType() {
        return new ResolverType();
    }

    /**
     * Create an instance of {@link IncludeType }
     * 
     */
    public IncludeType createIncludeType() {
        return new IncludeType();
    }

    /**
     * Create an instance of {@link ManifestResolverType }
     * 
     */
    public ManifestResolverType createManifestResolverType() {
        return new ManifestResolverType();
    }

    /**
     * Create an instance of {@link CompatibilityType }
     * 
     */
    public CompatibilityType createCompatibilityType() {
        return new CompatibilityType();
    }

    /**
     * Create an instance of {@link SectionType }
     * 
     */
    public SectionType createSectionType() {
        return new SectionType();
    }

    /**
     * Create an instance of {@link IncludeExcludeMergeType }
     * 
     */
    public IncludeExcludeMergeType createIncludeExcludeMergeType() {
        return new IncludeExcludeMergeType();
    }

    /**
     * Create an instance of {@link ResolversType }
     * 
     */
    public ResolversType createResolversType() {
        return new ResolversType();
    }

    /**
     * Create an instance of {@link MergedJarClasspathType }
     * 
     */
    public MergedJarClasspathType createMergedJarClasspathType() {
        return new MergedJarClasspathType();
    }

    /**
     * Create an instance of {@link Dependency }
     * 
     */
    public Dependency createDependency() {
        return new Dependency();
    }

    /**
     * Create an instance of {@link AttributeType }
     * 
     */
    public AttributeType createAttributeType() {
        return new AttributeType();
    }

    /**
     * Create an instance of {@link ConditionalOp }
     * 
     */
    public ConditionalOp createConditionalOp() {
        return new ConditionalOp();
    }

    /**
     * Create an instance of {@link LibraryType }
     * 
     */
    public LibraryType createLibraryType() {
        return new LibraryType();
    }

    /**
     * Create an instance of {@link LibrariesType }
     * 
     */
    public LibrariesType createLibrariesType() {
        return new LibrariesType();
    }

    /**
     * Create an instance of {@link ComponentsType }
     * 
     */
    public ComponentsType createComponentsType() {
        return new ComponentsType();
    }

    /**
     * Create an instance of {@link FeatureRefType }
     * 
     */
    public FeatureRefType createFeatureRefType() {
        return new FeatureRefType();
    }

    /**
     * Create an instance of {@link DependencyRef }
     * 
     */
    public DependencyRef createDependencyRef() {
        return new DependencyRef();
    }

    /**
     * Create an instance of {@link ManifestType }
     * 
     */
    public ManifestType createManifestType() {
        return new ManifestType();
    }

    /**
     * Create an instance of {@link ComponentRefType }
     * 
     */
    public ComponentRefType createComponentRefType() {
        return new ComponentRefType();
    }

    /**
     * Create an instance of {@link SelectionType }
     * 
     */
    public SelectionType createSelectionType() {
        return new SelectionType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FeatureSetDefType }{@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link FeatureSetDefType }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/ftr", name = "feature-set-def")
    public JAXBElement<FeatureSetDefType> createFeatureSetDef(FeatureSetDefType value) {
        // A null scope makes this a global element. This is the document root form that JAXB can
        // marshal for a FeatureSetDefType.
        return new JAXBElement<FeatureSetDefType>(_FeatureSetDef_QNAME, FeatureSetDefType.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DependencyRef }{@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DependencyRef }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/ftr", name = "conflicts", scope = ConditionalOp.class)
    public JAXBElement<DependencyRef> createConditionalOpConflicts(DependencyRef value) {
        // The ConditionalOp scope limits "conflicts" to appearing inside a ConditionalOp. The
        // value is a DependencyRef, not another operator.
        return new JAXBElement<DependencyRef>(_ConditionalOpConflicts_QNAME, DependencyRef.class, ConditionalOp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConditionalOp }{@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link ConditionalOp }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/ftr", name = "or", scope = ConditionalOp.class)
    public JAXBElement<ConditionalOp> createConditionalOpOr(ConditionalOp value) {
        // An "or" element carries a ConditionalOp, so operators can nest to any depth, for example
        // an and inside an or.
        return new JAXBElement<ConditionalOp>(_ConditionalOpOr_QNAME, ConditionalOp.class, ConditionalOp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConditionalOp }{@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link ConditionalOp }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/ftr", name = "and", scope = ConditionalOp.class)
    public JAXBElement<ConditionalOp> createConditionalOpAnd(ConditionalOp value) {
        // This has the same shape as "or". Only the QName tells the two operators apart once they
        // are wrapped.
        return new JAXBElement<ConditionalOp>(_ConditionalOpAnd_QNAME, ConditionalOp.class, ConditionalOp.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DependencyRef }{@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link DependencyRef }{@code >}
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/ftr", name = "requires", scope = ConditionalOp.class)
    public JAXBElement<DependencyRef> createConditionalOpRequires(DependencyRef value) {
        // Like "conflicts", this carries a DependencyRef and is valid only inside ConditionalOp.
        return new JAXBElement<DependencyRef>(_ConditionalOpRequires_QNAME, DependencyRef.class, ConditionalOp.class, value);
    }

}
