// Stand-in for the install engine's handler input (oracle.as.install.engine): the named data items and the logger the engine hands a handler.
package oracle.as.install.engine.modules.handler.definition;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import oracle.as.install.engine.modules.common.GenericDataItem;

public class HandlerInput {

    private final Map<String, GenericDataItem> items = new HashMap<String, GenericDataItem>();
    private final Logger logger;

    public HandlerInput(Logger logger) {
        this.logger = logger;
    }

    /** Adds one named input, as the engine does before it runs the handler. */
    public void put(String name, GenericDataItem item) {
        items.put(name, item);
    }

    /** The input of that name, or null where the engine was given none. */
    public GenericDataItem get(String name) {
        return items.get(name);
    }

    public Logger getLogger() {
        return logger;
    }
}
