// Stand-in for the installer's XML toolkit (oracle.sysman.oix.oixs): the handler of one element name and its child elements.
package oracle.sysman.oix.oixs;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public abstract class OixsElementHandler {

    private final String name;
    private final Map<String, OixsElementHandler> children = new HashMap<String, OixsElementHandler>();

    public OixsElementHandler(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Registers the handler of a child element of this element. */
    public void addChildHandler(String childName, OixsElementHandler handler) {
        children.put(childName, handler);
    }

    OixsElementHandler getChildHandler(String childName) {
        return children.get(childName);
    }

    /** Character data inside this element; only text elements keep it. */
    void characters(char[] ch, int start, int length) {
    }

    public abstract void onStart(String name, Attributes atts);

    public abstract void onEnd(String name);
}
