// Stand-in for the portal server's callback that reloads a cache entry.
package com.bea.p13n.cache;

public interface CacheReloader {

    Object reload(String sCacheName, Object oKey, Object oValueOld);
}
