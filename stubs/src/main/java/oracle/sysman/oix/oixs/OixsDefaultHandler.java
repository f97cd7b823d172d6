// Stand-in for the installer's XML toolkit (oracle.sysman.oix.oixs): a SAX handler that hands each element to the element handler registered for it under its parent.
package oracle.sysman.oix.oixs;

import java.util.ArrayDeque;
import java.util.Deque;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class OixsDefaultHandler extends DefaultHandler {

    private static final OixsElementHandler NONE = new OixsElementHandler("") {
        public void onStart(String name, Attributes atts) {
        }

        public void onEnd(String name) {
        }
    };

    private final OixsElementHandler root;
    private final Deque<OixsElementHandler> open = new ArrayDeque<OixsElementHandler>();

    public OixsDefaultHandler() throws SAXException {
        root = createElementHandlers();
    }

    /** Builds the tree of element handlers and returns the handler of the document element. */
    protected abstract OixsElementHandler createElementHandlers();

    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        OixsElementHandler handler;
        if (open.isEmpty()) {
            handler = root.getName().equals(qName) ? root : null;
        } else {
            handler = open.peek().getChildHandler(qName);
        }
        if (handler == null) {
            handler = NONE;
        }
        open.push(handler);
        handler.onStart(qName, atts);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        open.pop().onEnd(qName);
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        if (!open.isEmpty()) {
            open.peek().characters(ch, start, length);
        }
    }
}
