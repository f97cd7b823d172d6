// Stand-in for the vendor XML parser's document class, over an org.w3c.dom document.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;

public class XMLDocument extends XMLNode {

    public XMLDocument(Document document) {
        super(document);
    }

    public Document getDocument() {
        return (Document)_node;
    }

    public XMLElement getDocumentElement() {
        return (XMLElement)wrap(getDocument().getDocumentElement());
    }
}
