/*
 * Exercises the portal cache provider over a real cache configuration inside one JVM. The provider
 * helper loads the shipped provider configuration, and named creates the backing cluster cache
 * under the provider's qualified name, so each test can wrap it with instantiateCacheImpl and
 * watch both the local tier and the backing cache. Calls that must reach other members stop with a
 * licence error in this setup; the tests use that to check what has already happened before the
 * stop. The flush agent is run through the invocation service to check it acts only on its own
 * scope.
 */
package com.tangosol.coherence.weblogic;

import static org.junit.Assert.*;

import com.bea.p13n.cache.Cache;
import com.bea.p13n.cache.CacheConfig;
import com.bea.p13n.cache.CacheFactory;
import com.tangosol.net.DefaultConfigurableCacheFactory;
import com.tangosol.net.InvocationObserver;
import com.tangosol.net.InvocationService;
import com.tangosol.net.Member;
import com.tangosol.net.NamedCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PortalCacheProviderTest {

    /**
     * The same loader is used for the factory lookup and for ensureCache in every test.
     */
    private final ClassLoader loader = getClass().getClassLoader();

    /** A provider configured from its shipped file, and a cache of it made over the shipped cache configuration. */
    private PortalCacheProvider provider() {
        PortalCacheProvider provider = new PortalCacheProvider();
        // setConfig accepts a configuration only once, which the second test relies on.
        provider.setConfig(DefaultConfigurableCacheFactory.loadConfig(PortalCacheProvider.PATH_PROVIDER_CONFIG));
        return provider;
    }

    private NamedCache named(PortalCacheProvider provider, String sName) {
        // The backing cache is created under the qualified name, as users becomes users:default,
        // which is the cache instantiateCacheImpl is given to wrap.
        return com.tangosol.net.CacheFactory.getCacheFactoryBuilder()
                .getConfigurableCacheFactory(PortalCacheProvider.PATH_CACHE_CONFIG, loader)
                .ensureCache(provider.getQualifiedCacheName(sName), loader);
    }

    @Test
    public void initAndGetCacheStopAtTheRefusedLicence() {
        // A bare provider with no configuration set.
        PortalCacheProvider provider = new PortalCacheProvider();
        try {
            provider.init();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("PortalCacheProvider: No licence"));
        }
        // Reloadable caches are still reported as supported after init has failed.
        assertTrue(provider.isReloadableCacheSupported());
        try {
            provider.getCache("users", new CacheConfig());
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("PortalCacheProvider: No licence"));
        }
    }

    @Test
    public void configIsTakenOnceAndNamesMustNotHoldTheSeparator() {
        PortalCacheProvider provider = provider();
        // The qualifier is appended after a colon and stripped again by getUnqualifiedCacheName; a
        // name already holding a colon is rejected with IllegalArgumentException.
        assertEquals("users:default", provider.getQualifiedCacheName("users"));
        assertEquals("users", provider.getUnqualifiedCacheName("users:default"));
        try {
            provider.getQualifiedCacheName("a:b");
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
            // Setting the configuration a second time, even the same object, throws
            // IllegalStateException.
            provider.setConfig(provider.getConfig());
            fail();
        } catch (IllegalStateException e) {
        }
    }

    @Test
    public void reloadableCacheStoresReadsExpiresAndReloads() throws Exception {
        PortalCacheProvider provider = provider();
        NamedCache named = named(provider, "pages");
        Cache cache = provider.instantiateCacheImpl("pages", named);
        assertTrue(cache instanceof PortalCacheProvider.ReloadableCacheImpl);
        // put returns the previous value, null for a new key, and the value is written through to
        // the backing cache.
        assertNull(cache.put("a", "1"));
        assertEquals("1", cache.get("a"));
        assertEquals("1", named.get("a"));

        List<Object> reloads = new ArrayList<>();
        // b expires after 50 ms and has a reloader that records name/key/old value and returns a
        // new value; c expires at the same time with no reloader.
        cache.put("b", "2", 50L, (name, key, old) -> {
            reloads.add(name + "/" + key + "/" + old);
            return "2'";
        });
        cache.put("c", "3", 50L);
        // Sleeping 120 ms leaves a margin past the 50 ms expiry before reading.
        Thread.sleep(120);
        // After expiry c reads as null, while b reads as the reloaded value, and the reloader was
        // called once with a null old value.
        assertNull(cache.get("c"));
        assertEquals("2'", cache.get("b"));
        assertEquals(Collections.singletonList("pages/b/null"), reloads);
        // An explicit reload passes the current value, here 2', as the old value.
        cache.reload("b");
        assertEquals("pages/b/2'", reloads.get(1));
        try {
            // Setting a reloader for a key that is not in the cache is rejected.
            cache.setReloader("missing", (n, k, o) -> null);
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void unserializableValueStaysInTheLocalTier() {
        PortalCacheProvider provider = provider();
        NamedCache named = named(provider, "sessions");
        Cache cache = provider.instantiateCacheImpl("sessions", named);
        // A plain Object is not serializable, so it is expected to stay only in the local tier
        // while the string also reaches the backing cache.
        Object value = new Object();
        cache.put("s", value);
        cache.put("t", "text");
        assertSame(value, cache.get("s"));
        assertFalse(named.containsKey("s"));
        // size and containsKey count local-only entries too: two keys, though the backing cache
        // holds only t.
        assertEquals(2, cache.size());
        assertTrue(cache.containsKey("s"));
        // Replacing the value with a serializable one writes it through to the backing cache.
        cache.put("s", "now serializable");
        assertEquals("now serializable", named.get("s"));
    }

    @Test
    public void flushAgentFlushesTheLocalTierOfItsScopeOnly() {
        PortalCacheProvider provider = provider();
        NamedCache named = named(provider, "flushed");
        Cache cache = provider.instantiateCacheImpl("flushed", named);
        // Registered with the portal CacheFactory, which is separate from the cluster CacheFactory
        // used by named.
        CacheFactory.register(cache);
        Object value = new Object();
        cache.put("local", value);
        cache.put("shared", "v");
        InvocationService service = (InvocationService) com.tangosol.net.CacheFactory.getCacheFactoryBuilder()
                .getConfigurableCacheFactory(PortalCacheProvider.PATH_CACHE_CONFIG, loader)
                .ensureService(PortalCacheProvider.INVOCATION_SERVICE_NAME);
        List<Object> results = new ArrayList<>();
        // Collects each member's result or failure in call order; the test expects exactly one
        // entry per execute.
        InvocationObserver observer = new InvocationObserver() {
            public void memberCompleted(Member member, Object oResult) {
                results.add(oResult);
            }

            public void memberFailed(Member member, Throwable e) {
                results.add(e);
            }

            public void invocationCompleted() {
            }
        };
        // An agent scoped to other does not touch this cache, which is scoped default, and returns
        // FALSE.
        service.execute(new PortalCacheProvider.FlushAgent("flushed", null, "other"), service.getInfo().getServiceMembers(), observer);
        assertSame(value, cache.get("local"));
        // With the matching scope the agent returns TRUE and clears the local tier: the local-only
        // value is gone, while shared still reads v through the backing cache.
        service.execute(new PortalCacheProvider.FlushAgent("flushed", null, "default"), service.getInfo().getServiceMembers(), observer);
        assertEquals(List.of(Boolean.FALSE, Boolean.TRUE), results);
        assertNull(cache.get("local"));
        assertEquals("v", cache.get("shared"));
    }

    @Test
    public void flushCacheAndReleaseCacheEmptyTheCache() {
        PortalCacheProvider provider = provider();
        NamedCache named = named(provider, "released");
        Cache cache = provider.instantiateCacheImpl("released", named);
        CacheFactory.register(cache);
        cache.put("k", "v");
        cache.put("l", new Object());
        try {
            // flushes here, then stops at the licence before telling other members
            provider.flushCache("released", "k");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("PortalCacheProvider: No licence"));
        }
        // The flush already removed k from the backing cache but left the local-only entry l.
        assertNull(named.get("k"));
        assertNotNull(cache.get("l"));
        // After releaseCache the cache is disabled, reads give null and size reports -1 rather
        // than 0.
        provider.releaseCache(cache);
        assertFalse(cache.isEnabled());
        assertNull(cache.get("l"));
        assertEquals(-1, cache.size());
    }
}
