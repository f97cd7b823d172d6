// Stand-in for the install engine's handler contract (oracle.as.install.engine): what a validation handler implements.
package oracle.as.install.engine.modules.handler.definition;

import oracle.as.install.engine.modules.handler.engine.util.HandlerOutputFactory;
import oracle.as.install.engine.modules.handler.event.HandlerProgressListener;
import oracle.as.install.engine.modules.handler.exception.HandlerException;

public interface BaseHandler {

    String getDescription();

    HandlerOutput executeHandler(HandlerInput in, HandlerOutputFactory factory) throws HandlerException;

    void addListener(HandlerProgressListener listener);

    void removeListener(HandlerProgressListener listener);
}
