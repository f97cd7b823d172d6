// Stand-in for the cache product's two-map view: entries of the first map hide those of the second with the same key.
package com.tangosol.util;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ChainedMap extends AbstractMap {

    private final Map m_map1;
    private final Map m_map2;

    public ChainedMap(Map map1, Map map2) {
        m_map1 = map1;
        m_map2 = map2;
    }

    public Set entrySet() {
        Map map = new LinkedHashMap(m_map2);
        map.putAll(m_map1);
        return map.entrySet();
    }
}
