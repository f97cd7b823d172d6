package oracle.sysman.prov.remoteinterfaces.core;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.command.Command;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.logger.ClusterLogger;
import oracle.sysman.prov.remoteinterfaces.result.ClusterResult;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;
import oracle.sysman.prov.remoteinterfaces.result.GenericResult;

/**
 * <p>The ClusterManager is the entry point for the remote operations. </p> <p> The ClusterManager keeps a pool of worker threads that take
 * command objects from a shared buffer and execute them. The implementation and semantics of the command object is specific to the operation
 * being performed. </p> <p> The number of worker threads is controlled by the system property <code>
 * oracle.sysman.prov.threadpoolsize</code>. The threadpool defaults to a size of <code>32</code>. The threadpool grows only if the number of
 * commands waiting in the buffer is greater than the current thread pool size, up to a maximum thread pool size as specified by the system
 * property <code>oracle.sysman.prov.threadpoolmaxsize</code>. If this property is not set, the maximum threadpool size defaults to a value of
 * <code>256</code>. </p> <p> Synchronization: </p>
 * <ul>
 * <li>Every client thread gets its own client resource object, holding a results buffer and a semaphore. The semaphore blocks the submitting
 * thread until the worker threads have handled all its command objects.</li>
 * <li>The SyncBuffer object holds the command objects submitted by clients. A single object of this class is shared by all the client
 * threads.</li>
 * <li>Submits take a read lock and dispose() takes the write lock, so dispose() waits until the running submits are done.</li>
 * <li>If a worker thread fails while executing a command, it still releases the owner's semaphore where it can find it, so the client thread
 * does not block forever.</li>
 * </ul>
 */

public class ClusterManager
{
	////////////////////////////////////////////////////////////////////
	// a per thread object is stored as a resource in the following table
	////////////////////////////////////////////////////////////////////

	private static SyncBuffer s_commandBuffer = null;

	private static ThreadGroup s_clusterThreadGroup = null;

	private static Vector s_workers = null;

	private static Hashtable s_clientThreadTable = null;

	private static Object s_lock = null;

	private static final int DEF_THREADPOOLSIZE = 32;

	private static final int DEF_THREADPOOLMAXSIZE = 256;

	private static final String THREADPOOLSIZE = "oracle.sysman.prov.threadpoolsize";

	private static final String THREADPOOL_MAXSIZE = "oracle.sysman.prov.threadpoolmaxsize";

	private static final String CLUSTER_THREAD_GROUP = "Cluster Thread Group";

	private static int s_threadCount = 0;

	private static final ReadWriteLock s_rwLock = new ReadWriteLock();

	/**
	 * Internal initialization routine. Creates the shared resources that are not present yet and starts the worker threads.
	 */
	public void init()
	{
		ClusterLogger.log("Entering ClusterManager.init()", ClusterLogger.LOG_FINER);

		/////////////////////////////////////////////////
		// create the client thread table if it is not present
		///////////////////////////////////////////////

		if (s_clientThreadTable == null)
		{
			s_clientThreadTable = new Hashtable();
		}

		///////////////////////////////////////////////
		// create the sync buffer if it is not present
		///////////////////////////////////////////////

		if (s_commandBuffer == null)
		{
			s_commandBuffer = new SyncBuffer();
		}

		// The read lock keeps dispose() from clearing the shared objects while the pool is being
		// created.
		s_rwLock.getReadLock();
		////////////////////////////////
		// create the thread group
		////////////////////////////////

		if (s_clusterThreadGroup == null)
		{
			s_clusterThreadGroup = new ThreadGroup(CLUSTER_THREAD_GROUP);
		}

		////////////////////////////////
		// create the Threads a vector
		////////////////////////////////

		if (s_workers == null)
		{
			s_workers = new Vector();
		}
		////////////////////////////////////////////
		// create the lock as well in this method
		////////////////////////////////////////////

		if (s_lock == null)
		{
			s_lock = new Object();
		}

		// Workers are started only when the count is zero, which is on first use or after
		// dispose() has reset it. Repeated init() calls therefore do not add threads.
		if (s_threadCount == 0)
		{
			////////////////////////////////
			// create the Threads
			////////////////////////////////
			s_threadCount = Integer.getInteger(THREADPOOLSIZE, DEF_THREADPOOLSIZE).intValue();
			ClusterLogger.log("Creating " + s_threadCount + " worker threads ", ClusterLogger.LOG_FINER);
			for (int i = 0; i < s_threadCount; i++)
			{
				ExecuteCommand worker = this.new ExecuteCommand(s_clusterThreadGroup, "Worker " + i, i);
				s_workers.add(worker);
				worker.start();
			}
		}
		s_rwLock.releaseLock();
	}

