// Stand-in for the vendor parser's DOM-backed JAXB node: typed children kept in the slots of the subclass's schema array.
package oracle.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class JaxbNode {

    private XMLDocument _ownerDoc;
    private XMLElement _element;
    private Object[] _slots;

    public JaxbNode() {
    }

    public JaxbNode(String name, String namespace, XMLDocument ownerDoc) {
        _ownerDoc = ownerDoc;
        if (ownerDoc != null && name != null) {
            _element = new XMLElement(ownerDoc.getDocument().createElementNS(ns(namespace), name));
        }
    }

    public JaxbNode(XMLElement node) {
        bind(node);
    }

    private void bind(XMLElement node) {
        _element = node;
        _ownerDoc = new XMLDocument(node.getElement().getOwnerDocument());
        _slots = null;
        populateNodeArray(node);
    }

    private static String ns(String namespace) {
        return (namespace == null || namespace.length() == 0) ? null : namespace;
    }

    private Object[] slots() {
        if (_slots == null) _slots = new Object[getSchemaObject().length];
        return _slots;
    }

    public XMLElement getElement() {
        return _element;
    }

    public XMLDocument getOwnerDocument() {
        return _ownerDoc;
    }

    protected abstract Object[] getSchemaObject();

    public void setJaxbAttr(String name, String namespace, String value) {
        Element e = _element.getElement();
        if (value == null) e.removeAttributeNS(ns(namespace), name);
        else e.setAttributeNS(ns(namespace), name, value);
    }

    public String getJaxbAttr(String name, String namespace) {
        Element e = _element.getElement();
        return e.hasAttributeNS(ns(namespace), name) ? e.getAttributeNS(ns(namespace), name) : null;
    }

    /** Puts the child into its slot, replacing the one there, before the children of later slots. */
    private void putChild(Node child, int slot) {
        Element e = _element.getElement();
        Object old = slots()[slot];
        if (old instanceof XMLNode) e.removeChild(((XMLNode)old).getDOMNode());
        slots()[slot] = null;
        if (child == null) return;
        if (child.getOwnerDocument() != e.getOwnerDocument()) {
            child = e.getOwnerDocument().importNode(child, true);
        }
        Node before = null;
        for (int i = slot + 1; i < slots().length && before == null; i++) {
            Object o = slots()[i];
            if (o instanceof XMLNode) before = ((XMLNode)o).getDOMNode();
            else if (o instanceof List && !((List)o).isEmpty()) before = ((JaxbNode)((List)o).get(0))._element.getDOMNode();
        }
        e.insertBefore(child, before);
        slots()[slot] = XMLNode.wrap(child);
    }

    /** Puts the value's element into the slot under the given element name. */
    public void setElement(String name, String namespace, JaxbNode value, int slot) {
        Node child = null;
        if (value != null) {
            child = value._element.getDOMNode();
            child = child.getOwnerDocument().renameNode(child, ns(namespace), name);
            value._element = new XMLElement((Element)child);
        }
        putChild(child, slot);
    }

    public Object getElement(String name, String namespace, JaxbNode obj, int slot) {
        Object o = slots()[slot];
        if (!(o instanceof XMLElement)) return null;
        obj.bind((XMLElement)o);
        return obj;
    }

    public void setJaxbElement(String name, String namespace, String value, int slot) {
        if (value == null) {
            putChild(null, slot);
            return;
        }
        Element child = _element.getElement().getOwnerDocument().createElementNS(ns(namespace), name);
        child.setTextContent(value);
        putChild(child, slot);
    }

    public String getJaxbElement(String name, String namespace, int slot) {
        Object o = slots()[slot];
        return (o instanceof XMLNode) ? ((XMLNode)o).getText() : null;
    }

    /** The live list of a repeating slot; an added node's element is appended to this element. */
    public List getList(String name, String namespace, JaxbNode parent, int slot) {
        Object o = slots()[slot];
        if (!(o instanceof List)) {
            final Element e = _element.getElement();
            o = new ArrayList() {
                public boolean add(Object item) {
                    if (item instanceof JaxbNode) {
                        Node child = ((JaxbNode)item)._element.getDOMNode();
                        if (child.getParentNode() != e) e.appendChild(e.getOwnerDocument().importNode(child, true));
                    }
                    return super.add(item);
                }
            };
            slots()[slot] = o;
        }
        return (List)o;
    }

    public void setNodeArrayValue(int slot, XMLNode node) {
        slots()[slot] = node;
    }

    public void setNodeVectorValue(String name, String namespace, JaxbNode parent, int slot, XMLNode node) {
        List list = getList(name, namespace, parent, slot);
        Object item = parent.createJaxbNode(node);
        ((ArrayList)list).add(list.size(), item);
    }

    public void populateNodeArray(XMLNode node) {
    }

    public Object createJaxbNode(XMLNode node) {
        return createSimpleType("java.lang.String", node.getText());
    }

    public Object createSimpleType(String type, String text) {
        return text;
    }
}
