// Stand-in for the cache product's reflection helper.
package com.tangosol.util;

public class ClassHelper {

    /** The class name without its package, inner classes keeping their outer name. */
    public static String getSimpleName(Class clz) {
        String s = clz.getName();
        return s.substring(s.lastIndexOf('.') + 1);
    }
}
