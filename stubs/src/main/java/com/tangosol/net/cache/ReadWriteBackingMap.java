// Stand-in for the cache product's backing map that reads through a CacheLoader and writes through a CacheStore.
package com.tangosol.net.cache;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class ReadWriteBackingMap extends AbstractMap {

    private final Map m_mapInternal;
    private final CacheLoader m_loader;

    public ReadWriteBackingMap(Map mapInternal, CacheLoader loader) {
        m_mapInternal = mapInternal;
        m_loader = loader;
    }

    public StoreWrapper getCacheStore() {
        return new StoreWrapper();
    }

    /** Wraps the configured loader or store. */
    public class StoreWrapper {
        public CacheLoader getStore() {
            return m_loader;
        }
    }

    public Object get(Object oKey) {
        Object o = m_mapInternal.get(oKey);
        if (o == null && oKey != null) {
            o = m_loader.load(oKey);
            if (o != null)
                m_mapInternal.put(oKey, o);
        }
        return o;
    }

    public boolean containsKey(Object oKey) {
        return get(oKey) != null;
    }

    public Object put(Object oKey, Object oValue) {
        // Every put writes through at once; the library's map can instead queue writes behind.
        if (m_loader instanceof CacheStore)
            ((CacheStore) m_loader).store(oKey, oValue);
        return m_mapInternal.put(oKey, oValue);
    }

    public Object remove(Object oKey) {
        if (m_loader instanceof CacheStore)
            ((CacheStore) m_loader).erase(oKey);
        return m_mapInternal.remove(oKey);
    }

    public Set entrySet() {
        return m_mapInternal.entrySet();
    }
}
