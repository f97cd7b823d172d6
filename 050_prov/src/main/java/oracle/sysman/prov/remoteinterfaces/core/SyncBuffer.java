package oracle.sysman.prov.remoteinterfaces.core;

import java.util.LinkedList;

/**
 * The blocking queue of commands shared by the ClusterManager's workers:
 * put adds commands, get waits until one is there.
 */
public class SyncBuffer
{
  private LinkedList m_items = new LinkedList();

  /**
   * Adds the non-null commands and returns how many were added.
   */
  public synchronized int put(Object[] items) throws InterruptedException
  {
    // A pending interrupt is cleared and reported before anything is queued, so an interrupted put
    // adds nothing.
    if (Thread.interrupted())
      throw new InterruptedException();
    int num = 0;
    for (int i = 0; items != null && i < items.length; i++)
    {
      if (items[i] != null)
      {
        m_items.addLast(items[i]);
        num++;
      }
    }
    notifyAll();
    return num;
  }

  /**
   * Takes the oldest command, waiting while there is none.
   */
  public synchronized Object get() throws InterruptedException
  {
    // A loop, not an if, because notifyAll wakes every waiter and another one may take the item
    // first.
    while (m_items.isEmpty())
      wait();
    return m_items.removeFirst();
  }

  public synchronized int getCount()
  {
    return m_items.size();
  }
}
