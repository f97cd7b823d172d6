// Stand-in for the cache product's small-footprint map.
package com.tangosol.util;

import java.util.HashMap;

public class LiteMap extends HashMap {
}
