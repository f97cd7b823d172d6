/*
 * Gives the PlugInRef element a JaxbNode wrapper, made new in a document or around an existing
 * element, with an empty schema table and so no child elements.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a PlugInRef element; it has no child slots.
 */
public class PlugInRefTypeImpl extends JaxbNode implements PlugInRefType {

  public PlugInRefTypeImpl(XMLDocument ownerDoc) {
    super("PlugInRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public PlugInRefTypeImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _PlugInRef[] = {};

  protected Object[] getSchemaObject() {
    return _PlugInRef;
  }

}
