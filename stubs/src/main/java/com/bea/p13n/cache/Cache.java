// Stand-in for the portal server's cache interface.
package com.bea.p13n.cache;

import java.util.Set;

public interface Cache {

    CacheReloader getReloader(Object oKey);

    void setReloader(Object oKey, CacheReloader reloader);

    CacheReloader unsetReloader(Object oKey);

    Object put(Object oKey, Object oValue, CacheReloader reloader);

    Object put(Object oKey, Object oValue, long cMillis, CacheReloader reloader);

    void reload(Object oKey);

    Object put(Object oKey, Object oValue);

    Object put(Object oKey, Object oValue, long cMillis);

    Object get(Object oKey);

    void clear();

    Object remove(Object oKey);

    int size();

    Set keySet();

    Set entrySet();

    boolean containsKey(Object oKey);

    long getTtl();

    void setTtl(long cMillis);

    int getMaxEntries();

    void setMaxEntries(int cEntries);

    String getName();

    boolean isEnabled();

    void setEnabled(boolean fEnabled);

    void resetStats();

    long getHitCount();

    long getMissCount();

    int getHitRate();
}
