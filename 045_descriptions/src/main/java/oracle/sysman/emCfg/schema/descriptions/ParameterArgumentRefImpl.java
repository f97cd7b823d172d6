/*
 * Represents a ParameterArgumentRef element as a JaxbNode, created in the AggregateDescriptions
 * namespace or wrapped around an existing element; it implements no typed interface and its empty
 * schema table lists no children.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a ParameterArgumentRef element; it has no child slots.
 */
public class ParameterArgumentRefImpl extends JaxbNode {

  public ParameterArgumentRefImpl(XMLDocument ownerDoc) {
    super("ParameterArgumentRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public ParameterArgumentRefImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _ParameterArgumentRef[] = {};

  protected Object[] getSchemaObject() {
    return _ParameterArgumentRef;
  }

}
