// Stand-in for the installer's XML toolkit (oracle.sysman.oix.oixs): an element handler that keeps the element's text.
package oracle.sysman.oix.oixs;

import org.xml.sax.Attributes;

public abstract class OixsTextElementHandler extends OixsElementHandler {

    private StringBuilder text;

    public OixsTextElementHandler(String name) {
        super(name);
    }

    public void onStart(String name, Attributes atts) {
        text = null;
    }

    public void onEnd(String name) {
    }

    void characters(char[] ch, int start, int length) {
        if (text == null) {
            text = new StringBuilder();
        }
        text.append(ch, start, length);
    }

    /** The element's text without surrounding white space; null where it held none. */
    public String getText() {
        return text == null ? null : text.toString().trim();
    }
}
