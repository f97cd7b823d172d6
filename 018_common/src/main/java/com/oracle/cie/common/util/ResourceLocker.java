package com.oracle.cie.common.util;

/**
 * This class is a mechanism for giving a single thread exclusive use of a resource.  At its simplest, a client could use this class as follows:
 * <LI>Create a new ResourceLocker.</LI>
 * <LI>Distribute the ResourceLocker to the various classes involved in the manipulation of a particular resource.</LI>
 * <LI>Each class implementing a interest in the particular resource should first attempt to acquire the resource.</LI>
 * <LI>No other thread will be able to successfully acquire the resource  
 * until the thread which owns the resource makes an explicit call to release the resource.</LI>
 * <BR><BR>
 * A thread already owning the resource acquires it again immediately; a single release frees it, however
 * often it was acquired.
 */
public class ResourceLocker {
    /**
     * Instance variable to indicate the current thread that is in possession of the resource.
     */
    private volatile Thread _locking_thread = null;

    /**
     * Acquire the resource for use by this thread, waiting until it is free.
     * @return boolean Whether or not the resource was acquired.  <code>true</code> is returned
     * if the current thread now possesses the resource.
     * @throws java.lang.InterruptedException
     */
    public boolean acquireResource() throws InterruptedException {
        boolean success = false; 
        Thread current = Thread.currentThread();

        // Waiting repeats until the resource is free or already held by this thread, so spurious
        // wakeups and lost races are retried.
        synchronized (this)  {
            while (current != _locking_thread && _locking_thread != null)  {
                wait();
            }

            // Reacquiring by the owner simply reassigns; there is no count, so one release frees
            // it.
            _locking_thread = current;
            success = true;
        }

        return success;
    }

    /** 
     * Attempt to acquire the resource for use by this thread, waiting at most once for the given time.
     * @param timeout the time (in ms) to wait to acquire the resource
     * @return boolean Whether or not the resource was acquired.  <code>true</code> is returned
     * if the current thread now possesses the resource.
     * @throws java.lang.InterruptedException
     */
    public boolean acquireResource(long timeout) throws InterruptedException  {
        Thread current = Thread.currentThread();

        synchronized (this) {
            // Waits at most once; a wakeup that loses the race to another thread returns false
            // even if time remains.
            if (current != _locking_thread && _locking_thread != null)  {
                wait(timeout);
            }

            if (current == _locking_thread || _locking_thread == null)  {
                _locking_thread = current;    
                return true;
            } else  {
                return false;
            }
        }
    }

    /**
     * Release ownership 
     * @return boolean whether or not the resource was actually released.  This method 
     * will return <code>false</code> if the thread was not in possession of the resoure.
     */
    public boolean releaseResoruce()  { 
        Thread current = Thread.currentThread();

        synchronized(this) {
            // Only the owning thread can release; notifyAll wakes every waiter since any of them
            // may take it next.
            if (_locking_thread == current && _locking_thread != null)  {
                _locking_thread = null;
                notifyAll();
                return true;
            }
        }

        return false;
    }

    /**
     * 
     * @return boolean Whether or not this resource is currently owned by any thread.
     */
    public boolean isResourceLocked() {
        boolean locked;

        synchronized(this) {
            locked = (_locking_thread != null);
        }

        return locked;
    }
    
    /**
     * This method allows a developer to determine if a thread owns the resource.  
     * @return boolean Whether or not the provided thread owns the resource.
     */
    public boolean lockedByThisThread(Thread thread) {
        synchronized(this) {
            // A null argument returns true when the resource is free.
            if (_locking_thread == thread) {
                return true;
            }
        }
        
        return false;
    }
}
