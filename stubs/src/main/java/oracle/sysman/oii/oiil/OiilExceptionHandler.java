// Stand-in for the installer host: a handler the host may attach to a query call.
package oracle.sysman.oii.oiil;

public class OiilExceptionHandler {
}
