/*
 * Helper shared by the handler tests: run builds a HandlerInput from alternating name and value
 * strings and calls the handler, and codes lists the error codes of the result in order so tests
 * can compare them exactly.
 */
package oracle.as.install.common.handlers.fileQueries;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.as.install.engine.modules.common.GenericDataItem;
import oracle.as.install.engine.modules.handler.definition.BaseHandler;
import oracle.as.install.engine.modules.handler.definition.HandlerError;
import oracle.as.install.engine.modules.handler.definition.HandlerInput;
import oracle.as.install.engine.modules.handler.definition.HandlerOutput;

/** Runs a handler as the install engine does: name/value inputs in, output back. */
public class HandlerRun {

    public static HandlerOutput run(BaseHandler handler, String... nameValues) throws Exception {
        Logger logger = Logger.getLogger("handler.test");
        // Keeps handler log records off the console by not passing them to the parent handlers.
        logger.setUseParentHandlers(false);
        HandlerInput in = new HandlerInput(logger);
        // Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name, and each value is wrapped in a GenericDataItem with false as its second
        // argument.
        for (int i = 0; i < nameValues.length; i += 2) {
            in.put(nameValues[i], new GenericDataItem(nameValues[i + 1], false));
        }
        return handler.executeHandler(in, null);
    }

    /** The error codes of the output, in order. */
    public static List<String> codes(HandlerOutput out) {
        List<String> codes = new ArrayList<String>();
        for (HandlerError e : out.getErrors()) {
            codes.add(e.getErrorCode());
        }
        return codes;
    }
}
