// Stand-in for the vendor XML parser's element class, over an org.w3c.dom element.
package oracle.xml.parser.v2;

import org.w3c.dom.Element;

public class XMLElement extends XMLNode {

    public XMLElement(Element element) {
        super(element);
    }

    public Element getElement() {
        return (Element)_node;
    }
}
