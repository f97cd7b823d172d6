// Stand-in for the cache product's static entry point: one in-process cluster member, logging, and cache factories per configuration.
package com.tangosol.net;

import java.util.HashMap;
import java.util.Map;

public class CacheFactory {

    public static final String PRODUCT = "In-process cache stand-in";

    public static final int LOG_WARN = 2;

    private static Cluster s_cluster;

    private static final CacheFactoryBuilder BUILDER = new CacheFactoryBuilder() {
        private final Map<String, ConfigurableCacheFactory> m_mapFactory = new HashMap<>();

        public synchronized ConfigurableCacheFactory getConfigurableCacheFactory(String sPath, ClassLoader loader) {
            return m_mapFactory.computeIfAbsent(sPath,
                    p -> new DefaultConfigurableCacheFactory(DefaultConfigurableCacheFactory.loadConfig(p), loader));
        }

        public synchronized void release(ConfigurableCacheFactory factory) {
            if (factory != null && m_mapFactory.values().remove(factory))
                ((DefaultConfigurableCacheFactory) factory).dispose();
        }
    };

    /** Prints the message when its level is at most the tangosol.coherence.log.level property (default 5). */
    public static void log(String sMessage, int nLevel) {
        if (nLevel <= Integer.getInteger("tangosol.coherence.log.level", 5))
            System.err.println("[cache " + nLevel + "] " + sMessage);
    }

    public static synchronized Cluster ensureCluster() {
        if (s_cluster == null)
            s_cluster = new Cluster();
        return s_cluster;
    }

    public static Cluster getCluster() {
        return ensureCluster();
    }

    /** Stops every service and cache of this member. */
    public static void shutdown() {
        DefaultConfigurableCacheFactory.disposeAll();
        synchronized (CacheFactory.class) {
            s_cluster = null;
        }
    }

    /** A cache from the configuration named by the tangosol.coherence.cacheconfig property (default cache-config.xml). */
    public static NamedCache getCache(String sName) {
        // This uses this class's loader, where Coherence uses the thread context class loader.
        ClassLoader loader = CacheFactory.class.getClassLoader();
        return BUILDER.getConfigurableCacheFactory(System.getProperty("tangosol.coherence.cacheconfig", "cache-config.xml"), loader)
                .ensureCache(sName, loader);
    }

    public static void releaseCache(NamedCache cache) {
        cache.release();
    }

    public static CacheFactoryBuilder getCacheFactoryBuilder() {
        return BUILDER;
    }
}
