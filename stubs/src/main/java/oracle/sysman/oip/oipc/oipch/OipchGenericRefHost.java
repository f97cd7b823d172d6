// Stand-in for the prerequisite checker's reference host (oracle.sysman.oip.oipc.oipch): the nodes of a reference XML file, found by a path below its document element.
package oracle.sysman.oip.oipc.oipch;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class OipchGenericRefHost {

    private final Document document;

    public OipchGenericRefHost(Document document) {
        this.document = document;
    }

    /** The first node at path (e.g. "USER_INPUTS/SID") below the document element, or null. */
    public Node getNode(String path) {
        try {
            return (Node) XPathFactory.newInstance().newXPath()
                .evaluate(path, document.getDocumentElement(), XPathConstants.NODE);
        } catch (XPathExpressionException e) {
            return null;
        }
    }
}
