/*
 * Registry JAXB uses to find and build the classes of this schema package. It has one no-argument
 * factory method per bound type and JAXBElement factories for named elements. createComponentDef
 * wraps the global component-def element. The other factories cover the same eight child element
 * names twice, once scoped to FileMapType and once to DirectoryType, so JAXB can bind each element
 * by the parent it appears in. The QName constants are shared by both scoped sets, so each element
 * name is spelled once.
 */
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ComponentDef_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "component-def");
    /**
     * Used by both the FileMapType and the DirectoryType repo-file-set factories; each constant
     * below is shared in the same way.
     */
    private final static QName _FileMapTypeRepoFileSet_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "repo-file-set");
    private final static QName _FileMapTypeRule_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "rule");
    private final static QName _FileMapTypeDirectory_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "directory");
    private final static QName _FileMapTypeFile_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "file");
    private final static QName _FileMapTypeModifier_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "modifier");
    private final static QName _FileMapTypeRepoDirectory_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "repo-directory");
    /**
     * include and exclude are separate names for the same value type, IncludeExcludeType.
     */
    private final static QName _FileMapTypeInclude_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "include");
    private final static QName _FileMapTypeRepoFile_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "repo-file");
    private final static QName _FileMapTypeExclude_QNAME = new QName("http://xmlns.oracle.com/cie/gdr/cpd", "exclude");

    
    /**
     * A public no-argument constructor lets the factory be created reflectively.
     */
    public ObjectFactory() {
    }

    
    /**
     * Each createX method returns a new instance from the type's no-argument constructor and adds
     * nothing of its own.
     */
    public SelectionType createSelectionType()
    {
        return new SelectionType();
    }

    
    public DirectoryBaseType createDirectoryBaseType()
    {
        return new DirectoryBaseType();
    }

    
    public PlatformLocaleType createPlatformLocaleType()
    {
        return new PlatformLocaleType();
    }

    
    public AttributeType createAttributeType()
    {
        return new AttributeType();
    }

    
    public FileModifierType createFileModifierType()
    {
        return new FileModifierType();
    }

    
    public IncludeExcludeType createIncludeExcludeType()
    {
        return new IncludeExcludeType();
    }

    
    public FileType createFileType()
    {
        return new FileType();
    }

    
    public LocaleType createLocaleType()
    {
        return new LocaleType();
    }

    
    public PermissionType createPermissionType()
    {
        return new PermissionType();
    }

    
    public StringsubsType createStringsubsType()
    {
        return new StringsubsType();
    }

    
    public FilePermsType createFilePermsType()
    {
        return new FilePermsType();
    }

    
    public MergedJarClasspathType createMergedJarClasspathType()
    {
        return new MergedJarClasspathType();
    }

    
    public IncludeExcludeMergeType createIncludeExcludeMergeType()
    {
        return new IncludeExcludeMergeType();
    }

    
    public RuleType createRuleType()
    {
        return new RuleType();
    }

    
    public PlatformType createPlatformType()
    {
        return new PlatformType();
    }

    
    public FileBaseType createFileBaseType()
    {
        return new FileBaseType();
    }

    
    public DirectoryType createDirectoryType()
    {
        return new DirectoryType();
    }

    
    public EntryType createEntryType()
    {
        return new EntryType();
    }

    
    public LibrariesType createLibrariesType()
    {
        return new LibrariesType();
    }

    
    public RepoFileSetType createRepoFileSetType()
    {
        return new RepoFileSetType();
    }

    
    public VariablesType createVariablesType()
    {
        return new VariablesType();
    }

    
    public ResolverType createResolverType()
    {
        return new ResolverType();
    }

    
    public LibraryType createLibraryType()
    {
        return new LibraryType();
    }

    
    public ManifestType createManifestType()
    {
        return new ManifestType();
    }

    
    public SectionType createSectionType()
    {
        return new SectionType();
    }

    
    public ManifestResolverType createManifestResolverType()
    {
        return new ManifestResolverType();
    }

    
    public RepoFileType createRepoFileType()
    {
        return new RepoFileType();
    }

    
    public ResolversType createResolversType()
    {
        return new ResolversType();
    }

    
    public FileMapType createFileMapType()
    {
        return new FileMapType();
    }

    
    public RepoDirectoryType createRepoDirectoryType()
    {
        return new RepoDirectoryType();
    }

    
    public VariableType createVariableType()
    {
        return new VariableType();
    }

    
    public ComponentDefType createComponentDefType()
    {
        return new ComponentDefType();
    }

    
    public FileGroupModifierType createFileGroupModifierType()
    {
        return new FileGroupModifierType();
    }

    
    /**
     * Wrap a ComponentDefType with this before marshalling it as the component-def element. The
     * JAXBElement carries the element name, the declared class and the value, and the null scope
     * marks the element as global.
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "component-def")
    public JAXBElement<ComponentDefType> createComponentDef(ComponentDefType value)
    {
        return new JAXBElement<ComponentDefType>(_ComponentDef_QNAME, ComponentDefType.class, null, value);
    }

    
    /**
     * Applies only to repo-file-set elements found inside a FileMapType; the third JAXBElement
     * argument records that scope.
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "repo-file-set", scope = FileMapType.class)
    public JAXBElement<RepoFileSetType> createFileMapTypeRepoFileSet(RepoFileSetType value)
    {
        return new JAXBElement<RepoFileSetType>(_FileMapTypeRepoFileSet_QNAME, RepoFileSetType.class, FileMapType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "rule", scope = FileMapType.class)
    public JAXBElement<RuleType> createFileMapTypeRule(RuleType value)
    {
        return new JAXBElement<RuleType>(_FileMapTypeRule_QNAME, RuleType.class, FileMapType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "directory", scope = FileMapType.class)
    public JAXBElement<DirectoryType> createFileMapTypeDirectory(DirectoryType value)
    {
        return new JAXBElement<DirectoryType>(_FileMapTypeDirectory_QNAME, DirectoryType.class, FileMapType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "file", scope = FileMapType.class)
    public JAXBElement<FileType> createFileMapTypeFile(FileType value)
    {
        return new JAXBElement<FileType>(_FileMapTypeFile_QNAME, FileType.class, FileMapType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "modifier", scope = FileMapType.class)
    public JAXBElement<FileGroupModifierType> createFileMapTypeModifier(FileGroupModifierType value)
    {
        return new JAXBElement<FileGroupModifierType>(_FileMapTypeModifier_QNAME, FileGroupModifierType.class, FileMapType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "repo-directory", scope = FileMapType.class)
    public JAXBElement<RepoDirectoryType> createFileMapTypeRepoDirectory(RepoDirectoryType value)
    {
        return new JAXBElement<RepoDirectoryType>(_FileMapTypeRepoDirectory_QNAME, RepoDirectoryType.class, FileMapType.class, value);
    }

    
    /**
     * include and exclude both carry an IncludeExcludeType. Once unmarshalled, only the QName
     * tells them apart, so code reading these wrappers must check getName() on the JAXBElement,
     * not the value's class.
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "include", scope = FileMapType.class)
    public JAXBElement<IncludeExcludeType> createFileMapTypeInclude(IncludeExcludeType value)
    {
        return new JAXBElement<IncludeExcludeType>(_FileMapTypeInclude_QNAME, IncludeExcludeType.class, FileMapType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "repo-file", scope = FileMapType.class)
    public JAXBElement<RepoFileType> createFileMapTypeRepoFile(RepoFileType value)
    {
        return new JAXBElement<RepoFileType>(_FileMapTypeRepoFile_QNAME, RepoFileType.class, FileMapType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "exclude", scope = FileMapType.class)
    public JAXBElement<IncludeExcludeType> createFileMapTypeExclude(IncludeExcludeType value)
    {
        return new JAXBElement<IncludeExcludeType>(_FileMapTypeExclude_QNAME, IncludeExcludeType.class, FileMapType.class, value);
    }

    
    /**
     * Same element names as the FileMapType set, but scoped to DirectoryType, so an identical
     * repo-file-set element is bound separately when it sits inside a directory.
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "repo-file-set", scope = DirectoryType.class)
    public JAXBElement<RepoFileSetType> createDirectoryTypeRepoFileSet(RepoFileSetType value)
    {
        return new JAXBElement<RepoFileSetType>(_FileMapTypeRepoFileSet_QNAME, RepoFileSetType.class, DirectoryType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "rule", scope = DirectoryType.class)
    public JAXBElement<RuleType> createDirectoryTypeRule(RuleType value)
    {
        return new JAXBElement<RuleType>(_FileMapTypeRule_QNAME, RuleType.class, DirectoryType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "file", scope = DirectoryType.class)
    public JAXBElement<FileType> createDirectoryTypeFile(FileType value)
    {
        return new JAXBElement<FileType>(_FileMapTypeFile_QNAME, FileType.class, DirectoryType.class, value);
    }

    
    /**
     * Both the declared type and the scope are DirectoryType, which lets a directory element nest
     * inside another to any depth.
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "directory", scope = DirectoryType.class)
    public JAXBElement<DirectoryType> createDirectoryTypeDirectory(DirectoryType value)
    {
        return new JAXBElement<DirectoryType>(_FileMapTypeDirectory_QNAME, DirectoryType.class, DirectoryType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "modifier", scope = DirectoryType.class)
    public JAXBElement<FileGroupModifierType> createDirectoryTypeModifier(FileGroupModifierType value)
    {
        return new JAXBElement<FileGroupModifierType>(_FileMapTypeModifier_QNAME, FileGroupModifierType.class, DirectoryType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "repo-directory", scope = DirectoryType.class)
    public JAXBElement<RepoDirectoryType> createDirectoryTypeRepoDirectory(RepoDirectoryType value)
    {
        return new JAXBElement<RepoDirectoryType>(_FileMapTypeRepoDirectory_QNAME, RepoDirectoryType.class, DirectoryType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "include", scope = DirectoryType.class)
    public JAXBElement<IncludeExcludeType> createDirectoryTypeInclude(IncludeExcludeType value)
    {
        return new JAXBElement<IncludeExcludeType>(_FileMapTypeInclude_QNAME, IncludeExcludeType.class, DirectoryType.class, value);
    }

    
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "repo-file", scope = DirectoryType.class)
    public JAXBElement<RepoFileType> createDirectoryTypeRepoFile(RepoFileType value)
    {
        return new JAXBElement<RepoFileType>(_FileMapTypeRepoFile_QNAME, RepoFileType.class, DirectoryType.class, value);
    }

    
    /**
     * Ends the DirectoryType set. A new child element valid under both parents needs two
     * declarations, one per scope, sharing one QName constant.
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", name = "exclude", scope = DirectoryType.class)
    public JAXBElement<IncludeExcludeType> createDirectoryTypeExclude(IncludeExcludeType value)
    {
        return new JAXBElement<IncludeExcludeType>(_FileMapTypeExclude_QNAME, IncludeExcludeType.class, DirectoryType.class, value);
    }

}