	/**
	 * The dispose method cleans up all the resources associated with this class and it's object. This method has to be called only if the client
	 * wants to destroy all the resources in the ClusterManager class. The assumption is that there are no submits in progress. If a client
	 * obtains an object to this class and submits it to the ClusterManager, then the dispose method has to be called only after the client is
	 * returned back a reference to the GenericResult object by the ClusterManager.
	 */
	public void dispose()
	{
		ClusterLogger.log("Entering ClusterManager.dispose()", ClusterLogger.LOG_FINER);
		ClusterLogger.log("Acquiring writer lock for cleanup", ClusterLogger.LOG_INFO);
		s_rwLock.getWriteLock();

		//////////////////////////////////////////////////////////
		// release all the resources grabbed by the Thread Group
		//////////////////////////////////////////////////////////
		if (s_clusterThreadGroup != null)
		{
			// The array is sized to the current thread count, and enumerate() fills at most that
			// many slots.
			ExecuteCommand activelist[] = new ExecuteCommand[s_threadCount];

			int num = s_clusterThreadGroup.enumerate(activelist);
			ClusterLogger.log("Number of active worker threads: " + num, ClusterLogger.LOG_FINEST);
			// Interrupting the group wakes workers blocked in the buffer. Each worker then ends
			// through its interrupt check or through the InterruptedException path.
			s_clusterThreadGroup.interrupt();

			for (int i = 0; i < num; i++)
			{
				try
				{
					ClusterLogger.log("Waiting for worker thread " + activelist[i].getName() + " to die", ClusterLogger.LOG_FINEST);
					activelist[i].join();
					activelist[i] = null;
				}
				catch (InterruptedException e)
				{
					ClusterLogger.log(e.getMessage());
					// ignore we are in some shutdown procedure
				}
			}

			try
			{
				s_clusterThreadGroup.destroy();
			}
			catch (IllegalThreadStateException itse)
			{
				ClusterLogger.log(itse);
				System.out.println("active Count" + s_clusterThreadGroup.activeCount());
			}

			activelist = null;

			s_workers.clear();
			s_threadCount = 0;
		}

		///////////////////////////////////////////////////
		// release all the resources grabbed by SyncBuffer
		///////////////////////////////////////////////////

		// release the semaphore of every client that still has commands waiting in the buffer
		if ((s_commandBuffer != null) && (s_clientThreadTable != null))
		{
			ClientResource clientResource = null;
			Command commandObj = null;
			// The count is taken once, so the drain handles only the commands queued at this
			// moment.
			int numCommands = s_commandBuffer.getCount();
			for (int i = 0; i < numCommands; i++)
			{
				try
				{
					commandObj = (Command) s_commandBuffer.get();
					if (commandObj != null)
					{

						clientResource = (ClientResource) s_clientThreadTable.get(commandObj.getOwnerThread());
						if (clientResource != null)
						{
							Semaphore blockingSemaphore = clientResource.getSemaphore();
							if (blockingSemaphore != null)
							{
								ClusterLogger.log("Blocking semaphore is not null.", ClusterLogger.LOG_FINEST);
								// Releases once for each leftover command, so a client still
								// waiting in submit() can return instead of blocking.
								blockingSemaphore.release();
							}
						}
					}
				}
				catch (Exception e)
				{
					ClusterLogger.log("exception while getting command object");
				}
			}
		}

		///////////////////////////////////////////
		// release all the resources held
		///////////////////////////////////////////
		s_clientThreadTable = null;
		s_commandBuffer = null;
		s_clusterThreadGroup = null;
		s_workers = null;
		s_lock = null;

		ClusterLogger.log("Releasing writer lock", ClusterLogger.LOG_INFO);
		s_rwLock.releaseLock();
	}

