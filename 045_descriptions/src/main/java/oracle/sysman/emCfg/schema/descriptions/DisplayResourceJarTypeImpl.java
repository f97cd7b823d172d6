/*
 * Wraps a DisplayResourceJar element of the AggregateDescriptions namespace as a JaxbNode: one
 * constructor makes a new element in a document, the other wraps an existing element, and
 * getSchemaObject reports no children.
 */
package oracle.sysman.emCfg.schema.descriptions;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Typed view of a DisplayResourceJar element; it has no child slots.
 */
public class DisplayResourceJarTypeImpl extends JaxbNode implements DisplayResourceJarType {

  public DisplayResourceJarTypeImpl(XMLDocument ownerDoc) {
    super("DisplayResourceJar", "http://www.oracle.com/sysman/emCfg/AggregateDescriptions", ownerDoc);
  }

  public DisplayResourceJarTypeImpl(XMLElement node) {
    super(node);
  }

  protected static final Object _DisplayResourceJar[] = {};

  protected Object[] getSchemaObject() {
    return _DisplayResourceJar;
  }

}
