// Stand-in for the cache product's map with per-entry expiry.
package com.tangosol.net.cache;

import java.util.Map;

public interface CacheMap extends Map {

    /** cMillis: 0 uses the cache's default expiry, a negative value never expires. */
    Object put(Object oKey, Object oValue, long cMillis);
}
