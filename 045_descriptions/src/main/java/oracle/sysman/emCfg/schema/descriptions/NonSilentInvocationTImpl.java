/*
 * Maps the NonSilentInvocation element onto a JaxbNode; the document constructor creates the
 * element under the AggregateDescriptions namespace, the element constructor wraps one, and the
 * empty schema table lists no children.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a NonSilentInvocation element; it has no child slots.
 */
public class NonSilentInvocationTImpl extends JaxbNode implements NonSilentInvocationT {

  public NonSilentInvocationTImpl(XMLDocument ownerDoc) {
    super("NonSilentInvocation", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public NonSilentInvocationTImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _NonSilentInvocation[] = {};

  protected Object[] getSchemaObject() {
    return _NonSilentInvocation;
  }

}