	/**
	 * A constructor that does no initialization at all.
	 * 
	 * @param init
	 *            boolean dummy arg
	 */
	public ClusterManager(boolean init)
	{
	}

	/**
	 * The public constructor. Initializes the shared resources if needed and registers a client resource for the calling thread.
	 */

	public ClusterManager()
	{
		// After dispose() the table is null, so the next construction runs init() and recreates
		// the buffer and the pool.
		synchronized (ClusterManager.class)
		{
			if (null == s_clientThreadTable)
			{
				init();
			}
		}
		// The table is keyed by Thread. Every client thread needs its own entry, because workers
		// route results and semaphore releases through the command's owner thread.
		Object object = s_clientThreadTable.get(Thread.currentThread());
		if (object == null)
		{
			////////////////////////////////////////////////////////////////////////////////
			// we can allocate this resource here as it will hang around the client instance
			////////////////////////////////////////////////////////////////////////////////
			s_clientThreadTable.put(Thread.currentThread(), new ClientResource());
		}

	}

	/**
	 * This method lets clients submit Command objects to the ClusterManager. The API is synchronous. The commands are put into the shared buffer
	 * and executed by the worker threads. The calling thread blocks until all its commands have been handled, and the results, keyed by node
	 * name, are returned by the ClusterManager.
	 */
	public ClusterResult submit(Command commandVector[]) throws FatalException
	{
		// There is one ClientResource per calling thread, registered by the no-argument
		// constructor on that same thread.
		ClientResource clientResource = (ClientResource) s_clientThreadTable.get(Thread.currentThread());

		// Resets the per-thread results buffer and semaphore so that nothing is left over from an
		// earlier submit.
		clientResource.init();

		int num = 0;
		// The read lock is taken before the commands are queued and is held until the results are
		// collected, so dispose() waits for this submit to finish before tearing down the buffer
		// and workers.
		s_rwLock.getReadLock();
		try
		{
			//////////////////////////////////////////////////
			// insert all the commands into the commandBuffer
			//////////////////////////////////////////////////
			num = s_commandBuffer.put(commandVector);
		}
		catch (InterruptedException ie)
		{
			s_rwLock.releaseLock();
			throw new FatalException(ie);
		}

		int bufSize = s_commandBuffer.getCount();
		int numThr = 0;
		int maxPoolSize = Integer.getInteger(THREADPOOL_MAXSIZE, DEF_THREADPOOLMAXSIZE).intValue();
		ClusterLogger.log("number of elements inserted into the commandBuffer: " + num, ClusterLogger.LOG_FINER);
		ClusterLogger.log("cmdBufferSize: " + bufSize, ClusterLogger.LOG_FINER);
		ClusterLogger.log("maxThreadPoolSize " + maxPoolSize, ClusterLogger.LOG_FINER);
		ClusterLogger.log("currentThreadPoolSize " + s_threadCount, ClusterLogger.LOG_FINER);

		// The pool grows only when the buffer holds more commands than there are threads and the
		// cap has not been reached. The pool never shrinks here; only dispose() resets it.
		synchronized (ClusterManager.class)
		{
		if ((bufSize > s_threadCount) && (maxPoolSize > s_threadCount))
		{
			// Grows the pool just enough to cover the buffered commands, capped at the maximum.
			// With 32 threads, a maximum of 256 and 100 buffered commands, 68 threads are added
			// for a total of 100. With 300 buffered commands, 224 are added for a total of 256.
			numThr = (bufSize - maxPoolSize) > 0 ? maxPoolSize - s_threadCount : bufSize - s_threadCount;
			s_threadCount = s_threadCount + numThr;
			ClusterLogger.log("Creating " + numThr + " more worker threads." + " Total no. of worker threads =  " + s_threadCount, ClusterLogger.LOG_FINER);
			for (int i = 0; i < numThr; i++)
			{
				ExecuteCommand worker = this.new ExecuteCommand(s_clusterThreadGroup, "Worker " + (s_threadCount + i), s_threadCount + i);
				s_workers.add(worker);
				worker.start();

			}
		}
		}

		Semaphore blockingSemaphore = clientResource.getSemaphore();
		try
		{
			// Acquires once per inserted command. Each command releases the semaphore exactly
			// once: on success, after a failed execute, on worker interrupt, or when dispose()
			// drains the buffer. So the loop ends only after every command is accounted for.
			for (int i = 0; i < num; i++)
			{
				blockingSemaphore.acquire();
			}
		}
		catch (InterruptedException ie)
		{
			// The read lock must also be released on the interrupt path. Otherwise dispose() would
			// wait forever for it.
			s_rwLock.releaseLock();
			throw new FatalException(ie);
		}

		// Results are keyed by node name. Two commands with the same node name leave only the
		// later result.
		Map results = clientResource.getBuffer();

		ClusterResult clusterResult = new GenericResult(results);
		// The results map is handed to GenericResult before the client resource is reset for the
		// next submit.
		clientResource.destroy();
		s_rwLock.releaseLock();
		return clusterResult;
	}

