package oracle.sysman.prov.remoteinterfaces.core;

import com.oracle.cie.common.util.StringUtil;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.command.Command;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

/**
 *      This class is used to create a cluster manager. The cluster manager is responsible for the cluster thread group and 
 *      cluster threads.
 *       
 */

public class ClusterManager 
{
  /**
   * buffer where the commands are put by the public interface
   */
  private static SyncBuffer s_commandBuffer = null;
    
  /**
   * Thread Group for the cluster threads
   */
  private static ThreadGroup s_clusterThreadGroup = null;
  
  /**
   * Vector containing the worker threads
   */
  private static Vector s_workers = null;
  
  /**
   * This data structure stores the data for all the clients
   */
  private static Hashtable s_clientThreadTable = null;
  
  /**
   * Lock guarding writes into the client result buffers
   */
  private static Object s_lock = null;
  
  /**
   * Default thread pool size- 32
   */
  private static final int DEF_THREADPOOLSIZE = 32; 

  /**
   * Default maximum thread pool size- 256 
   */
  private static final int DEF_THREADPOOLMAXSIZE = 256;

  /**
   * Property to get the cluster thread pool size from system properties.
   */
  private final static String THREADPOOLSIZE = "oracle.sysman.prov.threadpoolsize";
  
  /**
   * Property to get the maximum cluster thread pool size from system properties.
   */
  private final static String THREADPOOL_MAXSIZE = "oracle.sysman.prov.threadpoolmaxsize";
  
  /**
   * Name of the cluster thread group
   */
  private final static String CLUSTER_THREAD_GROUP = "Cluster Thread Group";
  
  /**
   * Current number of worker threads in the cluster manager
   */
  private static int s_threadCount = 0;
  
  /**
   * read-write lock that keeps pool changes and submits apart from dispose
   */
  private static final ReadWriteLock s_rwLock = new ReadWriteLock(); 
  
  /**
   * logger
   */
  private final static Logger _logger = Logger.getLogger(ClusterManager.class.getName());
  
  /**
   * This method initializes the data structures inside the cluster manager. 
   */
  public void init()   
  {
    _logger.finer("Entering ClusterManager.init()");
    
    // Initialise client table
    if (s_clientThreadTable == null)
     s_clientThreadTable = new Hashtable();

    // Initialize command buffer
    if (s_commandBuffer == null)
      s_commandBuffer = new SyncBuffer();
    // The read lock is held while the thread group, worker vector, lock object and pool are
    // created, so dispose cannot tear them down halfway; the table and buffer are created before
    // it.
    s_rwLock.getReadLock();    

    //create cluster thread group
    if(s_clusterThreadGroup == null)
      s_clusterThreadGroup = new ThreadGroup(CLUSTER_THREAD_GROUP);
    
    //initialize the vector containing the worker threads
    if(s_workers == null)
      s_workers = new Vector();

    //initialize the lock
    if (s_lock == null)
      s_lock = new Object();
    
    //initialise the cluster threads and start them
    if(s_threadCount == 0)
    {
      // Pool size comes from the system property, falling back to 32; if it resolves to 0 the
      // block runs again on the next init.
      s_threadCount = Integer.getInteger(THREADPOOLSIZE, DEF_THREADPOOLSIZE).intValue();
      _logger.finer("Creating " + s_threadCount + " worker threads ");
      for(int i=0; i<s_threadCount; i++)
      {
        // Workers are numbered 0 to size-1; with the default size the names run "Worker 0" to
        // "Worker 31".
        ExecuteCommand worker =  new ExecuteCommand(s_clusterThreadGroup,"Worker " + i, i);
        s_workers.add(worker);
	worker.start();
      }
    }
    
    s_rwLock.releaseLock();
  }
  
