package oracle.sysman.prov.remoteinterfaces.exception;

/**
 * Thrown when a node cannot be reached through the remote shell
 * (no user equivalence, node down).
 */
public class RemoteShellException extends CommandException
{
  public RemoteShellException(String node, String id, String msg)
  {
    super(node, id, msg);
    // Level 3 marks a remote shell failure; otherwise the base class would leave it at 4.
    setErrLevel(3);
  }

  public RemoteShellException(String node, String id, String msg, Exception cause)
  {
    super(node, id, msg, cause);
    setErrLevel(3);
  }
}
