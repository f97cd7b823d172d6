// Stand-in for the cache product's factory of caches and services from a cache configuration.
package com.tangosol.net;

public interface ConfigurableCacheFactory {

    Service ensureService(String sServiceName);

    NamedCache ensureCache(String sCacheName, ClassLoader loader);
}
