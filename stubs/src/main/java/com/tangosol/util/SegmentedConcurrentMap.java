// Stand-in for the cache product's lockable concurrent map: reentrant per-key locks plus a whole-map lock.
package com.tangosol.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SegmentedConcurrentMap extends ConcurrentHashMap implements ConcurrentMap {

    private final ReentrantReadWriteLock m_lockAll = new ReentrantReadWriteLock();
    private final java.util.Map<Object, ReentrantLock> m_locks = new ConcurrentHashMap<>();

    public boolean lock(Object oKey, long cWait) {
        if (oKey == LOCK_ALL)
            return acquire(m_lockAll.writeLock(), cWait);
        if (!acquire(m_lockAll.readLock(), cWait))
            return false;
        if (acquire(m_locks.computeIfAbsent(oKey, k -> new ReentrantLock()), cWait))
            return true;
        m_lockAll.readLock().unlock();
        return false;
    }

    public boolean unlock(Object oKey) {
        if (oKey == LOCK_ALL) {
            if (!m_lockAll.isWriteLockedByCurrentThread())
                return false;
            m_lockAll.writeLock().unlock();
            return true;
        }
        ReentrantLock lock = m_locks.get(oKey);
        if (lock == null || !lock.isHeldByCurrentThread())
            return false;
        lock.unlock();
        m_lockAll.readLock().unlock();
        return true;
    }

    private static boolean acquire(Lock lock, long cWait) {
        if (cWait < 0) {
            lock.lock();
            return true;
        }
        try {
            return lock.tryLock(cWait, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
