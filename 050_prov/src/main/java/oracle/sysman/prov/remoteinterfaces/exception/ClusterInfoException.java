package oracle.sysman.prov.remoteinterfaces.exception;

import java.util.Iterator;

/**
 * Thrown when a clusterware query (olsnodes, crsctl) fails.
 */
public class ClusterInfoException extends ClusterException
{
  public ClusterInfoException(String id, String msg, Iterator results)
  {
    super(id, msg, results);
  }

  public ClusterInfoException(ClusterException e)
  {
    // Keeps the wrapped exception's id, message and results, and chains it as the cause.
    super(e);
  }
}
