package oracle.sysman.prov.remoteinterfaces.result;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 *  This class is meant to represent results from a command across a cluster or a
 *  a group of hosts. The status is computed from the constituent results.
 *   
 */
public class GenericResult implements ClusterResult
{
  private int m_status;

  private Map m_results;

  private List m_failedNodes;

  private static final Logger 	_logger = Logger.getLogger(GenericResult.class.getName());

  public GenericResult(Map commandResults)
  {
    // The caller's map is kept as given and read by later lookups, so changes the caller makes
    // after construction show up there. The status is computed only once, here.
    m_results = commandResults;
    setStatusValue();
  }

  public GenericResult(CommandResult commandResult)
  {
    // Stays 2 when the result is null, and m_results then stays null.
    this.m_status = 2;
    
    if(commandResult != null)
    {
      this.m_results = new Hashtable();
      String node = commandResult.getNodeName();
      this.m_results.put(node, commandResult);
      
      if(commandResult.getStatus())
        m_status = 0;
      else
      {
        // m_failedNodes is created only on failure, so a successful single result leaves it null.
        this.m_failedNodes = new ArrayList(1);
        m_failedNodes.add(node);
      }
        
    }

    _logger.finer("GenericResult:Constructor() Status set to " + m_status);

  }

  
  
  
  private void setStatusValue()
  {
    m_status = 2;
    if (m_results != null)
    {
      int size = m_results.size();
      this.m_failedNodes = new ArrayList(size);
      
      Iterator iter = m_results.values().iterator();
      int succ = 0;
      // Iterates by the size read above, so the map must not change size during this loop. Null
      // entries count neither as success nor as failure, so any null keeps the status below 0.
      for (int i = 0; i < size; i++)
      {
        CommandResult res = (CommandResult) iter.next();
        if ((res != null) && (res.getStatus()))
        {
          succ++;
        }
        else if (res != null)
        {
          m_failedNodes.add(res.getNodeName());
        }
      }

      
      //if all commands succeeded, success
      if (succ == size)
        m_status = 0;
      //if none succeeded, fail
      else if (succ == 0)
        m_status = 2;
      //else some succeeded and some failed
      else
        m_status = 1;

      
      
      
    }
    _logger.finer("GenericResult:Constructor() Status set to " + m_status);

  }

  @Override
  public int getStatus()
  {
    return m_status;
  }
  
  
  

  /**
   * Returns the Command Result associated with the the specified Node
   * or null, if the node is not in the results
   */
  @Override
  public CommandResult getResultOnNode(String nodename)
  {
    CommandResult retval = null;
    // A null name returns null without touching the map, because a Hashtable would throw on a null
    // key.
    if ((m_results != null) && (nodename != null))
    {
      retval = (CommandResult) m_results.get(nodename);
    }
    return retval;
  }
  
  
  
   /**
   * Returns an Iterator representing a group of CommandResult Objects.
   * The objects must be cast by the consumer appropriately.
   * 
   * @return - Iterator representing individual command results.
   */
  @Override
  public Iterator getResults()
  {
    if(this.m_results != null)
      return this.m_results.values().iterator();
    // Without results an empty iterator is returned, never null.
    return new ArrayList().iterator();
  }
  
  
  
 /**
   * Returns the individual nodes that failed in this operation. 
   * 
   * @return List - List of nodes that failed, or null if there are none.
   */
  @Override
  public List getFailedNodes()
  {
    List retval = null;
    int num = 0;
    // An empty failed list and a null failed list both give null, so callers must check for null
    // instead of isEmpty.
    if( ((m_failedNodes != null) ) && ((num = m_failedNodes.size()) > 0) )
    {
      retval = m_failedNodes;
    }
    return retval;
  }

}
