// Example host for install-engine handlers (the engine itself is not rebuilt): creates the handler by class name, hands it name=value inputs, prints the result.
package oracle.as.install.engine;

import java.util.logging.Logger;

import oracle.as.install.engine.modules.common.GenericDataItem;
import oracle.as.install.engine.modules.handler.definition.BaseHandler;
import oracle.as.install.engine.modules.handler.definition.HandlerError;
import oracle.as.install.engine.modules.handler.definition.HandlerInput;
import oracle.as.install.engine.modules.handler.definition.HandlerOutput;
import oracle.as.install.engine.modules.handler.engine.util.HandlerOutputFactory;

public class RunHandler {

    /** Usage: RunHandler <handler class> [name=value ...] */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("Usage: RunHandler <handler class> [name=value ...]");
            System.exit(2);
        }
        BaseHandler handler = (BaseHandler) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        HandlerInput in = new HandlerInput(Logger.getLogger(args[0]));
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            in.put(args[i].substring(0, eq), new GenericDataItem(args[i].substring(eq + 1), false));
        }
        HandlerOutput out = handler.executeHandler(in, new HandlerOutputFactory());
        System.out.println("status: " + out.getStatus());
        System.out.println("message: " + out.getMessage());
        for (HandlerError err : out.getErrors()) {
            for (String[] mf : err.getErrorMessagesAndFixes()) {
                System.out.println("cause: " + mf[0]);
                System.out.println("action: " + mf[1]);
            }
        }
        System.exit(out.getStatus());
    }
}
