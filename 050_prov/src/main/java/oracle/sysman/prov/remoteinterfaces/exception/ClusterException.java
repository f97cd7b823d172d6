package oracle.sysman.prov.remoteinterfaces.exception;

import java.util.Iterator;

/**
 * The failure of an operation on a set of nodes; carries the per-node
 * CommandResults.
 */
public class ClusterException extends Exception
{
  private String m_id = null;
  private Iterator m_results = null;

  public ClusterException(String id, String msg, Iterator results)
  {
    super(msg);
    m_id = id;
    m_results = results;
  }

  public ClusterException(ClusterException e)
  {
    super(e.getMessage(), e);
    m_id = e.getErrorId();
    // The results iterator is the same object as the wrapped exception's, so reading it through
    // either advances both.
    m_results = e.getResults();
  }

  public String getErrorId()
  {
    return m_id;
  }

  public Iterator getResults()
  {
    return m_results;
  }
}
