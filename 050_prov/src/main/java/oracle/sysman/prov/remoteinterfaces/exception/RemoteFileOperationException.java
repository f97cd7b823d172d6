package oracle.sysman.prov.remoteinterfaces.exception;

import java.util.Iterator;

/**
 * Thrown when copying, creating or removing paths on nodes fails.
 */
public class RemoteFileOperationException extends ClusterException
{
  public RemoteFileOperationException(String id, String msg, Iterator results)
  {
    super(id, msg, results);
  }

  /**
   * Used to rewrap a failed startup, keeping its id, message and per-node results.
   */
  public RemoteFileOperationException(ClusterException e)
  {
    super(e);
  }
}
