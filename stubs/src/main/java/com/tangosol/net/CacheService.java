// Stand-in for the cache product's cache service interface.
package com.tangosol.net;

public interface CacheService extends Service {
}
