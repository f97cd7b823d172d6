// Stand-in for the install engine's output factory (oracle.as.install.engine): makes the output a validation handler fills.
package oracle.as.install.engine.modules.handler.engine.util;

import oracle.as.install.engine.modules.handler.definition.HandlerOutput;

public class HandlerOutputFactory {

    public static HandlerOutput getOutputForValidationHandler() {
        return new HandlerOutput();
    }
}
