// Stand-in for the install engine's handler exception (oracle.as.install.engine).
package oracle.as.install.engine.modules.handler.exception;

public class HandlerException extends Exception {
}
