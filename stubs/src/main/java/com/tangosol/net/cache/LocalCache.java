// Stand-in for the cache product's local cache: size-limited (least recently used entries go first) with entry expiry.
package com.tangosol.net.cache;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LocalCache extends AbstractMap implements CacheMap {

    private static class Entry {
        final Object value;
        final long expiresAt;

        Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final int m_cUnits;
    private final int m_cExpiryMillis;
    private final LinkedHashMap<Object, Entry> m_map = new LinkedHashMap<>(16, 0.75f, true);

    /** cUnits: the most entries kept; cExpiryMillis: default time to live, 0 for none. */
    public LocalCache(int cUnits, int cExpiryMillis) {
        m_cUnits = cUnits;
        m_cExpiryMillis = cExpiryMillis;
    }

    public synchronized Object put(Object oKey, Object oValue) {
        return put(oKey, oValue, 0L);
    }

    public synchronized Object put(Object oKey, Object oValue, long cMillis) {
        long cTtl = cMillis == 0 ? m_cExpiryMillis : cMillis;
        Object oOld = get(oKey);
        m_map.put(oKey, new Entry(oValue, cTtl > 0 ? System.currentTimeMillis() + cTtl : Long.MAX_VALUE));
        // Drops the least recently used entries only until the size is back to cUnits, whereas the
        // product's LocalCache by default picks entries to drop by a hybrid policy and prunes
        // further, down to its low-units mark.
        Iterator<Object> it = m_map.keySet().iterator();
        while (m_map.size() > m_cUnits && it.hasNext()) {
            it.next();
            it.remove();
        }
        return oOld;
    }

    public synchronized Object get(Object oKey) {
        Entry e = m_map.get(oKey);
        if (e == null)
            return null;
        if (e.expiresAt <= System.currentTimeMillis()) {
            m_map.remove(oKey);
            return null;
        }
        return e.value;
    }

    public synchronized boolean containsKey(Object oKey) {
        return get(oKey) != null;
    }

    public synchronized Object remove(Object oKey) {
        Object o = get(oKey);
        m_map.remove(oKey);
        return o;
    }

    public synchronized void clear() {
        m_map.clear();
    }

    public synchronized int size() {
        evict();
        return m_map.size();
    }

    public synchronized Set entrySet() {
        evict();
        return new AbstractSet() {
            public Iterator iterator() {
                synchronized (LocalCache.this) {
                    Iterator<Map.Entry<Object, Entry>> it = new ArrayList<>(m_map.entrySet()).iterator();
                    return new Iterator() {
                        Object oKey;

                        public boolean hasNext() {
                            return it.hasNext();
                        }

                        public Object next() {
                            Map.Entry<Object, Entry> e = it.next();
                            oKey = e.getKey();
                            return new SimpleEntry(oKey, e.getValue().value);
                        }

                        public void remove() {
                            LocalCache.this.remove(oKey);
                        }
                    };
                }
            }

            public int size() {
                return LocalCache.this.size();
            }
        };
    }

    private void evict() {
        long now = System.currentTimeMillis();
        m_map.values().removeIf(e -> e.expiresAt <= now);
    }
}
