package oracle.sysman.prov.remoteinterfaces.exception;

import java.util.Iterator;

/**
 * Thrown when a path cannot be tested for being shared by the nodes.
 */
public class SharedDeviceException extends ClusterException
{
  public SharedDeviceException(String id, String msg, Iterator results)
  {
    super(id, msg, results);
  }

  /**
   * Rewraps a failed startup in isSharedPath, keeping its id, message and results.
   */
  public SharedDeviceException(ClusterException e)
  {
    super(e);
  }
}
