// Stand-in for the cache product's named, lockable cache interface.
package com.tangosol.net;

import com.tangosol.net.cache.CacheMap;
import com.tangosol.util.ConcurrentMap;

public interface NamedCache extends CacheMap, ConcurrentMap {

    String getCacheName();

    CacheService getCacheService();

    boolean isActive();

    void release();
}
