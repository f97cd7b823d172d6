/*
 * Binds the PlugInT element of the AggregateDescriptions namespace to typed Java accessors on top
 * of JaxbNode. Nine attributes (id, desc, invocation, display, use_command_array, types,
 * display_id, mode, displayname) are stored without namespace and converted through
 * JaxbDatatypeConverter, and the getters for invocation, mode and display put a default in place
 * of a missing value. Child elements use slots 0 to 7 of the _PlugInT schema array: single
 * elements at 0 to 5 and at 7, and the shared ParameterArgumentRef/OptionArgument list at 6.
 * populateNodeArray files parsed children into those slots and createJaxbNode chooses the wrapper
 * for the list members, so the slot numbers in the accessors, the loop and the array must agree.
 */
package oracle.sysman.emCfg.schema.descriptions;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PlugInTImpl extends JaxbNode implements PlugInT {

  public PlugInTImpl() {
    super();
  }

  /**
   * Creates a new PlugInT element in the AggregateDescriptions namespace, owned by ownerDoc.
   */
  public PlugInTImpl(XMLDocument ownerDoc) {
    super("PlugInT", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public PlugInTImpl(String name, String namespace, XMLDocument ownerDoc) {
    super(name, namespace, ownerDoc);
  }

  /**
   * Wraps an element that already exists, such as one from a parsed document, instead of creating
   * a new one.
   */
  public PlugInTImpl(XMLElement node) {
    super(node);
  }

  public void setId(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbAttr("id", "", lexval);
  }

  public String getId() {
    String lexval = super.getJaxbAttr("id", "");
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

  /**
   * invocation is written with printAnySimpleType rather than printString, and its getter reads it
   * back with parseAnySimpleType.
   */
  public void setInvocation(String value) {
    String lexval = JaxbDatatypeConverter.printAnySimpleType(value);
    super.setJaxbAttr("invocation", "", lexval);
  }

  public String getInvocation() {
    String lexval = super.getJaxbAttr("invocation", "");
    String value = JaxbDatatypeConverter.parseAnySimpleType(lexval);
    // When parsing gives null, the getter returns "wait-for", so callers never get null here; a
    // stored "wait-for" and a null result look the same to them.
    if (value == null) value = "wait-for";
    return value;
  }

  public void setDisplay(boolean value) {
    String lexval = JaxbDatatypeConverter.printBoolean(value);
    super.setJaxbAttr("display", "", lexval);
  }

  public boolean isDisplay() {
    String lexval = super.getJaxbAttr("display", "");
    boolean value = JaxbDatatypeConverter.parseBoolean(lexval);
    // An absent attribute gives the schema default true; a parsed false is returned as false.
    if (lexval == null) value = true;
    return value;
  }

  /**
   * Stored under the attribute name use_command_array, not under the Java property name.
   */
  public void setUseCommandArray(boolean value) {
    String lexval = JaxbDatatypeConverter.printBoolean(value);
    super.setJaxbAttr("use_command_array", "", lexval);
  }

  /**
   * No default of true is applied here, unlike isDisplay; the result is whatever parseBoolean
   * gives for the stored text.
   */
  public boolean isUseCommandArray() {
    String lexval = super.getJaxbAttr("use_command_array", "");
    boolean value = JaxbDatatypeConverter.parseBoolean(lexval);
    if (value == false) value = false;
    return value;
  }

  public void setTypes(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbAttr("types", "", lexval);
  }

  public String getTypes() {
    String lexval = super.getJaxbAttr("types", "");
    return JaxbDatatypeConverter.parseString(lexval);
  }

  /**
   * The attribute name is display_id, with an underscore, while the similar displayname below has
   * none.
   */
  public void setDisplayId(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbAttr("display_id", "", lexval);
  }

  public String getDisplayId() {
    String lexval = super.getJaxbAttr("display_id", "");
    return JaxbDatatypeConverter.parseString(lexval);
  }

  public void setMode(String value) {
    String lexval = JaxbDatatypeConverter.printAnySimpleType(value);
    super.setJaxbAttr("mode", "", lexval);
  }

  public String getMode() {
    String lexval = super.getJaxbAttr("mode", "");
    String value = JaxbDatatypeConverter.parseAnySimpleType(lexval);
    // Same defaulting as getInvocation: a null parse result becomes "re-runnable".
    if (value == null) value = "re-runnable";
    return value;
  }

  public void setDisplayname(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbAttr("displayname", "", lexval);
  }

  public String getDisplayname() {
    String lexval = super.getJaxbAttr("displayname", "");
    return JaxbDatatypeConverter.parseString(lexval);
  }

  /**
   * Slot 0 is the position of "DisplayResourceJar" in _PlugInT; an argument that is not a JaxbNode
   * fails at the cast.
   */
  public void setDisplayResourceJar(DisplayResourceJarType value) {
    super.setElement("DisplayResourceJar", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", (JaxbNode)value, 0);
  }

  public DisplayResourceJarType getDisplayResourceJar() {
    DisplayResourceJarTypeImpl obj = new DisplayResourceJarTypeImpl(getOwnerDocument());
    return (DisplayResourceJarType)super.getElement("DisplayResourceJar", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", obj, 0);
  }

  /**
   * ClassPath and CmdExec share the ExpandableString type but use slots 1 and 2; swapping the
   * indices would read or replace the wrong child.
   */
  public void setClassPath(ExpandableString value) {
    super.setElement("ClassPath", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", (JaxbNode)value, 1);
  }

  public ExpandableString getClassPath() {
    // Each call builds a new, empty ExpandableStringImpl bound to the owner document and passes it
    // to getElement along with the slot.
    ExpandableStringImpl obj = new ExpandableStringImpl(getOwnerDocument());
    return (ExpandableString)super.getElement("ClassPath", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", obj, 1);
  }

  public void setCmdExec(ExpandableString value) {
    super.setElement("CmdExec", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", (JaxbNode)value, 2);
  }

  public ExpandableString getCmdExec() {
    ExpandableStringImpl obj = new ExpandableStringImpl(getOwnerDocument());
    return (ExpandableString)super.getElement("CmdExec", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", obj, 2);
  }

  /**
   * JavaClassMethod is kept through setJaxbElement in slot 3, so it is a child element holding a
   * string, not an attribute.
   */
  public void setJavaClassMethod(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbElement("JavaClassMethod", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", lexval, 3);
  }

  public String getJavaClassMethod() {
    String lexval = super.getJaxbElement("JavaClassMethod", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", 3);
    return JaxbDatatypeConverter.parseString(lexval);
  }

  /**
   * Like JavaClassMethod, but in slot 4.
   */
  public void setJavaClass(String value) {
    String lexval = JaxbDatatypeConverter.printString(value);
    super.setJaxbElement("JavaClass", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", lexval, 4);
  }

  public String getJavaClass() {
    String lexval = super.getJaxbElement("JavaClass", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", 4);
    return JaxbDatatypeConverter.parseString(lexval);
  }

  public void setPlugInModelRef(PlugInModelRefType value) {
    super.setElement("PlugInModelRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", (JaxbNode)value, 5);
  }

  public PlugInModelRefType getPlugInModelRef() {
    PlugInModelRefTypeImpl obj = new PlugInModelRefTypeImpl(getOwnerDocument());
    return (PlugInModelRefType)super.getElement("PlugInModelRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", obj, 5);
  }

  /**
   * Slot 6 is the shared list for ParameterArgumentRef and OptionArgument children; name and
   * namespace are empty because that slot holds the placeholder array.
   */
  public List getParameterArgumentRefOrOptionArgument() {
    return super.getList("", "", this, 6);
  }

  public void setNonSilent(NonSilentT value) {
    super.setElement("NonSilent", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", (JaxbNode)value, 7);
  }

  public NonSilentT getNonSilent() {
    NonSilentTImpl obj = new NonSilentTImpl(getOwnerDocument());
    return (NonSilentT)super.getElement("NonSilent", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", obj, 7);
  }

  /**
   * Picks the Java wrapper for a child node by local name plus namespace; ParameterArgumentRef and
   * OptionArgument get their own classes.
   */
  public Object createJaxbNode(XMLNode node) {
    String name = node.getLocalName();
    String namespace = node.getNamespaceURI();
    // A node with no namespace is compared against the empty string, so the unqualified case below
    // can match.
    if (namespace == null) namespace = "";
    if (name.equals("ParameterArgumentRef") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
      ParameterArgumentRefImpl obj = new ParameterArgumentRefImpl((XMLElement)node);
      return obj;
    }
    if (name.equals("OptionArgument") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
      OptionArgumentImpl obj = new OptionArgumentImpl((XMLElement)node);
      return obj;
    }
    // An unqualified node with this name becomes a simple String built from its text; any other
    // node goes to the base class.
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
      // Each single child is checked by local name and namespace and stored under the fixed slot
      // that its accessors use.
      if (name != null && name.equals("DisplayResourceJar") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(0, n);
      }
      if (name != null && name.equals("ClassPath") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(1, n);
      }
      if (name != null && name.equals("CmdExec") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(2, n);
      }
      if (name != null && name.equals("JavaClassMethod") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(3, n);
      }
      if (name != null && name.equals("JavaClass") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(4, n);
      }
      if (name != null && name.equals("PlugInModelRef") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(5, n);
      }
      if (name != null) {
        // Both choice elements feed vector slot 6, in the order the loop meets them among the
        // siblings.
        if (name.equals("ParameterArgumentRef") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions"))
        {
          super.setNodeVectorValue("ParameterArgumentRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", this, 6, n);
        }

        if (name.equals("OptionArgument") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions"))
        {
          super.setNodeVectorValue("OptionArgument", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", this, 6, n);
        }

      }
      // NonSilent takes slot 7, after the list slot, matching its place in _PlugInT.
      if (name != null && name.equals("NonSilent") && namespace.equals("http://www.oracle.com/sysman/emCfg/AggregateDescriptions")) {
        super.setNodeArrayValue(7, n);
      }
      n = (XMLNode)n.getNextSibling();
      i++;
    }
    // The base class runs only after every child has been examined.
    super.populateNodeArray(node);
  }

  /**
   * Empty array standing in for the choice slot inside _PlugInT, so that position holds an object
   * instead of an element name.
   */
  protected static final Object _ParameterArgumentRefOrOptionArgument[] = new Object[0];

   /**
    * The order here fixes the slot numbers: position 6 holds the placeholder array, which puts
    * NonSilent at 7.
    */
   protected static final Object _PlugInT[] = {
   "DisplayResourceJar", 
   "ClassPath", 
   "CmdExec", 
   "JavaClassMethod", 
   "JavaClass", 
   "PlugInModelRef",  PlugInTImpl._ParameterArgumentRefOrOptionArgument, 
   "NonSilent"
   };


  /**
   * Returns the shared static array, so every instance reports the same schema layout.
   */
  protected Object[] getSchemaObject() {
    return _PlugInT;
  }

}
