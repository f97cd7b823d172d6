// Stand-in for the cache product's named, lockable cache interface.
package com.tangosol.net;

import com.tangosol.net.cache.CacheMap;
import com.tangosol.util.ConcurrentMap;
import com.tangosol.util.InvocableMap;

public interface NamedCache extends CacheMap, ConcurrentMap, InvocableMap {

    String getCacheName();

    CacheService getCacheService();

    boolean isActive();

    void release();
}
