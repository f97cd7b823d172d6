// Stand-in for the cache product's read-through loader interface.
package com.tangosol.net.cache;

public interface CacheLoader {

    Object load(Object oKey);
}
