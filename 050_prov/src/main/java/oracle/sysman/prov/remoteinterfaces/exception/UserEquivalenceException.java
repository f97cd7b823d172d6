package oracle.sysman.prov.remoteinterfaces.exception;

import java.util.Iterator;

/**
 * Thrown when user equivalence cannot be set up or checked on the nodes.
 */
public class UserEquivalenceException extends ClusterException
{
  public UserEquivalenceException(String id, String msg, Iterator results)
  {
    super(id, msg, results);
  }

  public UserEquivalenceException(ClusterException e)
  {
    // Keeps the wrapped exception's id, message and node results, and chains it as the cause.
    super(e);
  }
}
