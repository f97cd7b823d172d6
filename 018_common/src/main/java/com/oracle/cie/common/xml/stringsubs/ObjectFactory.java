/*
 * Registry that JAXB uses to build this package's classes during unmarshalling; each no-argument
 * create method returns a new empty instance.
 */
package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name of the root element, used by every wrapper that the last method builds.
     */
    private final static QName _StringsubsDefinition_QNAME = new QName(
        "http://xmlns.oracle.com/cie/stringsubs", "stringsubs-definition");

    public ObjectFactory() {
    }

    public FileEntry createFileEntry() {
        return new FileEntry();
    }

    public Archive createArchive() {
        return new Archive();
    }

    public ChangePairRef createChangePairRef() {
        return new ChangePairRef();
    }

    public Component createComponent() {
        return new Component();
    }

    public Group createGroup() {
        return new Group();
    }

    public StringsubsDefinition createStringsubsDefinition() {
        return new StringsubsDefinition();
    }

    public ChangePair createChangePair() {
        return new ChangePair();
    }

    public MemberEntry createMemberEntry() {
        return new MemberEntry();
    }

    public GroupRef createGroupRef() {
        return new GroupRef();
    }

    /**
     * StringsubsDefinition has no root-element annotation, so a document root with this name is
     * bound through this declaration, and marshalling one as a root needs this wrapper; the null
     * scope makes the declaration global.
     */
    @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/stringsubs", name = "stringsubs-definition")
    public JAXBElement<StringsubsDefinition> createStringsubsDefinition(StringsubsDefinition value) {
        return new JAXBElement<StringsubsDefinition>(_StringsubsDefinition_QNAME, StringsubsDefinition.class, null, value);
    }

}
