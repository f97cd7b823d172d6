// Stand-in for the portal server's cache registry: caches by name, made by the registered provider.
package com.bea.p13n.cache;

import com.bea.p13n.cache.spi.CacheProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheFactory {

    private static final Map<String, Cache> CACHES = new ConcurrentHashMap<>();
    private static volatile CacheProvider s_provider;

    /** The host's part: the provider that makes this registry's caches. */
    public static void setProvider(CacheProvider provider) {
        s_provider = provider;
    }

    /** The host's part: registers a cache under its name. */
    public static void register(Cache cache) {
        CACHES.put(cache.getName(), cache);
    }

    public static boolean cacheExists(String sName) {
        return CACHES.containsKey(sName);
    }

    public static Cache getCache(String sName) {
        return CACHES.computeIfAbsent(sName, n -> s_provider.getCache(n, new CacheConfig()));
    }
}