  /**
   * Release all the resources when clusterManager is not required anymore
   */
  public void dispose()
  {
    _logger.finer("Entering ClusterManager.dispose()");

    _logger.info("Acquiring writer lock for cleanup");
    // The write lock waits until every submit and init has released its read lock; waiting writers
    // also block new readers from entering.
    s_rwLock.getWriteLock();

    if(s_clusterThreadGroup != null)
    {
      /*clean Cluster Thread Group and its active threads before clearing the vector because join function requires
      active threads*/ 
      ExecuteCommand[] activelist = new ExecuteCommand[s_threadCount];
      int num = s_clusterThreadGroup.enumerate(activelist);
      _logger.finest("Number of active worker threads: " + num);
      // Interrupting wakes workers blocked in the buffer or in a command; each worker then
      // releases its client's semaphore and leaves run().
      s_clusterThreadGroup.interrupt();
      for(int i = 0; i < num; i++)
      {
	try
	{
	  _logger.finest("Waiting for worker thread " + activelist[i].getName() + " to die");
	  // An interrupted join skips that thread and leaves its slot set; destroy below may then fail
	  // if the thread is still alive.
	  activelist[i].join();
	  activelist[i] = null;
	}
	catch(InterruptedException e)
	{
	  _logger.info(e.getMessage());
	  continue;
	}      
      }
      try
      {
	// destroy throws IllegalThreadStateException while any thread in the group is still running;
	// that case is logged and cleanup goes on.
	s_clusterThreadGroup.destroy();
      }
      catch(IllegalThreadStateException itse)
      {
	_logger.severe(StringUtil.getStackTrace(itse));
	System.out.println("active Count" + s_clusterThreadGroup.activeCount());
      }
      activelist = null;
       // clear the worker threads
      s_workers.clear();
      // Resetting the count to zero lets a later init build a fresh pool.
      s_threadCount = 0;
    }
    
    /**
     * Unblock the semaphores which are blocked in sync submit 
     */
    if (s_commandBuffer != null && s_clientThreadTable != null)
    {
      ClientResource clientResource = null;
      Command commandObj = null;
      // Commands still queued were never run; each one releases its owner's semaphore once so a
      // blocked submit can return instead of waiting forever.
      int numCommands = s_commandBuffer.getCount();
      for(int i=0 ; i <  numCommands; i++)
      {
        try
        {
          commandObj = (Command)s_commandBuffer.get();

          if(commandObj != null) //if commandObj is not null then release the semaphore
          {
            // The owner thread is the key under which the constructor registered the
            // ClientResource.
            clientResource = (ClientResource)s_clientThreadTable.get(commandObj.getOwnerThread());
            if(clientResource != null)
            {
              Semaphore blockingSemaphore = clientResource.getSemaphore();
              if(blockingSemaphore != null)
              {
	        _logger.finest("Blocking semaphore is not null.");
                blockingSemaphore.release();
              }
            }//if(clientResource != null)
          }//if (commandObj != null)
        }
        catch(Exception e)
        {
          _logger.info("exception while getting command object");
          continue;
        }
      }//for
    }
    
    //clear the client table
    s_clientThreadTable = null;

    //clear the command buffer
    s_commandBuffer = null;
    
    //clear the cluster thread group reference
    s_clusterThreadGroup = null;
    
    //clear the vector containing the worker threads
    s_workers = null;
    
    //clear the lock
    s_lock = null;
    
    _logger.info("Releasing writer lock");
    s_rwLock.releaseLock();
}

  
  
  /**
   * Constructor for the cluster manager that initializes nothing and registers no clientResource
   * @param init unused
   */
  public ClusterManager(boolean init)
  {
   
  }

 
  
  /**
   * Constructor for the cluster manager, to be called from the public interface
   */
  public ClusterManager()
  {
    //create the client table and the worker pool if they do not exist yet
    synchronized(ClusterManager.class)
    {
    if (null == s_clientThreadTable){
      // init runs only when the client table is missing, which is the first use or after dispose.
      init();     
    }
    }

    //put the client Thread in the table during constructor time
    Object object = s_clientThreadTable.get(Thread.currentThread());
    // Each calling thread gets one ClientResource, keyed by the thread itself; a second
    // constructor call on the same thread reuses it.
    if(object == null)
    {
      s_clientThreadTable.put(Thread.currentThread(), new ClientResource());
    }
  }

