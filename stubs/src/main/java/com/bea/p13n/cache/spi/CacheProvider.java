// Stand-in for the portal server's cache provider SPI; the scope identifier names the portal application (system property p13n.cache.scope, default "default").
package com.bea.p13n.cache.spi;

import com.bea.p13n.cache.Cache;
import com.bea.p13n.cache.CacheConfig;

public abstract class CacheProvider {

    public String getScopeIdentifier() {
        return System.getProperty("p13n.cache.scope", "default");
    }

    public abstract String getProviderId();

    public abstract String getVendorInfo();

    public abstract String getVersionString();

    public abstract void init();

    public abstract void release();

    public abstract Cache getCache(String sName, CacheConfig config);

    public abstract void flushCache(String sName, Object oKey);

    public abstract void releaseCache(Cache cache);
}
