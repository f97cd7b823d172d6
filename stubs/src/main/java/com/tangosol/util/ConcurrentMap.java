// Stand-in for the cache product's lockable map interface.
package com.tangosol.util;

import java.util.Map;

public interface ConcurrentMap extends Map {

    /** The key that locks the whole map. */
    Object LOCK_ALL = new Object();

    /** Locks the key, waiting up to cWait ms (a negative value waits for ever). */
    boolean lock(Object oKey, long cWait);

    boolean unlock(Object oKey);
}
