// Stand-in for the vendor XML parser's node class: a thin wrapper over an org.w3c.dom node.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLNode {

    protected final Node _node;

    protected XMLNode(Node node) {
        _node = node;
    }

    /** Wraps a DOM node as an XMLElement, XMLDocument or plain XMLNode; null stays null. */
    public static XMLNode wrap(Node node) {
        if (node == null) return null;
        if (node instanceof Element) return new XMLElement((Element)node);
        if (node instanceof Document) return new XMLDocument((Document)node);
        return new XMLNode(node);
    }

    public Node getDOMNode() {
        return _node;
    }

    public String getLocalName() {
        return _node.getLocalName();
    }

    public String getNamespaceURI() {
        return _node.getNamespaceURI();
    }

    public XMLNode getFirstChild() {
        return wrap(_node.getFirstChild());
    }

    public XMLNode getNextSibling() {
        return wrap(_node.getNextSibling());
    }

    public String getText() {
        return _node.getTextContent();
    }
}