	/**
	 * This is the inner class that implements the worker thread. The functions that it performs are
	 * <UL>
	 * <LI>obtaining the buffer element
	 * <LI>execute the buffer element
	 * <LI>obtain a handle to the per client resource
	 * <LI>put the result into the results buffer of the per client resource
	 * <LI>release the semaphore of the blocked client
	 * </UL>
	 */
	private class ExecuteCommand extends Thread
	{

		private int id = -1;

		ExecuteCommand(ThreadGroup group, String name, int x)
		{
			super(group, name);
			this.id = x;

		}

		public void run()
		{
			Command commandObj = null;
			CommandResult result = null;
			Map results = null;
			ClientResource clientResource = null;
			while (true)
			{
				try
				{

					commandObj = (Command) s_commandBuffer.get();
					// A worker interrupted while a command is in hand takes the
					// InterruptedException path, which still releases that command's owner.
					if (isInterrupted())
					{
						ClusterLogger.log("Got interrupted.. Worker thread id: " + this.id);
						InterruptedException ie =
								new InterruptedException(OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-13000",
										new String[]
										{ CLUSTER_THREAD_GROUP + ": " + "Worker " + this.id }));
						throw ie;
					}

					// A null command ends this worker.
					if (commandObj == null)
					{
						//possibly shutting down.. return
						ClusterLogger.log("Command Object Null. Worker Thread id: " + this.id, ClusterLogger.LOG_SEVERE);
						return;
					}

					result = commandObj.execute();

					clientResource = (ClientResource) s_clientThreadTable.get(commandObj.getOwnerThread());

					if (clientResource == null)
					{
						//This is a non-recoverable error. If resource is null, then something's terribly wrong. Just return.
						ClusterLogger.log("ClientResource NULL. Worker Thread id: " + this.id + " Owner thread: " + commandObj.getOwnerThread().getName(),
								ClusterLogger.LOG_SEVERE);
						return;
					}

					// Several workers may add to the same client's results map at once, so the
					// puts are serialized on the shared lock.
					synchronized (s_lock)
					{
						results = clientResource.getBuffer();
						if (results != null)
						{
							results.put(commandObj.getNodeName(), result);
						}
					}

					Semaphore blockingSemaphore = clientResource.getSemaphore();
					// One release per executed command matches one acquire in submit().
					blockingSemaphore.release();

				}
				catch (InterruptedException e)
				{
					//release the semaphore of the command's owner so the submitting client does not wait forever
					ClusterLogger.log("Thread got interrupted. returning from run(). Worker Thread id: " + this.id);
					if (commandObj != null)
					{
						clientResource = (ClientResource) s_clientThreadTable.get(commandObj.getOwnerThread());
						if (clientResource != null)
						{
							Semaphore blockingSemaphore = clientResource.getSemaphore();
							if (blockingSemaphore != null)
							{
								ClusterLogger.log("Blocking semaphore is not null.", ClusterLogger.LOG_FINEST);
								blockingSemaphore.release();
							}
						}
					}
					return;
				}
				catch (Exception e)
				{
					ClusterLogger.log(e);
					ClusterLogger.log("Exception caught while trying to execute in thread: " + this.id + "\n" + e.getMessage(), ClusterLogger.LOG_SEVERE);
					// Without a command there is no owner to look up, so the worker stops.
					if (commandObj == null)
					{
						return;
					}// if this happens, then there is no way to determine the per client resource and the client thread may wait forever.
					try
					{
						clientResource = (ClientResource) s_clientThreadTable.get(commandObj.getOwnerThread());

						if (clientResource == null)
						{
							//No client resource to release; keep serving the buffer.
							ClusterLogger.log("ClientResource NULL. Worker Thread id: " + this.id + " Owner thread: " + commandObj.getOwnerThread().getName(),
									ClusterLogger.LOG_SEVERE);
							// The worker keeps serving the buffer instead of exiting, so the pool
							// does not lose a thread over one orphaned command.
							continue;
						}

						Semaphore blockingSemaphore = clientResource.getSemaphore();
						// The owner is released even though execute failed, so submit() counts
						// this command as handled. No result is stored for it.
						blockingSemaphore.release();
					}
					catch (Exception e1)
					{
						ClusterLogger.log(e1);
						ClusterLogger.log("Worker Thread id: " + this.id + "\n error message: " + e1.getMessage(), ClusterLogger.LOG_SEVERE);
					}
				}

			}
		}
	}

	/**
	 * A minimal reader/writer lock. givenLocks is the number of readers holding it, or -1 while a
	 * writer holds it. Waiting writers block new readers, so dispose() is not starved by
	 * continuing submits.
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
			synchronized (mutex)
			{
				boolean interrupted = false;
				// New readers wait while a writer holds the lock or is queued.
				while ((givenLocks == -1) || (waitingWriters != 0))
				{
					ClusterLogger.log(Thread.currentThread().toString() + "waiting for readlock", ClusterLogger.LOG_FINEST);
					try
					{
						mutex.wait();
					}
					catch (InterruptedException e)
					{
						ClusterLogger.log(e);
						interrupted = true;
					}
				}
				givenLocks++;
				if (interrupted)
				{
					Thread.currentThread().interrupt();
				}
				ClusterLogger.log(Thread.currentThread().toString() + " got readlock, GivenLocks = " + givenLocks, ClusterLogger.LOG_FINEST);
			}
		}

		public void getWriteLock()
		{
			synchronized (mutex)
			{
				// The writer registers itself before waiting, which stops further readers from
				// entering.
				waitingWriters++;
				boolean interrupted = false;
				// The writer waits until every reader has released.
				while (givenLocks != 0)
				{
					ClusterLogger.log(Thread.currentThread().toString() + "waiting for writelock", ClusterLogger.LOG_FINEST);
					try
					{
						mutex.wait();
					}
					catch (InterruptedException e)
					{
						ClusterLogger.log(e);
						interrupted = true;
					}
				}
				waitingWriters--;
				if (interrupted)
				{
					Thread.currentThread().interrupt();
				}
				// -1 marks exclusive ownership by the writer.
				givenLocks = -1;
				ClusterLogger.log(Thread.currentThread().toString() + " got writelock, GivenLocks = " + givenLocks, ClusterLogger.LOG_FINEST);
			}
		}

		public void releaseLock()
		{
			synchronized (mutex)
			{
				// A release with nothing held is a no-op.
				if (givenLocks == 0)
				{
					return;
				}

				if (givenLocks == -1)
				{
					givenLocks = 0;
				}
				else
				{
					givenLocks--;
				}
				ClusterLogger.log(Thread.currentThread().toString() + " released lock, GivenLocks = " + givenLocks, ClusterLogger.LOG_FINEST);
				// Wakes both readers and writers; each re-checks its own condition.
				mutex.notifyAll();
			}
		}
	}
}
