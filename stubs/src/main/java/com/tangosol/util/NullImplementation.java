// Stand-in for the cache product's null objects: an empty set and a pass-through converter.
package com.tangosol.util;

import java.util.Collections;
import java.util.Set;

public class NullImplementation {

    public static Set getSet() {
        return Collections.EMPTY_SET;
    }

    public static Converter getConverter() {
        return o -> o;
    }
}
