// Stand-in for the install engine's handler progress listener (oracle.as.install.engine); the handlers here report no progress.
package oracle.as.install.engine.modules.handler.event;

public interface HandlerProgressListener {
}
