package oracle.sysman.prov.remoteinterfaces.exception;

/**
 * Thrown when no usable remote shell (ssh or rsh) is configured.
 */
public class RemoteShellFatalException extends FatalException
{
  public RemoteShellFatalException(String id, String msg)
  {
    // No cause is chained; only the id and the message travel.
    super(id, msg);
  }
}
