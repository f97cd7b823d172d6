package oracle.sysman.prov.remoteinterfaces.result;

import java.util.Iterator;
import java.util.List;

/**
 * The result of an operation on a set of nodes. Status is 0 when it passed on
 * all nodes, 1 when on some, 2 when on none.
 */
public interface ClusterResult
{
  /**
   * This is 0, 1 or 2 for the whole set. Per-node exit codes are in getResultOnNode.
   */
  public int getStatus();

  public CommandResult getResultOnNode(String nodename);

  public Iterator getResults();

  public List getFailedNodes();
}
