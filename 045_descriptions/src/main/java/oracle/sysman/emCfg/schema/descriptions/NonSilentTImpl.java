/*
 * Gives the NonSilent element a typed JaxbNode wrapper, built new in a document or around an
 * existing element, whose schema table is empty and so declares no child elements.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a NonSilent element; it has no child slots.
 */
public class NonSilentTImpl extends JaxbNode implements NonSilentT {

  public NonSilentTImpl(XMLDocument ownerDoc) {
    super("NonSilent", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public NonSilentTImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _NonSilent[] = {};

  protected Object[] getSchemaObject() {
    return _NonSilent;
  }

}
