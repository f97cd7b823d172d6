// Stand-in for the cache product's builder of cache factories, one for each configuration path.
package com.tangosol.net;

public interface CacheFactoryBuilder {

    ConfigurableCacheFactory getConfigurableCacheFactory(String sConfigPath, ClassLoader loader);

    void release(ConfigurableCacheFactory factory);
}
