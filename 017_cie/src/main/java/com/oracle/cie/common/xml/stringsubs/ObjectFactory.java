package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.oracle.cie.common.xml.stringsubs package. 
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
public class ObjectFactory
{

  /* Used for creating element declaration.
   */
  private final static QName _StringsubsDefinition_QNAME = new QName(
      "http://xmlns.oracle.com/cie/stringsubs",
      "stringsubs-definition");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.oracle.cie.common.xml.stringsubs
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link FileEntry }
   * 
   */
  public FileEntry createFileEntry() {
    // The factory methods only call no-arg constructors, so lists inside the new objects stay null
    // until their getters run.
    return new FileEntry();
  }

  /**
   * Create an instance of {@link Archive }
   * 
   */
  public Archive createArchive() {
    return new Archive();
  }

  /**
   * Create an instance of {@link ChangePairRef }
   * 
   */
  public ChangePairRef createChangePairRef() {
    return new ChangePairRef();
  }

  /**
   * Create an instance of {@link Component }
   * 
   */
  public Component createComponent() {
    return new Component();
  }

  /**
   * Create an instance of {@link Group }
   * 
   */
  public Group createGroup() {
    return new Group();
  }

  /**
   * Create an instance of {@link StringsubsDefinition }
   * 
   */
  public StringsubsDefinition createStringsubsDefinition() {
    // Returns the bare type. Wrap it with createStringsubsDefinition(value) to marshal it as a
    // document root.
    return new StringsubsDefinition();
  }

  /**
   * Create an instance of {@link ChangePair }
   * 
   */
  public ChangePair createChangePair() {
    return new ChangePair();
  }

  /**
   * Create an instance of {@link MemberEntry }
   * 
   */
  public MemberEntry createMemberEntry() {
    return new MemberEntry();
  }

  /**
   * Create an instance of {@link GroupRef }
   * 
   */
  public GroupRef createGroupRef() {
    return new GroupRef();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link StringsubsDefinition }{@code >}}
   * 
   */
  @XmlElementDecl(namespace = "http://xmlns.oracle.com/cie/stringsubs", name = "stringsubs-definition")
  public JAXBElement<StringsubsDefinition> createStringsubsDefinition(StringsubsDefinition value) {
    // StringsubsDefinition carries no @XmlRootElement, so marshalling it as a root needs this
    // wrapper with the stringsubs-definition name. The null scope makes it a global element.
    return new JAXBElement<StringsubsDefinition>(_StringsubsDefinition_QNAME, StringsubsDefinition.class, null, value);
  }

}
