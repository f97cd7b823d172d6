// Stand-in for the installer host: asks the host to retry an operation.
package oracle.sysman.oii.oiix;

public class OiixRetryException extends RuntimeException {
}
