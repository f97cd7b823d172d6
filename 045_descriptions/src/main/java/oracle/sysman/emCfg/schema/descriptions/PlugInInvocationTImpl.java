/*
 * Binds the PlugInInvocationT element of the AggregateDescriptions namespace to typed Java
 * accessors on top of JaxbNode. The attributes cp, desc and display are converted to and from
 * their text form through JaxbDatatypeConverter. Child elements are addressed by slot index into
 * the _PlugInInvocationT schema array: PlugInRef at 0, the mixed
 * ParameterArgumentRef/OptionArgument list at 1 and NonSilentInvocation at 2. populateNodeArray
 * files each parsed child into its slot, and createJaxbNode picks the wrapper class for a child
 * node, so the indices in the accessors, the loop and the schema array must stay in step.
 */
package oracle.sysman.emCfg.schema.descriptions;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PlugInInvocationTImpl extends JaxbNode implements PlugInInvocationT {

  public PlugInInvocationTImpl() {
    super();
  }

  /**
   * Creates a new PlugInInvocationT element in the AggregateDescriptions namespace, owned by
   * ownerDoc; the constructor below lets the caller choose the name and namespace instead.
   */
  public PlugInInvocationTImpl(XMLDocument ownerDoc) {
    super("PlugInInvocationT", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public PlugInInvocationTImpl(String name, String namespace, XMLDocument ownerDoc) {
    super(name, namespace, ownerDoc);
  }

  /**
   * Wraps an element that already exists, such as one from a parsed document, instead of creating
   * a new one.
   */
  public PlugInInvocationTImpl(XMLElement node) {
    super(node);
  }

  /**
   * The attribute has no namespace, given as the empty string; the value goes through printString
   * before storage and through parseString on reading.
   */
  public void setCp(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbAttr("cp", "", lexval);
  }

  public String getCp() {
    String lexval = super.getJaxbAttr("cp", "");
    return JaxbDatatypeConverter.parseString(lexval);
  }

  public void setDesc(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbAttr("desc", "", lexval);
  }

  public String getDesc() {
    String lexval = super.getJaxbAttr("desc", "");
    return JaxbDatatypeConverter.parseString(lexval);
  }

  public void setDisplay(boolean value) {
    String lexval = JaxbDatatypeConverter.printBoolean(value);
    super.setJaxbAttr("display", "", lexval);
  }

  public boolean isDisplay() {
    String lexval = super.getJaxbAttr("display", "");
    boolean value = JaxbDatatypeConverter.parseBoolean(lexval);
    // An absent attribute is turned into true before returning.
    if (lexval == null) value = true;
    return value;
  }

  /**
   * Slot 0 matches the position of "PlugInRef" in _PlugInInvocationT; an argument that is not a
   * JaxbNode fails at the cast.
   */
  public void setPlugInRef(PlugInRefType value) {
    super.setElement("PlugInRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", (JaxbNode)value, 0);
  }

  public PlugInRefType getPlugInRef() {
    // Each call makes a new, empty wrapper bound to the same owner document and hands it to
    // getElement together with slot 0.
    PlugInRefTypeImpl obj = new PlugInRefTypeImpl(getOwnerDocument());
    return (PlugInRefType)super.getElement("PlugInRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", obj, 0);
  }

  /**
   * Slot 1 is the shared slot for ParameterArgumentRef and OptionArgument children, so one list
   * returns both kinds; name and namespace are empty because slot 1 holds a placeholder array, not
   * one element name.
   */
  public List getParameterArgumentRefOrOptionArgument() {
    return super.getList("", "", this, 1);
  }

  public void setNonSilentInvocation(NonSilentInvocationT value) {
    super.setElement("NonSilentInvocation", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", (JaxbNode)value, 2);
  }

  public NonSilentInvocationT getNonSilentInvocation() {
    NonSilentInvocationTImpl obj = new NonSilentInvocationTImpl(getOwnerDocument());
    return (NonSilentInvocationT)super.getElement("NonSilentInvocation", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", obj, 2);
  }

  public Object createJaxbNode(XMLNode node) {
    String name = node.getLocalName();
    String namespace = node.getNamespaceURI();
    // A node with no namespace is compared against the empty string, which is how the unqualified
    // ParameterArgumentRefOrOptionArgument case below is matched.
    if (namespace == null) namespace = "";
    if (name.equals("ParameterArgumentRef") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
      ParameterArgumentRefImpl obj = new ParameterArgumentRefImpl((XMLElement)node);
      return obj;
    }
    if (name.equals("OptionArgument") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
      OptionArgumentImpl obj = new OptionArgumentImpl((XMLElement)node);
      return obj;
    }
    // An unqualified node with this name becomes a simple String value built from its text; any
    // node not matched here goes to the base class.
    if (name.equals("ParameterArgumentRefOrOptionArgument") && namespace.equals("")) {
      return super.createSimpleType("java.lang.String", node.getText());
    }
    return super.createJaxbNode(node);
  }

  public void populateNodeArray(XMLNode node) {
    XMLNode n = (XMLNode)node.getFirstChild();
    int i = 0;
    while (n != null) {
      String name = n.getLocalName();
      String namespace = n.getNamespaceURI();
      // Nodes with no local name, such as text between elements, are skipped, and i still
      // advances.
      if (name == null) {
        n = (XMLNode)n.getNextSibling();
        i++;
        continue;
      }
      if (namespace == null) namespace = "";
      if (name != null && name.equals("PlugInRef") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(0, n);
      }
      if (name != null) {
        // Both choice elements feed vector slot 1, in the order the loop meets them among the
        // siblings.
        if (name.equals("ParameterArgumentRef") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions"))
        {
          super.setNodeVectorValue("ParameterArgumentRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", this, 1, n);
        }

        if (name.equals("OptionArgument") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions"))
        {
          super.setNodeVectorValue("OptionArgument", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", this, 1, n);
        }

      }
      if (name != null && name.equals("NonSilentInvocation") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(2, n);
      }
      n = (XMLNode)n.getNextSibling();
      i++;
    }
    // The base class runs only after every child has been examined.
    super.populateNodeArray(node);
  }

  /**
   * Empty array standing in for the choice slot inside _PlugInInvocationT, so position 1 holds an
   * object instead of an element name.
   */
  protected static final Object _ParameterArgumentRefOrOptionArgument[] = new Object[0];

   protected static final Object _PlugInInvocationT[] = {
   "PlugInRef",  PlugInInvocationTImpl._ParameterArgumentRefOrOptionArgument, 
   "NonSilentInvocation"
   };


  protected Object[] getSchemaObject() {
    return _PlugInInvocationT;
  }

}
