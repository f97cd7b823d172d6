// Stand-in for the installer host: a child process could not be run.
package oracle.sysman.oii.oiix;

public class OiixSpawnException extends RuntimeException {
    public OiixSpawnException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
