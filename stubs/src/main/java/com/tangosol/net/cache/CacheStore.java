// Stand-in for the cache product's read/write-through store interface.
package com.tangosol.net.cache;

public interface CacheStore extends CacheLoader {

    void store(Object oKey, Object oValue);

    void erase(Object oKey);
}