  /**
   * This method puts the given commands into the command buffer, grows the worker pool if needed and blocks
   * until all the commands have finished.
   * @param commandVector     array of commands
   * @return        resultSet from all the nodes
   */
  public ClusterResult submit(Command[] commandVector) throws FatalException
  {
    //Retrieve the clientResource
    ClientResource clientResource = (ClientResource)s_clientThreadTable.get(Thread.currentThread());
    
    //initialise the buffer in the clientResource object 
    clientResource.init();
    
    //number of commands inserted into command buffer
    int num = 0;
    // Only the number of commands actually accepted by the buffer is counted later; the submitting
    // thread waits on exactly that many releases.
    // The read lock is taken before the commands are queued and is held until the results are
    // collected, so dispose waits for this submit to finish.
    s_rwLock.getReadLock();     
    try
    {
      //put the commands into the command buffer
      num = s_commandBuffer.put(commandVector);      
    } catch(InterruptedException ie)
    {
      //if the put operation was interrupted 
      s_rwLock.releaseLock();
      throw new FatalException(ie);
    }
    
    //cmdBufSize
    int bufSize = s_commandBuffer.getCount();
    
    //number of threads to be created
    int numThr = 0;
    
    //max ThreadPoolSize
    int maxPoolSize = Integer.getInteger(THREADPOOL_MAXSIZE, DEF_THREADPOOLMAXSIZE).intValue(); 
    
    _logger.finer("number of elements inserted into the commandBuffer: " + num);
    _logger.finer("cmdBufferSize: " + bufSize);
    _logger.finer("maxThreadPoolSize " + maxPoolSize);
    _logger.finer("currentThreadPoolSize " + s_threadCount);
    
    // The pool grows only when the queue is longer than the pool and the pool is still under the
    // maximum; it never shrinks here.
    synchronized(ClusterManager.class)
    {
    if((bufSize > s_threadCount) && (maxPoolSize > s_threadCount))
    {
      // With 32 threads, a maximum of 256 and 300 queued, 224 threads are added; with 100 queued,
      // 68 are added.
      if((bufSize - maxPoolSize) > 0) //if threadPoolSize can be created to its maximum value 
         {
           numThr = maxPoolSize - s_threadCount;
         }
      else   //If the cmdBufSize lies between threadPoolSize and maxSize, all the threads are created
        {
          numThr = bufSize - s_threadCount;
        }
      // The count is raised before the loop, so the new workers get ids from the new total upward.
      s_threadCount += numThr;
      _logger.finer("Creating " + numThr + " more worker threads. Total no. of worker threads =  " + s_threadCount );
      for(int i=0; i<numThr; i++)
      { 
        //create new threads and add them to thread pool dynamically
        ExecuteCommand worker =  new ExecuteCommand(s_clusterThreadGroup,"Worker " + (s_threadCount + i), s_threadCount + i);
        s_workers.add(worker);
        worker.start();
      }
    }
    }

    //retrieve the semaphore
    Semaphore blockingSemaphore = clientResource.getSemaphore();
    
    //loop over the number of commands inserted in command buffer
    //purpose : to block the current thread until all the results have finished
    try {
      // One acquire per accepted command: each worker releases once per finished, failed or
      // dropped command.
      for(int i=0; i < num; i++)
        blockingSemaphore.acquire();
    }
    catch(InterruptedException ie)
    {
      // On interruption the read lock is released before throwing, or dispose would wait on it
      // forever.
      s_rwLock.releaseLock();
      throw new FatalException(ie);
    }

    
    //retrieve the result from the client hashtable
    Map results = clientResource.getBuffer();
    
    //send the result to the public interface
    ClusterResult clusterResult = new GenericResult(results) ;
    
    //clear clientResource
    clientResource.destroy();
    
    s_rwLock.releaseLock();
    
    //return the results
    return clusterResult;
  }  

 
  /**
   * A worker thread repeatedly takes a command from the shared buffer, runs it, stores the result
   * under the node name in its owner's buffer and releases the owner's semaphore.
   */
  private class ExecuteCommand extends Thread
  {
    private int id;
    /**
     * Constructor, create a worker thread in the given thread group
     * 
     * @param Clustergroup  thread group of the worker
     * @param name          thread name
     * @param x             Thread id
     */
    ExecuteCommand(ThreadGroup Clustergroup, String name, int x )
    {
      //create a thread
      super(Clustergroup, name);
      id = x;
    }
    
