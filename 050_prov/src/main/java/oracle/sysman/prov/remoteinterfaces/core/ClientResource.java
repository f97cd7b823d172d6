package oracle.sysman.prov.remoteinterfaces.core;

import java.util.Hashtable;
import java.util.Map;

/**
 * What the ClusterManager keeps for one submitting thread: the semaphore the
 * workers release once per finished command, and the map of results by node.
 */
public class ClientResource
{
  private Semaphore m_semaphore = null;
  private Map m_buffer = null;

  public void init()
  {
    m_semaphore = new Semaphore(0, Thread.currentThread().getName());
    m_buffer = new Hashtable();
  }

  public Semaphore getSemaphore()
  {
    return m_semaphore;
  }

  public Map getBuffer()
  {
    return m_buffer;
  }

  public void destroy()
  {
    // Only the map is dropped; the semaphore stays, so getSemaphore still returns it after
    // destroy.
    m_buffer = null;
  }
}
