// Example of the portal server's part: loads a cache provider by class name, initialises it, then puts and reads one entry.
package com.bea.p13n.cache;

import com.bea.p13n.cache.spi.CacheProvider;

public class PortalCacheHostExample {

    /** args: provider class, cache name, key, value */
    public static void main(String[] args) throws Exception {
        CacheProvider provider = (CacheProvider) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        CacheFactory.setProvider(provider);
        try {
            provider.init();
            Cache cache = CacheFactory.getCache(args[1]);
            cache.put(args[2], args[3]);
            System.out.println(args[1] + "[" + args[2] + "] = " + cache.get(args[2]));
            provider.release();
        } catch (RuntimeException e) {
            System.out.println("Provider refused: " + e.getMessage());
        }
    }
}
