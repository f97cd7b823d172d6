/*
 * Exposes an ExpandableString element as a JaxbNode, either created new in an owner document or
 * wrapped around an existing element; its schema table is empty, so it declares no child slots.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a ExpandableString element; it has no child slots.
 */
public class ExpandableStringImpl extends JaxbNode implements ExpandableString {

  public ExpandableStringImpl(XMLDocument ownerDoc) {
    super("ExpandableString", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public ExpandableStringImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _ExpandableString[] = {};

  protected Object[] getSchemaObject() {
    return _ExpandableString;
  }

}
