package oracle.sysman.prov.remoteinterfaces.core;

import java.util.logging.Logger;

/**
 *      This class implements a counting semaphore
 *
 */

public class Semaphore
{
  /*
   * logger
   */
  private final static Logger _logger = Logger.getLogger(Semaphore.class.getName());
  
  /**
   * The count may grow past its start value; each release adds one waiting permit.
   */
  private int m_count;
  private String m_semid;

  /**
   * Constructor
   */
  public Semaphore(int initialCount, String name)
  {
    m_count = initialCount;
    m_semid = name;
  }


  /**
   * This method increments semaphore count and notifies a waiting thread
   */
  public synchronized void release()
  {
    m_count++;
    
    _logger.info(m_semid + ":Release called by thread " + Thread.currentThread().getName() + " m_count=" + m_count);
    
    notify();
  }

  /** This method blocks the current thread until semaphore count is positive and decrements the semaphore count
   *
   * @throws InterruptedException
   */

  public void acquire() throws InterruptedException
  {
    //Check if the thread is interrupted. 
    //If it is, throw an InterruptedException
    if(Thread.interrupted()) throw new InterruptedException();

    // The interrupt check happens before the monitor is taken; a pending interrupt gives up
    // without consuming a permit.
    synchronized(this)
    {
      _logger.info(m_semid + ":Acquire called by thread " + Thread.currentThread().getName() + " m_count=" + m_count);
      
      try
      {
        //wait until the count is positive
        while(m_count <= 0) 
          wait(); 
      
        m_count--;
      }
      catch(InterruptedException ie)
      {
        //pass the notification on to another thread waiting on this semaphore
        notify();
        // The notify passes a release this thread may have received on to another waiter, so the
        // permit is not lost.
        throw ie;
      }
    }
  }

  /** This method returns the semaphore id
   */
  public String getID()
  {
    return m_semid;
  }
}