    /**
     * Executes the commands taken from the command buffer
     */
    public void run()
    {     
      //command object
      Command commandObj = null;
      
      //command result
      CommandResult result = null;
      
      //resultset object
      Map results = null;
      
      ClientResource clientResource = null;
      
      //run method
      while (true)
      {
        try
        {
          //take the next command from the buffer
          commandObj = (Command)s_commandBuffer.get();
          
          // The interrupt check comes after get, so a command already taken still gets its owner
          // released in the interrupt handler.
          if (isInterrupted())
          {
            _logger.info("Got interrupted.. Worker thread id: " + id);
            throw new InterruptedException(OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes",
            								 "PROV-13000", 
        						         new String[]
        	              						 {"Cluster Thread Group: Worker " + id}));
            
          }
	  
          //check if command object is not null
          if(commandObj == null)
          {
            _logger.severe("Command Object Null. Worker Thread id: " + id);
            // A null command ends the worker without releasing any semaphore.
            return;
          }
	  
          //execute the command
	  result = commandObj.execute();
          
          //get handle to the corresponding client of the command
          clientResource = (ClientResource)s_clientThreadTable.get(commandObj.getOwnerThread());
          
          //check if the client data strucutre handle is not null
          if(clientResource == null)
          {
            _logger.severe("ClientResource NULL. Worker Thread id: " + id + " Owner thread: " + commandObj.getOwnerThread().getName());
            return;
          }
          
          //retrieve the result object from the client 
          synchronized(s_lock)
          {
            // Writes into a client's buffer are serialised across workers by the shared lock; a
            // null buffer drops the result but the semaphore is still released.
            results = clientResource.getBuffer();
            
            if(results != null)
              results.put(commandObj.getNodeName(), result);
          }
          
          //retrieve the semaphore
          Semaphore blockingSemaphore = clientResource.getSemaphore();
          //release it
          
          blockingSemaphore.release();
        } 
        catch(InterruptedException e)
        {
          //thread was interrupted, release the waiting client and stop
          _logger.info("Thread got interrupted. returning from run(). Worker Thread id: " + id);
          
          // Releasing here keeps the client from blocking on a command this worker will not
          // finish.
          if(commandObj != null)
          {
            //get handle to the corresponding client of the command
            clientResource = (ClientResource)s_clientThreadTable.get(commandObj.getOwnerThread());
            
            if(clientResource != null)
            {
              //retrieve the semaphore
              Semaphore blockingSemaphore = clientResource.getSemaphore();
              
              //release it
              if(blockingSemaphore != null)
              {
                _logger.finest("Blocking semaphore is not null.");
                blockingSemaphore.release();
              }
            }
          }
          break;
        }
        catch (Exception e)
	{
          //Error occurred. Log the exception.
          _logger.severe(StringUtil.getStackTrace(e));
          _logger.severe("Exception caught while trying to execute in thread: " + id + "\n" + e.getMessage());
          try
          {
            // With no command taken there is no client to release, and the worker stops.
            if(commandObj == null)
            {
              //no command whose client could be released
              return;
            }
              
            //get handle to the corresponding client of the command
            clientResource = (ClientResource)s_clientThreadTable.get(commandObj.getOwnerThread());
            
            //check if the client data strucutre handle is not null
            if(clientResource == null)
            {
              _logger.severe("ClientResource NULL. Worker Thread id: " + id + " Owner thread: " + commandObj.getOwnerThread().getName());
              
              // The worker goes on with the next command when the owner has no ClientResource.
              continue;
            }
	    
            //retrieve the semaphore
            Semaphore blockingSemaphore = clientResource.getSemaphore();
            
            //release it
            blockingSemaphore.release();
          }
          catch(Exception e1)
          {
            _logger.severe(StringUtil.getStackTrace(e1));
            _logger.severe("Worker Thread id: " + id + "\n error message: " + e1.getMessage());
            continue;
          }
        }//catch
      }//while(true)
    }//run
  } //class ExecuteCommand
  
  /**
   * A lock with many readers or one writer: givenLocks counts readers and is -1 while the writer
   * holds it.
   */
  private static class ReadWriteLock
  {
    private int givenLocks;
    private int waitingWriters;
    private Object mutex = new Object();
    
    public ReadWriteLock()
    {
        givenLocks = 0;
        waitingWriters = 0;    
    }
    
    public void getReadLock()
    {
      synchronized(mutex)
      {
        boolean interrupted = false;
        // Readers also wait while a writer is queued, so a steady stream of submits cannot
        // starve dispose.
        while((givenLocks == -1) || (waitingWriters != 0))
        {
          _logger.finest(Thread.currentThread().toString() + "waiting for readlock");
          try
          {
            mutex.wait(); 
          }
          catch(InterruptedException e)
          {
            // An interrupt is noted and the wait goes on until the condition is met.
            _logger.severe(StringUtil.getStackTrace(e));
            interrupted = true;
          }
        }
        if(interrupted)
          Thread.currentThread().interrupt();
        givenLocks++;
        
        _logger.finest(Thread.currentThread().toString() + " got readlock, GivenLocks = " + givenLocks);
      }
    }
    
    public void getWriteLock()
    {  
      synchronized(mutex)
      {
        // The writer announces itself first, which stops new readers from entering.
        waitingWriters++;
        
        boolean interrupted = false;
        while(givenLocks != 0)
        {
          _logger.finest(Thread.currentThread().toString() + "waiting for writelock");
          try 
          {
            mutex.wait(); 
          }
          catch(InterruptedException e)
          {
          	_logger.severe(StringUtil.getStackTrace(e));
            interrupted = true;
          }
        }
        if(interrupted)
          Thread.currentThread().interrupt();
        
        waitingWriters--;
        givenLocks = -1;
        
        _logger.finest(Thread.currentThread().toString() + " got writelock, GivenLocks = " + givenLocks);
      }
    }
    
    public void releaseLock()
    {
      synchronized(mutex)
      {
        // A release with no lock held is ignored, so the count never goes negative.
        if(givenLocks == 0) return;
        
        if(givenLocks == -1)
          givenLocks = 0;
        else 
          givenLocks--;
          
          _logger.finest(Thread.currentThread().toString() + " released lock, GivenLocks = " + givenLocks);
        
          // notifyAll wakes both readers and writers; each rechecks its own loop condition.
          mutex.notifyAll();
        
      }
    }  
  }
}//ClusterManager
