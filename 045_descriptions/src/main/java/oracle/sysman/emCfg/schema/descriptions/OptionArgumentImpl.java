/*
 * Wraps an OptionArgument element as a JaxbNode, new in an owner document or around an existing
 * element; unlike its siblings it implements no typed interface, and its schema table is empty.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a OptionArgument element; it has no child slots.
 */
public class OptionArgumentImpl extends JaxbNode {

  public OptionArgumentImpl(XMLDocument ownerDoc) {
    super("OptionArgument", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public OptionArgumentImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _OptionArgument[] = {};

  protected Object[] getSchemaObject() {
    return _OptionArgument;
  }

}
