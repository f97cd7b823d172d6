/*
 * Wraps a PlugInModelRef element as a JaxbNode, either created new in an owner document or around
 * an existing element; the schema table it returns is empty, so no child slots are declared.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a PlugInModelRef element; it has no child slots.
 */
public class PlugInModelRefTypeImpl extends JaxbNode implements PlugInModelRefType {

  public PlugInModelRefTypeImpl(XMLDocument ownerDoc) {
    super("PlugInModelRef", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public PlugInModelRefTypeImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _PlugInModelRef[] = {};

  protected Object[] getSchemaObject() {
    return _PlugInModelRef;
  }

}
