package oracle.sysman.prov.remoteinterfaces.command;

import oracle.sysman.prov.remoteinterfaces.result.CommandResult;

/**
 * A unit of work for one node, run by a worker thread of the ClusterManager.
 * The thread that creates the command owns it and collects its result.
 */
public abstract class Command
{
  private String m_nodeName = null;
  private Thread m_ownerThread = null;

  protected Command(String nodeName)
  {
    m_nodeName = nodeName;
    // Set when the command is built, so the owner is the thread that constructs it, not the worker
    // that later runs it.
    m_ownerThread = Thread.currentThread();
  }

  public abstract CommandResult execute();

  public String getNodeName()
  {
    return m_nodeName;
  }

  public Thread getOwnerThread()
  {
    return m_ownerThread;
  }
}
