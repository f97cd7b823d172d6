// Stand-in for the portal server's cache settings object (opaque to the providers here).
package com.bea.p13n.cache;

public class CacheConfig {
}
