package com.tangosol.coherence.weblogic;

import com.bea.p13n.cache.Cache;
import com.bea.p13n.cache.CacheConfig;
import com.bea.p13n.cache.CacheReloader;
import com.bea.p13n.cache.spi.CacheProvider;
import com.tangosol.io.ExternalizableLite;
import com.tangosol.license.CoherenceApplicationEdition;
import com.tangosol.net.AbstractInvocable;
import com.tangosol.net.CacheFactory;
import com.tangosol.net.CacheService;
import com.tangosol.net.ConfigurableCacheFactory;
import com.tangosol.net.DefaultConfigurableCacheFactory;
import com.tangosol.net.InvocationService;
import com.tangosol.net.NamedCache;
import com.tangosol.net.cache.CacheMap;
import com.tangosol.net.cache.LocalCache;
import com.tangosol.run.xml.SimpleDocument;
import com.tangosol.run.xml.XmlConfigurable;
import com.tangosol.run.xml.XmlElement;
import com.tangosol.util.Base;
import com.tangosol.util.ChainedMap;
import com.tangosol.util.ClassHelper;
import com.tangosol.util.ConcurrentMap;
import com.tangosol.util.Converter;
import com.tangosol.util.ConverterCollections;
import com.tangosol.util.ExternalizableHelper;
import com.tangosol.util.NullImplementation;
import com.tangosol.util.SegmentedConcurrentMap;
import com.tangosol.util.WrapperException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.Serializable;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
* A CacheProvider backed by the Coherence data grid, with optional local
* caching.
*/
public class PortalCacheProvider
        extends CacheProvider
        implements XmlConfigurable
    {
    /**
    * Return the configuration.
    *
    * @return the configuration
    */
    public synchronized XmlElement getConfig()
        {
        return m_xmlConfig;
        }

    /**
    * Set the configuration.
    *
    * @param xmlConfig  the configuration from the factory
    */
    public synchronized void setConfig(XmlElement xmlConfig)
        {
        // Configuration is accepted once per instance; a second call throws IllegalStateException.
        // A second init() on the same provider therefore fails here.
        if (m_xmlConfig == null)
            {
            // getSafeElement yields an empty element when the tag is absent. Missing flags default
            // to false, the separator to ":", and the service name to INVOCATION_SERVICE_NAME.
            m_fClusterOwned = xmlConfig.getSafeElement("cluster-owned")
                    .getBoolean();
            m_fEntrySetRealized = xmlConfig.getSafeElement("entry-set-realized")
                    .getBoolean();
            m_fReloadableCacheSupported = xmlConfig.getSafeElement(
                    "reloadable-cache-supported").getBoolean();
            m_sScopeSeparator = xmlConfig.getSafeElement("scope-separator")
                    .getString(":");
            m_sInvocationServiceName = xmlConfig.getSafeElement("invocation-service-name")
                    .getString(INVOCATION_SERVICE_NAME);

            m_xmlConfig = xmlConfig;
            }
        else
            {
            throw new IllegalStateException(
                    "Provider has already been configured.");
            }
        }

    /**
    * Return a human-readable description for this CacheProvider.
    *
    * @return a description for this CacheProvider
    */
    public String toString()
        {
        return new StringBuffer().append(ClassHelper.getSimpleName(getClass()))
                .append('{').append(getDescription()).append('}').toString();
        }


    // ----- individual properties ------------------------------------------

    /**
    * Return the unique id for this CacheProvider.
    *
    * @return the unique id for this CacheProvider
    */
    public String getProviderId()
        {
        return "com.tangosol.coherence.weblogic";
        }

    /**
    * Return a vendor name and version string for this CacheProvider.
    *
    * @return a vendor name and version string
    */
    public String getVendorInfo()
        {
        return CacheFactory.PRODUCT;
        }

    /**
    * Return a version string for this CacheProvider.
    *
    * @return a version string
    */
    public String getVersionString()
        {
        return "1.1";
        }

    /**
    * Obtain a human-friendly description of this CacheProvider's configuration
    * for debugging and logging messages.
    *
    * @return a description for this CacheProvider
    */
    protected String getDescription()
        {
        return new StringBuffer()
                .append("Vendor=").append(getVendorInfo())
                .append(", Version=").append(getVersionString())
                .append(", Id=").append(getProviderId())
                .append(", ScopeId=").append(getScopeIdentifier())
                .append(", ClusterOwned=").append(isClusterOwned())
                .append(", EntrySetRealized=").append(isEntrySetRealized())
                .append(", ReloadableCacheSupported=").append(isReloadableCacheSupported())
                .append(", ScopeSeparator=").append(getScopeSeparator())
                .append(", InvocationServiceName=").append(getInvocationServiceName())
                .toString();
        }


    // ----- CacheProvider interface ----------------------------------------

    /**
    * Initialize the Cache Provider.
    */
    public void init()
        {
        XmlElement xmlConfig;
        try
            {
            // attempt to read in the provider-specific configuration file
            xmlConfig = DefaultConfigurableCacheFactory.loadConfig(
                    PATH_PROVIDER_CONFIG);
            }
        catch (Exception e)
            {
            CacheFactory.log("Could not load PortalCacheProvider"
                    + " configuration file \"" + PATH_PROVIDER_CONFIG
                    + "\". Using default configuration.",
                    3);

            // An empty root element makes every setting in setConfig fall back to its default.
            xmlConfig = new SimpleDocument("portal-provider-config");
            }

        // initialize this CacheProvider via its configuration
        setConfig(xmlConfig);

        // ensure the local invocation service
        ensureInvocationService();

        CacheFactory.log("Initialized: " + toString(), 4);
        }

    /**
    * Free any resources held by this CacheProvider.
    */
    public void release()
        {
        CacheFactory.log("Releasing: " + this, 4);

        // A cluster-owned provider shuts down every clustered service in this JVM. Otherwise only
        // the cache factory it obtained is released.
        if (isClusterOwned())
            {
            // shutdown the local cluster Member
            CacheFactory.log("Shutting down all clustered services.",
                    4);
            CacheFactory.shutdown();
            }
        else
            {
            CacheFactory.getCacheFactoryBuilder().release(m_factory);
            }

        // Clearing the factory makes the next getConfigurableCacheFactory call rebuild it,
        // including the license check.
        m_factory = null;
        }

    /**
    * Get an instance of a Cache identified by the specified name. Two calls to
    * this method with the same cache-name will return the same Cache object
    * reference (if and only if the release method has not subsequently been
    * called on this CacheProvider).
    *
    * Note:
    * A cache may in fact represent multiple underlying NamedCaches, at the
    * cluster member, machine, or JVM (for instance, a LocalCache) level, or
    * any combination thereof. Therefore, the responsibility to make Cache
    * instances available to the e-business applications falls solely upon the
    * CacheProvider, and may be achieved using a local registry, where the
    * CacheProvider needs only to track the local or remote instances.
    *
    * @param sName    name of the Cache to return
    * @param config   an optional CacheConfig to use in a call to
    *                 <tt>CacheFactory.createCache(CacheConfig config)</tt>
    *                 if the implementation is not configured to load it from a
    *                 local file.  When the <tt>CacheFactory.getCache(String
    *                 name)</tt> is used, as will be the case for a remote
    *                 Cache, this CacheConfig should be made available to the
    *                 manager of that name.
    *
    * @return a Cache matching the specified name
    */
    public Cache getCache(String sName, CacheConfig config)
        {
        if (sName == null || sName.length() == 0)
            {
            throw new IllegalArgumentException("Illegal Cache name: " + sName);
            }

        // The registered name is scope-qualified, so providers with different scope identifiers
        // get separate NamedCaches for the same Cache name.
        Cache cache = instantiateCacheImpl(sName, getNamedCache(
                getQualifiedCacheName(sName)));
        CacheFactory.log("Created: " + cache, 4);
        return cache;
        }

    /**
    * Flush some or all of the contents of the named Cache, optionally if a key
    * value is specified, only that entry will be flushed.
    *
    * @param sName  the name of the Cache to flush, regardless of how it is
    *               located or constructed within this CacheProvider
    * @param oKey   if null, then flush the entire Cache (including all tiers);
    *               otherwise, flush the specified entry from the Cache
    */
    public void flushCache(String sName, Object oKey)
        {
        Base.azzert(sName != null);

        Cache cache = getCache(sName);
        // The flush runs here first, with the delegate included. Other members are then told to
        // flush only their own tiers.
        if (cache instanceof CacheImpl)
            {
            ((CacheImpl) cache).flush(oKey, true);
            }

        // A key that is not Serializable cannot travel inside the FlushAgent. Other members then
        // receive a null key, which flushes their whole local tier instead of one entry.
        if (oKey != null && !(oKey instanceof Serializable))
            {
            oKey = null;
            }

        // tell every other cluster member to flush its local cache
        InvocationService service = ensureInvocationService();
        Set setMembers = service.getInfo().getServiceMembers();
        // The service member set includes this member, so a size of 1 means nobody else needs to
        // be told.
        if (setMembers.size() > 1)  // at least one other member?
            {
            // This member is excluded because its cache was already flushed above.
            setMembers.remove(CacheFactory.ensureCluster().getLocalMember());
            // execute() with a null observer does not wait for, or collect, the other members'
            // results.
            service.execute(instantiateFlushAgent(sName, oKey), setMembers, null);
            }
        }

    /**
    * Release a Cache.
    *
    * @param cache the Cache to release
    */
    public void releaseCache(Cache cache)
        {
        if (cache instanceof CacheImpl)
            {
            ((CacheImpl) cache).release();
            CacheFactory.log("Released: " + cache, 4);
            }
        }


    // ----- implementation -------------------------------------------------

    /**
    * Convert the given cache name into a fully-qualified NamedCache name.
    *
    * @param sName the (unqualified) Cache name
    *
    * @return the fully-qualified Cache name
    *
    * @throws IllegalArgumentException if the given cache name is null or
    *         contains the scope-separator
    */
    protected String getQualifiedCacheName(String sName)
        {
        if (sName == null)
            {
            throw new IllegalArgumentException();
            }

        // A name containing the separator is rejected because getUnqualifiedCacheName splits at
        // the first separator. For example "users" with separator ":" and scope id "S" becomes
        // "users:S".
        String sSeparator = getScopeSeparator();
        if (sName.indexOf(sSeparator) > -1)
            {
            throw new IllegalArgumentException("A Cache name cannot contain "
                    + "\"" + sSeparator + "\": " + sName);
            }

        return new StringBuffer(sName).append(sSeparator)
                .append(getScopeIdentifier()).toString();
        }

    /**
    * Convert the given fully-qualified NamedCache name into an unqualified
    * Cache name.
    *
    * @param sName the fully-qualified NamedCache name
    *
    * @return the unqualified Cache name
    *
    * @throws IllegalArgumentException if the given cache name is null
    */
    protected String getUnqualifiedCacheName(String sName)
        {
        if (sName == null)
            {
            throw new IllegalArgumentException();
            }

        // The split is at the first separator; a name without one is returned as is. For example
        // "users:S" becomes "users".
        int i = sName.indexOf(getScopeSeparator());
        return i > -1 ? sName.substring(0, i) : sName;
        }

    /**
    * Ensure the local invocation service.
    *
    * @return the local invocation service
    */
    protected InvocationService ensureInvocationService()
        {
        InvocationService service = m_serviceInvocation;
        if (service == null)
            {
            // Lazily created and kept for the provider's lifetime. Its name comes from the
            // configuration, so setConfig must have run first.
            service = m_serviceInvocation = (InvocationService)
                    getConfigurableCacheFactory().ensureService(
                    getInvocationServiceName());
            // Incoming FlushAgents and keys are deserialized with the provider's class loader
            // rather than the calling thread's loader.
            service.setContextClassLoader(getClass().getClassLoader());
            }
        return service;
        }

    /**
    * Return true if the specified NamedCache is actually a LocalCache.
    *
    * @param cache the NamedCache
    *
    * @return true if the NamedCache is a LocalCache
    */
    protected static boolean isLocalCache(NamedCache cache)
        {
        CacheService service = cache.getCacheService();
        // A delegate counts as local when its service type is the string "LocalCache".
        return service.getInfo().getServiceType().equals("LocalCache");
        }

    /**
    * Determine if a Cache instance exists.
    *
    * @param sName  the Cache name to get
    *
    * @return the requested Cache, or null if such a Cache does not exist at
    * this CacheProvider
    */
    protected static Cache getCache(String sName)
        {
        // Returns null for names not registered with the portal cache factory. flushCache and
        // FlushAgent treat that as nothing to flush locally.
        if (com.bea.p13n.cache.CacheFactory.cacheExists(sName))
            {
            return com.bea.p13n.cache.CacheFactory.getCache(sName);
            }
        else
            {
            return null;
            }
        }

    /**
    * Return the ConfigurableCacheFactory.
    *
    * @return the ConfigurableCacheFactory
    */
    protected synchronized ConfigurableCacheFactory getConfigurableCacheFactory()
        {
        // Synchronized so the license check and factory creation happen once, even under
        // concurrent first use.
        ConfigurableCacheFactory factory = m_factory;
        if (factory == null)
            {
            // verify that we are correctly licensed to use this portal
            try
                {
                // Any RuntimeException from joining the cluster or from the edition check is
                // rethrown with a provider prefix. Only the message is kept.
                CacheFactory.getCluster();
                new CoherenceApplicationEdition();
                }
            catch (RuntimeException e)
                {
                throw new RuntimeException("PortalCacheProvider: " + e.getMessage());
                }

            // The factory is tied to both the portal cache configuration path and this class's
            // loader.
            factory = CacheFactory.getCacheFactoryBuilder().getConfigurableCacheFactory(
                    PATH_CACHE_CONFIG, getClass().getClassLoader());

            m_factory = factory;
            }

        return factory;
        }

    /**
    * Return a NamedCache instance of the given name.
    *
    * @param sName  the name of the NamedCache to return
    *
    * @return the NamedCache with the given name
    */
    protected NamedCache getNamedCache(String sName)
        {
        return getConfigurableCacheFactory().ensureCache(sName,
                getClass().getClassLoader());
        }

    /**
    * Place a key-value pair into the given cache.
    *
    * @param cache      the CacheMap to place the key-value pair into
    * @param oKey       the key to associate the value with
    * @param oValue     the value to cache
    * @param cMillis    the maximum age of the new entry, measured in
    *                   milliseconds, or 0 to specify no maximum age
    *
    * @return the old value associated with the value, or null if there was no
    * previous value
    */
    protected static Object put(CacheMap cache, Object oKey, Object oValue,
            long cMillis)
        {
        // An expiry of 0 means no maximum age, so the plain put is used directly.
        if (cMillis != 0)
            {
            try
                {
                // If the delegate cannot honour a per-entry expiry, it throws
                // UnsupportedOperationException. The value is then stored without an expiry
                // instead of failing.
                return cache.put(oKey, oValue, cMillis);
                }
            catch (UnsupportedOperationException e) {}
            }
        return cache.put(oKey, oValue);
        }

    /**
    * Place a key-value pair into the given cache without returning the
    * result of the operation.
    *
    * @param cache      the CacheMap to place the key-value pair into
    * @param oKey       the key to associate the value with
    * @param oValue     the value to cache
    * @param cMillis    the maximum age of the new entry, measured in
    *                   milliseconds, or 0 to specify no maximum age
    */
    protected static void putBlind(CacheMap cache, Object oKey, Object oValue,
            long cMillis)
        {
        if (cMillis != 0)
            {
            try
                {
                cache.put(oKey, oValue, cMillis);
                return;
                }
            catch (UnsupportedOperationException e) {}
            }
        // putAll returns nothing, so the previous value does not have to be fetched and returned.
        cache.putAll(Collections.singletonMap(oKey, oValue));
        }

    /**
    * Instantiate a CacheImpl instance.
    *
    * @param sName  the cache name
    * @param cache  the backing NamedCache
    *
    * @return a new CacheImpl instance
    */
    protected CacheImpl instantiateCacheImpl(String sName, NamedCache cache)
        {
        return isReloadableCacheSupported()
                ? new ReloadableCacheImpl(sName, cache)
                : new CacheImpl(sName, cache);
        }


    // ----- inner class: CacheImpl -----------------------------------------

    /**
    * This is the actual Cache implementation. The Coherence portion is backed
    * by a NamedCache. Optionally, this implementation may support local
    * caching only; this is useful for those portal applications that only run
    * in a single JVM anyway, or on occasions when near-caching or additional
    * near-caching is desired.
    */
    protected class CacheImpl
            implements Cache
        {
        /**
        * Construct a new CacheImpl instance.
        *
        * @param sName   the cache name
        * @param cache   the backing NamedCache
        */
        protected CacheImpl(String sName, NamedCache cache)
            {
            // Name and backing cache must be non-null. A new cache starts enabled, with no local
            // tier until a value fails to serialize.
            Base.azzert(sName != null);
            Base.azzert(cache != null);
            m_sName   = sName;
            m_cache   = cache;
            m_mapEntryInfo = instantiateEntryInfoMap();
            m_fEnabled = true;
            }


        // ----- Cache interface (reloader methods) -------------------------

        /**
        * Get an instance of a CacheReloader currently associated with the
        * Cache entry identified by the specified key for this Cache object.
        *
        * @param oKey   the key identifying the cache entry to get the
        *               assigned CacheReloader for
        *
        * @return the CacheReloader for the specified entry key; this may
        * return null if no CacheReloader has been associated with the
        * specified entry
        */
        public CacheReloader getReloader(Object oKey)
            {
            // A plain CacheImpl does not support reloaders. While enabled these calls throw
            // UnsupportedOperationException; while disabled they quietly do nothing.
            if (isEnabled())
                {
                throw new UnsupportedOperationException();
                }
            else
                {
                return null;
                }
            }

        /**
        * Associate a CacheReloader with the Cache entry identified by
        * the specified key for this Cache object.
        *
        * @param oKey       the key identifying the cache entry to associate
        *                   the CacheReloader with
        * @param reloader   the CacheReloader to associate with the specified
        *                   key
        */
        public void setReloader(Object oKey, CacheReloader reloader)
            {
            if (isEnabled())
                {
                throw new UnsupportedOperationException();
                }
            }

        /**
        * Remove the CacheReloader currently associated with the Cache
        * entry identified by the specified key for this Cache object.
        *
        * @param oKey   the key identifying the cache entry to remove the
        *               previously assigned CacheReloader from
        *
        * @return the removed CacheReloader; this may return null if no
        * CacheReloader has been associated with the specified entry
        */
        public CacheReloader unsetReloader(Object oKey)
            {
            if (isEnabled())
                {
                throw new UnsupportedOperationException();
                }
            else
                {
                return null;
                }
            }

        /**
        * Place a key-value pair into the cache.
        *
        * @param oKey     the key to associate the value with
        * @param oValue   the value to cache
        * @param reloader the CacheReloader to associate with the key, or null
        *                 to not associate a new CacheReloader
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        public Object put(Object oKey, Object oValue, CacheReloader reloader)
            {
            return put(oKey, oValue, 0L, reloader);
            }

        /**
        * Place a key-value pair into the cache.
        *
        * @param oKey       the key to associate the value with
        * @param oValue     the value to cache
        * @param cMillis    the maximum age of the new entry, measured in
        *                   milliseconds, or 0 to specify no maximum age
        * @param reloader   the CacheReloader to associate with the key, or null
        *                   to not associate a new CacheReloader
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        public Object put(Object oKey, Object oValue, long cMillis,
                CacheReloader reloader)
            {
            if (isEnabled())
                {
                throw new UnsupportedOperationException();
                }
            else
                {
                return null;
                }
            }

        /**
        * Reload the specified key.
        *
        * @param oKey   the key to reload
        */
        public void reload(Object oKey)
            {
            if (isEnabled())
                {
                throw new UnsupportedOperationException();
                }
            }

        // ----- Cache interface (data methods) -----------------------------

        /**
        * Place a key-value pair into the cache.
        *
        * @param oKey     the key to associate the value with
        * @param oValue   the value to cache
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        public Object put(Object oKey, Object oValue)
            {
            return put(oKey, oValue, 0L);
            }

        /**
        * Place a key-value pair into the cache.
        *
        * @param oKey       the key to associate the value with
        * @param oValue     the value to cache
        * @param cMillis    the maximum age of the new entry, measured in
        *                   milliseconds, or 0 to specify no maximum age
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        public Object put(Object oKey, Object oValue, long cMillis)
            {
            // Null keys and a disabled cache make put a no-op that returns null rather than
            // failing.
            if (!isEnabled() || oKey == null)
                {
                return null;
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            // A wait of -1 blocks until the lock is granted. Every write path locks the key in the
            // entry-info map, so EntryInfo changes and tier moves for one key run one at a time in
            // this JVM.
            mapEntryInfo.lock(oKey, -1);
            try
                {
                EntryInfo info = (EntryInfo) mapEntryInfo.get(oKey);
                return put(oKey, oValue, cMillis, info, false);
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }

        /**
        * Get the value for a key.
        *
        * @param oKey   the key to get a value for
        *
        * @return the value to use for the specified key, or null if there is
        * no value assigned
        */
        public Object get(Object oKey)
            {
            if (!isEnabled() || oKey == null)
                {
                return null;
                }

            LocalCache cacheLocal = getLocalCache();
            if (cacheLocal != null)
                {
                // Fast path without locking. A hit in the local tier wins over the clustered
                // cache.
                Object oValue = cacheLocal.get(oKey);
                if (oValue != null)
                    {
                    return oValue;
                    }
                }
            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            // A key with no EntryInfo was never stored locally by this JVM, so the lock is skipped
            // and the clustered cache answers directly.
            if (!mapEntryInfo.containsKey(oKey))
                {
                return getNamedCache().get(oKey);
                }
            // The lock is taken only after the containsKey test. The EntryInfo is then re-read
            // under the lock because it may have changed or vanished in between.
            mapEntryInfo.lock(oKey, -1);
            try
                {
                EntryInfo info = (EntryInfo) mapEntryInfo.get(oKey);
                if (info == null || !info.isLocal())
                    {
                    return getNamedCache().get(oKey);
                    }
                else
                    {
                    // The flag says local, but the LocalCache may have evicted or expired the
                    // value. In that case the flag is dropped and the clustered cache is read
                    // instead.
                    Object oValue = ensureLocalCache().get(oKey);
                    if (oValue == null)
                        {
                        info.setLocal(false);
                        compactEntryInfoMap(mapEntryInfo, oKey, info);
                        oValue = getNamedCache().get(oKey);
                        }
                    return oValue;
                    }
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }

        /**
        * Remove all of the key-value pairs from the cache.
        */
        public void clear()
            {
            if (isEnabled())
                {
                ConcurrentMap mapEntryInfo = getEntryInfoMap();
                NamedCache cache = getNamedCache();

                // LOCK_ALL blocks every per-key operation while the local tier, the entry-info map
                // and the clustered cache are cleared together.
                mapEntryInfo.lock(ConcurrentMap.LOCK_ALL, -1);
                try
                    {
                    LocalCache cacheLocal = getLocalCache();
                    if (cacheLocal != null)
                        {
                        cacheLocal.clear();
                        }
                    mapEntryInfo.clear();
                    cache.clear();
                    }
                finally
                    {
                    mapEntryInfo.unlock(ConcurrentMap.LOCK_ALL);
                    }
                }
            }

        /**
        * Remove a key-value pair from the cache.
        *
        * @param oKey   the key to remove the key-value pair for
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        public Object remove(Object oKey)
            {
            if (!isEnabled() || oKey == null)
                {
                return null;
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            NamedCache cache = getNamedCache();
            mapEntryInfo.lock(oKey, -1);
            try
                {
                LocalCache cacheLocal = getLocalCache();
                Object oLocal = cacheLocal == null ? null : cacheLocal.remove(oKey);
                mapEntryInfo.remove(oKey);
                Object oDelegate = cache.remove(oKey);
                // The local tier's value is preferred as the return value, since a key lives in
                // only one tier after a successful put. Both tiers and the EntryInfo are cleared
                // regardless.
                return oLocal == null ? oDelegate : oLocal;
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }

        /**
        * Determine the number of key-value pairs in the map.
        *
        * @return the number of key-value pairs
        */
        public int size()
            {
            if (!isEnabled())
                {
                return -1;
                }

            NamedCache cache = getNamedCache();
            LocalCache cacheLocal = getLocalCache();
            // The counts of the two tiers are summed. This holds because a locally stored key is
            // removed from the clustered cache first. Returns -1 when disabled.
            return cacheLocal == null
                    ? cache.size()
                    : cacheLocal.size() + cache.size();
            }

        /**
        * Return a set view of the keys contained in this cache.
        *
        * @return a set view of the keys contained in this cache
        */
        public Set keySet()
            {
            if (!isEnabled())
                {
                return NullImplementation.getSet();
                }

            NamedCache cache = getNamedCache();
            LocalCache cacheLocal = getLocalCache();
            if (cacheLocal == null)
                {
                return cache.keySet();
                }
            else
                {
                try
                    {
                    // The view lists the local tier first, then the clustered cache. A
                    // ConcurrentModificationException while it is built causes one retry holding
                    // the LocalCache's monitor; a second one propagates.
                    return new ChainedMap(cacheLocal, cache).keySet();
                    }
                catch (ConcurrentModificationException e)
                    {
                    synchronized (cacheLocal)
                        {
                        return new ChainedMap(cacheLocal, cache).keySet();
                        }
                    }
                }
            }

        /**
        * Return the set of key-value <tt>CacheEntry</tt> objects.
        *
        * @return the set of key-value pairs that represent the cache's view
        */
        public Set entrySet()
            {
            if (!isEnabled())
                {
                return NullImplementation.getSet();
                }

            NamedCache cache = getNamedCache();
            LocalCache cacheLocal = getLocalCache();

            Set set;
            // Despite the name, both branches return values, not Map.Entry objects. The realized
            // form is a HashSet copy, so equal values from different keys collapse into one
            // element.
            if (isEntrySetRealized())
                {
                if (cacheLocal == null)
                    {
                    set = new HashSet(cache.values());
                    }
                else
                    {
                    try
                        {
                        set = new HashSet(new ChainedMap(cacheLocal, cache)
                                .values());
                        }
                    catch (ConcurrentModificationException e)
                        {
                        synchronized (cacheLocal)
                            {
                            set = new HashSet(new ChainedMap(cacheLocal, cache)
                                    .values());
                            }
                        }
                    }
                }
            else
                {
                if (cacheLocal == null)
                    {
                    set = cache.entrySet();
                    }
                else
                    {
                    try
                        {
                        set = new ChainedMap(cacheLocal, cache).entrySet();
                        }
                    catch (ConcurrentModificationException e)
                        {
                        synchronized (cacheLocal)
                            {
                            set = new ChainedMap(cacheLocal, cache).entrySet();
                            }
                        }
                    }
                // The non-realized form is a live view that maps each entry to its value. It is
                // wrapped read-only, so the reverse converter is never needed for writes.
                set = ConverterCollections.getSet(set,
                    new Converter()
                        {
                        public Object convert(Object o)
                            {
                            return ((Map.Entry) o).getValue();
                            }
                        },
                    NullImplementation.getConverter());
                set = Collections.unmodifiableSet(set);
                }
            return set;
            }

        /**
        * Determine if a value is associated with the specified key.
        *
        * @param oKey   the key to check for
        *
        * @return true if a value is associated with the key
        */
        public boolean containsKey(Object oKey)
            {
            if (!isEnabled() || oKey == null)
                {
                return false;
                }

            NamedCache cache = getNamedCache();
            LocalCache cacheLocal = getLocalCache();
            return cacheLocal == null
                    ? cache.containsKey(oKey)
                    : cacheLocal.containsKey(oKey) || cache.containsKey(oKey);
            }


        // ----- Cache interface (property methods) -------------------------

        /**
        * {@inheritDoc}
        */
        public long getTtl()
            {
            // -1 is returned to mean the value is not tracked. The matching setters are no-ops.
            return -1;
            }

        /**
        * {@inheritDoc}
        */
        public void setTtl(long cMillis)
            {
            }

        /**
        * {@inheritDoc}
        */
        public int getMaxEntries()
            {
            return -1;
            }

        /**
        * {@inheritDoc}
         */
        public void setMaxEntries(int cEntries)
            {
            }

        /**
        * {@inheritDoc}
        */
        public String getName()
            {
            return m_sName;
            }

        /**
        * {@inheritDoc}
        */
        public boolean isEnabled()
            {
            // The cache also counts as disabled once its NamedCache is no longer active, for
            // example after release.
            return m_fEnabled && getNamedCache().isActive();
            }

        /**
        * {@inheritDoc}
        */
        public void setEnabled(boolean fEnabled)
            {
            if (m_fEnabled != fEnabled)
                {
                // Disabling flushes the local tiers first, and the delegate too when it is a
                // LocalCache. Data cached before disabling is not served after re-enabling.
                if (!fEnabled)
                    {
                    flush(null);
                    }
                m_fEnabled = fEnabled;
                }
            }

        /**
        * {@inheritDoc}
        */
        public void resetStats()
            {
            }

        /**
        * {@inheritDoc}
        */
        public long getHitCount()
            {
            // Statistics are not kept, so the hit and miss getters and the hit rate all report -1.
            return -1;
            }

        /**
        * {@inheritDoc}
        */
        public long getMissCount()
            {
            return -1;
            }

        /**
        * {@inheritDoc}
        */
        public int getHitRate()
            {
            return -1;
            }

        // ----- Object methods ---------------------------------------------

        /**
        * Return a human-readable description for this Cache.
        *
        * @return a description for this Cache
        */
        public String toString()
            {
            return new StringBuffer().append(ClassHelper.getSimpleName(getClass()))
                    .append('{').append(getDescription()).append('}').toString();
            }

        // ----- internal methods -------------------------------------------

        /**
        * Release this Cache.
        */
        protected void release()
            {
            // Release holds LOCK_ALL so no per-key operation can interleave with tearing down the
            // tiers. The NamedCache is released through CacheFactory last.
            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            mapEntryInfo.lock(ConcurrentMap.LOCK_ALL, -1);
            try
                {
                LocalCache cacheLocal = getLocalCache();
                if (cacheLocal != null)
                    {
                    cacheLocal.clear();
                    }
                mapEntryInfo.clear();
                // The logged-class set is cleared so serialization failures are reported again if
                // the cache is reused.
                getLocalClassSet().clear();
                CacheFactory.releaseCache(getNamedCache());
                }
            finally
                {
                mapEntryInfo.unlock(ConcurrentMap.LOCK_ALL);
                }
            }

        /**
        * Place a key-value pair into the cache.
        *
        * @param oKey      the key to associate the value with
        * @param oValue    the value to cache
        * @param cMillis   the maximum age of the new entry, measured in
        *                  milliseconds, or 0 to specify no maximum age
        * @param info      the EntryInfo data object, or null to not associate a
        *                  new EntryInfo
        * @param fBlind    if true, the put will not return the old value
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        protected Object put(Object oKey, Object oValue, long cMillis,
                EntryInfo info, boolean fBlind)
            {
            // Callers must already hold the entry-info lock for oKey. This method reads and
            // changes the key's EntryInfo without locking.
            NamedCache  cache        = getNamedCache();
            Map         mapEntryInfo = getEntryInfoMap();
            try
                {
                Object oValueOld;
                if (fBlind)
                    {
                    putBlind(cache, oKey, oValue, cMillis);
                    oValueOld = null;
                    }
                else
                    {
                    // The outer class name is needed here. CacheImpl declares its own put methods,
                    // which hide the static put(CacheMap, ...) from a simple-name call.
                    oValueOld = PortalCacheProvider.put(cache, oKey, oValue,
                            cMillis);
                    }

                // The delegate accepted the value, so any earlier local-only copy is now stale.
                // The flag is cleared, the EntryInfo is dropped if it holds nothing else, and the
                // local copy is removed.
                if (info != null && info.isLocal())
                    {
                    info.setLocal(false);
                    compactEntryInfoMap(mapEntryInfo, oKey, info);
                    LocalCache cacheLocal = getLocalCache();
                    if (cacheLocal != null)
                        {
                        cacheLocal.remove(oKey);
                        }
                    }

                return oValueOld;
                }
            catch (RuntimeException re)
                {
                boolean fFatal = true;
                // Only a NotSerializableException somewhere in the WrapperException chain makes
                // the failure non-fatal. The loop stops at the first cause that is not a
                // WrapperException, so any other failure, wrapped or not, is rethrown unchanged.
                for (Throwable t = re; t instanceof WrapperException; )
                    {
                    t = ((WrapperException) t).getOriginalException();
                    if (t instanceof NotSerializableException)
                        {
                        fFatal = false;
                        break;
                        }
                    }

                if (fFatal)
                    {
                    throw re;
                    }

                RuntimeException e = re;
                // The value could not be stored in the cluster, so an older clustered copy is
                // removed. Otherwise size, containsKey, keySet and other members would keep seeing
                // the stale value next to the local one.
                cache.remove(oKey);

                // store the value into the LocalCache,
                // note each class once (for logging)
                Set setClasses = getLocalClassSet();
                Class clz = oValue.getClass();
                // The class set is a plain HashSet shared by all keys, while the entry-info lock
                // only covers one key. Its monitor guards the check-then-add, so each class is
                // logged once even under concurrent puts.
                synchronized (setClasses)
                    {
                    if (!setClasses.contains(clz))
                        {
                        setClasses.add(clz);

                        StringBuffer sb = new StringBuffer()
                                .append("Failed to serialize a value of type "
                                + "\"").append(clz.getName()).append("\" "
                                + "while placing it in ")
                                .append(this).append(" with key \"")
                                .append(oKey).append("\".");

                        // The value's toString() is indented so a multi-line result stays readable
                        // inside the log entry.
                        sb.append("\nThe unserializable value toString(): "
                                + "\"")
                                .append(Base.indentString(oValue.toString(),
                                "    ", false)).append('"');

                        sb.append(".\nThe following exception occurred "
                                + "during its serialization: ")
                                .append(e).append('\n')
                                .append(Base.getStackTrace(e))
                                .append("\nThe unserializable value will "
                                + "be cached locally; ")
                                .append("however, the Cache should be "
                                + "reconfigured as a LocalCache.")
                                .append("\n(Future serialization exceptions for "
                                + "this class will not be reported.)");

                        CacheFactory.log(sb.toString(), CacheFactory.LOG_WARN);
                        }
                    }

                // The local flag must be recorded before the value goes into the LocalCache. get()
                // only looks there for keys whose EntryInfo says local.
                if (info == null)
                    {
                    info = instantiateEntryInfo(true);
                    mapEntryInfo.put(oKey, info);
                    }
                else
                    {
                    info.setLocal(true);
                    compactEntryInfoMap(mapEntryInfo, oKey, info);
                    }
                // The unserializable value now lives only in this JVM's LocalCache. It is
                // invisible to other members, and it is subject to that cache's size limit and
                // expiry.
                return ensureLocalCache().put(oKey, oValue, cMillis);
                }
            }

        /**
        * Flush some or all of the contents of this Cache.
        *
        * @param oKey   if null, then flush the entire Cache (including all tiers);
        *               otherwise, flush the specified entry from the Cache
        */
        protected void flush(Object oKey)
            {
            // The delegate is only cleared when it is itself a LocalCache, since that data is
            // private to this JVM. A clustered delegate is left alone; the member that sent the
            // flush has already cleared it.
            flush(oKey, PortalCacheProvider.isLocalCache(getNamedCache()));
            }

        /**
        * Flush some or all of the contents of this Cache.
        *
        * @param oKey          if null, then flush the entire Cache (including all
        *                      tiers); otherwise, flush the specified entry from the
        *                      Cache
        * @param fFlushDelegate  if true, also flush the delegate (NamedCache)
        */
        protected void flush(Object oKey, boolean fFlushDelegate)
            {
            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            NamedCache cache = getNamedCache();
            if (oKey == null)
                {
                mapEntryInfo.lock(ConcurrentMap.LOCK_ALL, -1);
                try
                    {
                    LocalCache cacheLocal = getLocalCache();
                    if (cacheLocal != null)
                        {
                        cacheLocal.clear();
                        }
                    // The entry-info map is cleared with the local tier, because local flags and
                    // reloaders would otherwise point at data that is gone.
                    mapEntryInfo.clear();
                    if (fFlushDelegate)
                        {
                        cache.clear();
                        }
                    }
                finally
                    {
                    mapEntryInfo.unlock(ConcurrentMap.LOCK_ALL);
                    }
                }
            else
                {
                mapEntryInfo.lock(oKey, -1);
                try
                    {
                    LocalCache cacheLocal = getLocalCache();
                    if (cacheLocal != null)
                        {
                        cacheLocal.remove(oKey);
                        }
                    // The entry's reloader and expiry are discarded along with its local copy.
                    mapEntryInfo.remove(oKey);
                    if (fFlushDelegate)
                        {
                        cache.remove(oKey);
                        }
                    }
                finally
                    {
                    mapEntryInfo.unlock(oKey);
                    }
                }
            }

        /**
        * Compact the specified entry info from the EntryInfo map.
        *
        * @param map    the EntryInfo map
        * @param oKey   the entry info key
        * @param info   the entry info
        *
        * @return true if the entry info was removed from the map
        */
        protected boolean compactEntryInfoMap(Map map, Object oKey,
                EntryInfo info)
            {
            // In the base class the local flag is the only state, so a non-local EntryInfo is
            // removed. The caller may still hold the object after removal.
            if (info != null && !info.isLocal())
                {
                map.remove(oKey);
                return true;
                }
            return false;
            }

        /**
        * Obtain a human-friendly description of this Cache's configuration
        * for debugging and logging messages.
        *
        * @return a description for this Cache
        */
        protected String getDescription()
            {
            return new StringBuffer()
                    .append("Name=").append(getName())
                    .append(", NamedCache=").append(getNamedCache())
                    .toString();
            }

        /**
        * Instantiate the entry info map.
        *
        * @return an entry info map
        */
        protected ConcurrentMap instantiateEntryInfoMap()
            {
            // A SegmentedConcurrentMap supplies both the per-entry data and the per-key and
            // LOCK_ALL locks used by the Cache methods.
            return new SegmentedConcurrentMap();
            }

        /**
        * Instantiate the Local Cache.
        *
        * @return a Local Cache
        */
        protected LocalCache instantiateLocalCache()
            {
            // A LocalCache limited to 100 units whose entries expire after 3600000 ms (60 min). A
            // put with expiry 0 uses this default.
            return new LocalCache(100, 3600000);
            }

        /**
        * Ensure the Local Cache.
        *
        * @return a Local Cache
        */
        protected LocalCache ensureLocalCache()
            {
            // Created lazily, only when a value first has to be kept locally. getLocalCache()
            // returns null until then, and callers check for that.
            LocalCache cache = m_cacheLocal;
            if (cache == null)
                {
                cache = m_cacheLocal = instantiateLocalCache();
                }
            return cache;
            }

        /**
        * Instantiate an EntryInfo object.
        *
        * @param fLocal  whether or not the entry is cached locally
        *
        * @return a new EntryInfo object
        */
        protected EntryInfo instantiateEntryInfo(boolean fLocal)
            {
            return new EntryInfo(fLocal);
            }


        // ----- inner class: EntryInfo -------------------------------------

        /**
        * An EntryInfo object contains all of the information which a Cache
        * needs to keep track of for each Cache entry separately.
        */
        protected class EntryInfo
            {
            /**
            * Construct an EntryInfo data object.
            *
            * @param fLocal  whether or not the entry is cached locally
            */
            protected EntryInfo(boolean fLocal)
                {
                m_fLocal = fLocal;
                }

            // ----- Object methods -----------------------------------------

            /**
            * Return a human-readable description for this EntryInfo.
            *
            * @return a description for this EntryInfo
            */
            public String toString()
                {
                return new StringBuffer()
                        .append(ClassHelper.getSimpleName(getClass()))
                        .append('{').append(getDescription())
                        .append('}').toString();
                }

            // ----- internal methods ---------------------------------------

            /**
            * Obtain a human-friendly description of this EntryInfo's
            * configuration for debugging and logging messages.
            *
            * @return a description for this EntryInfo
            */
            protected String getDescription()
                {
                return new StringBuffer()
                        .append("Local=").append(isLocal())
                        .toString();
                }

            /**
            * Return whether or not the corresponding entry is cached locally.
            *
            * @return true if the entry is cached locally
            */
            protected boolean isLocal()
                {
                return m_fLocal;
                }

            /**
            * Set whether or not the corresponding entry is cached locally.
            *
            * @param fLocal   true iff the corresponding entry is cached locally
            */
            protected void setLocal(boolean fLocal)
                {
                m_fLocal = fLocal;
                }

            // ----- data members -------------------------------------------

            /**
            * True if the corresponding entry is cached locally.
            */
            protected boolean m_fLocal;
            }


        // ----- accessors ------------------------------------------------

        /**
        * Return the PortalCacheProvider.
        *
        * @return the PortalCacheProvider
        */
        protected PortalCacheProvider getCacheProvider()
            {
            return PortalCacheProvider.this;
            }

        /**
        * Return the cache backing map.
        *
        * @return the cache backing map
        */
        protected NamedCache getNamedCache()
            {
            return m_cache;
            }

        /**
        * Return the entry info map.
        *
        * @return the entry info map
        */
        protected ConcurrentMap getEntryInfoMap()
            {
            return m_mapEntryInfo;
            }

        /**
        * Return the local Class set.
        *
        * @return the local Class set
        */
        protected Set getLocalClassSet()
            {
            return m_setLocalClass;
            }

        /**
        * Return the LocalCache.
        *
        * @return the LocalCache
        */
        protected LocalCache getLocalCache()
            {
            return m_cacheLocal;
            }

        // ----- data members ---------------------------------------------

        /**
        * This CacheImpl's logical name.
        */
        protected final String m_sName;

        /**
        * This CacheImpl's backing NamedCache map.
        */
        protected final NamedCache m_cache;

        /**
        * Maintains various CacheImpl information for each entry.
        */
        protected final ConcurrentMap m_mapEntryInfo;

        /**
        * A set of the classes that have failed to serialize locally.
        */
        protected final Set m_setLocalClass = new HashSet();

        /**
        * The LocalCache.
        */
        protected volatile LocalCache m_cacheLocal;

        /**
        * True if this CacheImpl is enabled.
        */
        protected volatile boolean m_fEnabled;
        }


    // ----- inner class: ReloadableCacheImpl -------------------------------

    /**
    * A subclass of CacheImpl that adds reloader support.
    */
    protected class ReloadableCacheImpl
            extends CacheImpl
        {
        /**
        * Construct a new ReloadableCacheImpl instance.
        *
        * @param sName   the cache name
        * @param cache   the backing NamedCache
        */
        protected ReloadableCacheImpl(String sName, NamedCache cache)
            {
            super(sName, cache);
            }


        // ----- Cache interface (reloader methods) -------------------------

        /**
        * Get an instance of a CacheReloader currently associated with the
        * Cache entry identified by the specified key for this Cache object.
        *
        * @param oKey   the key identifying the cache entry to get the
        *               assigned CacheReloader for
        *
        * @return the CacheReloader for the specified entry key; this may
        * return null if no CacheReloader has been associated with the
        * specified entry
        */
        public CacheReloader getReloader(Object oKey)
            {
            if (!isEnabled() || oKey == null)
                {
                return null;
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            mapEntryInfo.lock(oKey, -1);
            try
                {
                ReloadableEntryInfo info
                        = (ReloadableEntryInfo) mapEntryInfo.get(oKey);
                // An untracked key has no reloader, so null is returned.
                return info == null ? null : info.getCacheReloader();
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }

        /**
        * Associate a CacheReloader with the Cache entry identified by
        * the specified key for this Cache object.
        *
        * @param oKey       the key identifying the cache entry to associate
        *                   the CacheReloader with
        * @param reloader   the CacheReloader to associate with the specified
        *                   key
        */
        public void setReloader(Object oKey, CacheReloader reloader)
            {
            if (!isEnabled() || oKey == null)
                {
                return;
                }

            // setReloader only applies to keys already present in some tier, else
            // IllegalArgumentException. This check runs before the key's lock is taken.
            if (!containsKey(oKey))
                {
                throw new IllegalArgumentException("Key not in cache: " + oKey);
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            mapEntryInfo.lock(oKey, -1);
            try
                {
                ReloadableEntryInfo info
                        = (ReloadableEntryInfo) mapEntryInfo.get(oKey);
                if (info == null)
                    {
                    // A null reloader for an untracked key needs no EntryInfo, so nothing is
                    // stored.
                    if (reloader != null)
                        {
                        // A reloader attached without a put starts with no expiry and the local
                        // flag unset.
                        info = instantiateReloadableEntryInfo(false, reloader, 0);
                        mapEntryInfo.put(oKey, info);
                        }
                    }
                else
                    {
                    info.setCacheReloader(reloader);
                    compactEntryInfoMap(mapEntryInfo, oKey, info);
                    }
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }

        /**
        * Remove the CacheReloader currently associated with the Cache
        * entry identified by the specified key for this Cache object.
        *
        * @param oKey   the key identifying the cache entry to remove the
        *               previously assigned CacheReloader from
        *
        * @return the removed CacheReloader; this may return null if no
        * CacheReloader has been associated with the specified entry
        */
        public CacheReloader unsetReloader(Object oKey)
            {
            if (!isEnabled() || oKey == null)
                {
                return null;
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            mapEntryInfo.lock(oKey, -1);
            try
                {
                ReloadableEntryInfo info
                        = (ReloadableEntryInfo) mapEntryInfo.get(oKey);
                if (info == null)
                    {
                    return null;
                    }

                // The reloader is detached, and the EntryInfo is dropped if it now holds no expiry
                // or local flag.
                CacheReloader reloader = info.getCacheReloader();
                info.setCacheReloader(null);
                compactEntryInfoMap(mapEntryInfo, oKey, info);
                return reloader;
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }

        /**
        * Place a key-value pair into the cache.
        *
        * @param oKey       the key to associate the value with
        * @param oValue     the value to cache
        * @param cMillis    the maximum age of the new entry, measured in
        *                   milliseconds, or 0 to specify no maximum age
        * @param reloader   the CacheReloader to associate with the key, or null
        *                   to not associate a new CacheReloader
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        public Object put(Object oKey, Object oValue, long cMillis,
                CacheReloader reloader)
            {
            if (!isEnabled() || oKey == null)
                {
                return null;
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            mapEntryInfo.lock(oKey, -1);
            try
                {
                ReloadableEntryInfo info
                        = (ReloadableEntryInfo) mapEntryInfo.get(oKey);
                if (info == null)
                    {
                    // An EntryInfo is only created when there is something to remember: a reloader
                    // or a non-zero expiry delay.
                    if (reloader != null || cMillis != 0)
                        {
                        info = instantiateReloadableEntryInfo(false, reloader, cMillis);
                        mapEntryInfo.put(oKey, info);
                        }
                    }
                else
                    {
                    // An existing EntryInfo always takes the new reloader and expiry, even null
                    // and 0. It is then dropped if nothing remains to track.
                    info.setCacheReloader(reloader);
                    info.setExpiryDelay(cMillis);
                    compactEntryInfoMap(mapEntryInfo, oKey, info);
                    }

                return put(oKey, oValue, cMillis, info, false);
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }

        /**
        * Reload the specified key.
        *
        * @param oKey   the key to reload
        */
        public void reload(Object oKey)
            {
            if (!isEnabled() || oKey == null)
                {
                return;
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            NamedCache cache = getNamedCache();
            mapEntryInfo.lock(oKey, -1);
            try
                {
                ReloadableEntryInfo info
                        = (ReloadableEntryInfo) mapEntryInfo.get(oKey);

                LocalCache cacheLocal = getLocalCache();
                // The reloader is handed the current value from the tier that holds it: the
                // LocalCache for entries flagged local, otherwise the clustered cache.
                Object oValueOld =
                    (info != null) && (cacheLocal != null) && info.isLocal()
                    ? cacheLocal.get(oKey)
                    : cache.get(oKey);

                reload(oKey, oValueOld, info);
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }


        // ----- Cache interface (data methods) -----------------------------

        /**
        * Place a key-value pair into the cache.
        *
        * @param oKey       the key to associate the value with
        * @param oValue     the value to cache
        * @param cMillis    the maximum age of the new entry, measured in
        *                   milliseconds, or 0 to specify no maximum age
        *
        * @return the old value associated with the key, or null if there was
        * no previous value
        */
        public Object put(Object oKey, Object oValue, long cMillis)
            {
            // A plain put passes a null reloader, and the put below then replaces any existing
            // reloader and expiry with null and cMillis. So an ordinary put drops a previously set
            // reloader.
            return put(oKey, oValue, cMillis, null);
            }

        /**
        * Get the value for a key.
        *
        * @param oKey   the key to get a value for
        *
        * @return the value to use for the specified key, or null if there is
        * no value assigned
        */
        public Object get(Object oKey)
            {
            if (!isEnabled() || oKey == null)
                {
                return null;
                }

            ConcurrentMap mapEntryInfo = getEntryInfoMap();
            NamedCache cache = getNamedCache();
            mapEntryInfo.lock(oKey, -1);
            try
                {
                ReloadableEntryInfo info
                        = (ReloadableEntryInfo) mapEntryInfo.get(oKey);

                // Unlike the base class, the local tier is consulted only while holding the key's
                // lock and only for keys flagged local.
                if (info != null && info.isLocal())
                    {
                    Object oValue = ensureLocalCache().get(oKey);
                    if (oValue != null)
                        {
                        return oValue;
                        }
                    // The local copy is gone (for example evicted or expired), so the flag is
                    // cleared and the clustered cache is tried instead.
                    info.setLocal(false);
                    compactEntryInfoMap(mapEntryInfo, oKey, info);
                    }

                Object oValue = cache.get(oKey);
                if (oValue != null)
                    {
                    return oValue;
                    }

                // force a reload of the value
                CacheReloader reloader = info == null
                        ? null : info.getCacheReloader();
                if (reloader == null)
                    {
                    return null;
                    }

                // reload using a write lock to serialize reloads
                cache.lock(oKey, -1);
                try
                    {
                    // a reload may be in progress, recheck the cache
                    oValue = cache.get(oKey);
                    return oValue == null
                            ? reload(oKey, null, info)
                            : oValue;
                    }
                finally
                    {
                    cache.unlock(oKey);
                    }
                }
            finally
                {
                mapEntryInfo.unlock(oKey);
                }
            }


        // ----- miscellaneous internal methods -----------------------------

        /**
        * Reload the specified key.
        *
        * @param oKey       the key to reload
        * @param oValueOld  the old value (from the delegate cache)
        * @param info       the reloader info for this key
        *
        * @return the newly reloaded value
        */
        protected Object reload(Object oKey, Object oValueOld,
                ReloadableEntryInfo info)
            {
            CacheReloader reloader = info == null
                    ? null : info.getCacheReloader();
            if (reloader == null)
                {
                return null;
                }

            Object oValueNew = reloader.reload(getName(), oKey, oValueOld);
            // info is non-null here, because a null info returned above via the null reloader.
            long cMillis = info.getExpiryDelay();
            // A null reload result removes the entry only if there was an old value. remove() also
            // drops the EntryInfo, which discards the reloader for that key.
            if (oValueNew == null)
                {
                if (oValueOld != null)
                    {
                    // This remove() re-enters the key's lock, which the calling thread already
                    // holds.
                    remove(oKey);
                    }
                }
            else
                {
                // A blind put is used because the old value is already known. The stored expiry
                // delay is reused, and info's local flag is cleared if the value now fits in the
                // delegate.
                put(oKey, oValueNew, cMillis, info, true);
                }
            return oValueNew;
            }

        /**
        * Compact the specified reloader info from the EntryInfo map.
        *
        * @param map    the EntryInfo map
        * @param oKey   the entry info key
        * @param info   the entry info
        *
        * @return true if the entry info was removed from the map
        */
        protected boolean compactEntryInfoMap(Map map, Object oKey,
                EntryInfo info)
            {
            // The map only ever holds ReloadableEntryInfo in this class, because
            // instantiateEntryInfo is overridden. That is why this cast and the casts in the
            // reloader methods hold.
            ReloadableEntryInfo infoReloadable = (ReloadableEntryInfo) info;
            // Entry info is kept while it carries a reloader, a non-zero expiry or the local flag.
            // Once all three are empty it is removed to keep the map small.
            if (infoReloadable != null
                    && infoReloadable.getCacheReloader() == null
                    && infoReloadable.getExpiryDelay() == 0
                    && !infoReloadable.isLocal())
                {
                map.remove(oKey);
                return true;
                }
            return false;
            }

        /**
        * Instantiate a reloadable entry info.
        *
        * @param fLocal   true iff the value is local
        *
        * @return a new ReloadableEntryInfo object
        */
        protected EntryInfo instantiateEntryInfo(boolean fLocal)
            {
            return new ReloadableEntryInfo(fLocal);
            }

        /**
        * Instantiate a reloadable entry info.
        *
        * @param fLocal     true iff the value is local
        * @param reloader   the CacheReloader for the entry
        * @param cMillis    the expiry delay for the entry
        *
        * @return a new ReloadableEntryInfo object
        */
        protected ReloadableEntryInfo instantiateReloadableEntryInfo(boolean fLocal,
                CacheReloader reloader, long cMillis)
            {
            return new ReloadableEntryInfo(fLocal, reloader, cMillis);
            }


        // ----- inner class: ReloadableEntryInfo ---------------------------

        /**
        * An extended EntryInfo object which includes CacheReloader info.
        */
        protected class ReloadableEntryInfo
                extends EntryInfo
            {
            /**
            * Construct an EntryInfo data object.
            *
            * @param fLocal  whether or not the entry is cached locally
            */
            protected ReloadableEntryInfo(boolean fLocal)
                {
                super(fLocal);
                }

            /**
            * Construct an EntryInfo data object.
            *
            * @param fLocal     whether or not the entry is cached locally
            * @param reloader   the CacheReloader used to reload the entry,
            *                   or null for no reloader
            * @param cMillis    the maximum age of the entry, measured in
            *                   milliseconds, or 0 for no maximum age
            */
            protected ReloadableEntryInfo(boolean fLocal, CacheReloader reloader,
                    long cMillis)
                {
                super(fLocal);
                m_reloader     = reloader;
                m_cExpiryDelay = cMillis;
                }

            // ----- internal methods ---------------------------------------

            /**
            * Get the entry CacheReloader (if any).
            *
            * @return the entry CacheReloader or null
            */
            protected CacheReloader getCacheReloader()
                {
                return m_reloader;
                }

            /**
            * Set the entry CacheReloader, or null if there is no reloader.
            *
            * @param reloader   the CacheReloader for the entry
            */
            protected void setCacheReloader(CacheReloader reloader)
                {
                m_reloader = reloader;
                }

            /**
            * Get the expiry delay for the entry.
            *
            * @return the expiry delay in milliseconds, or 0 for no maximum age
            */
            protected long getExpiryDelay()
                {
                return m_cExpiryDelay;
                }

            /**
            * Set the expiry delay for the entry.
            *
            * @param cMillis  the maximum age of the entry, measured in
            *                 milliseconds, or 0 to specify no maximum age
            */
            protected void setExpiryDelay(long cMillis)
                {
                m_cExpiryDelay = cMillis;
                }

            // ----- data members -------------------------------------------

            /**
            * The CacheReloader used to reload the entry, or null for no
            * reloader.
            */
            protected CacheReloader m_reloader;

            /**
            * The maximum age of the entry, measured in milliseconds, or 0 for
            * no maximum age.
            */
            protected long m_cExpiryDelay;
            }
        }


    // ----- Flush Agent ----------------------------------------------------

    /**
    * Instantiate a FlushAgent.
    *
    * @param sName  the cache name
    * @param oKey   the key to flush, or null if the entire cache is being
    *               flushed
    *
    * @return a FlushAgent instance
    */
    protected FlushAgent instantiateFlushAgent(String sName, Object oKey)
        {
        return new FlushAgent(sName, oKey, getScopeIdentifier());
        }

    /**
    * Custom agent used for sending invalidation messages across the grid.
    */
    public static class FlushAgent
            extends AbstractInvocable
            implements ExternalizableLite
        {
        /**
        * Default constructor required for deserialization.
        */
        public FlushAgent()
            {
            }

        /**
        * Constructor used when FlushAgent is created on the sending side.
        */
        protected FlushAgent(String sName, Object oKey, String sScopeId)
            {
            // Name and scope id must be non-null on the sending side. A null key is allowed and
            // means flush the whole cache.
            Base.azzert(sName != null);
            Base.azzert(sScopeId != null);
            m_sName   = sName;
            m_oKey    = oKey;
            m_sScopeId = sScopeId;
            }

        // ----- Invocable interface --------------------------------------

        /**
        * Initialize this Invocable with the Service in which it is running.
        *
        * @param service  the InvocationService in which this Invocable is
        *                 running
        */
        public void init(InvocationService service)
            {
            // ignored
            }

        /**
        * RemoteInvocation run method.
        */
        public void run()
            {
            boolean fResult = false;

            // locate the Cache
            Cache cache = getCache(getCacheName());
            // Only CacheImpl instances created by a PortalCacheProvider can be flushed. Any other
            // Cache registered under this name is ignored.
            if (cache instanceof CacheImpl)
                {
                CacheImpl cacheImpl = (CacheImpl) cache;

                PortalCacheProvider provider = cacheImpl.getCacheProvider();
                // Only a cache of the same portal scope is flushed. A provider with another scope
                // identifier may register a Cache under the same unqualified name.
                if (m_sScopeId.equals(provider.getScopeIdentifier()))
                    {
                    // flush the local tiers of the Cache
                    cacheImpl.flush(getKey());
                    fResult = true;
                    }
                }
            // TRUE only when a matching CacheImpl in the same scope was found and flushed. An
            // unknown name, a foreign Cache type or a different scope all yield FALSE.
            setResult(fResult ? Boolean.TRUE : Boolean.FALSE);
            }

        // ----- ExternalizableLite interface -----------------------------

        /**
        * Deserialize the FlushAgent object.
        *
        * @param in  the stream to read data from in order to restore the
        *            object
        *
        * @exception IOException if an I/O exception occurs
        */
        public void readExternal(DataInput in)
                throws IOException
            {
            // Fields must be read in exactly the order writeExternal writes them: name, key, scope
            // id.
            m_sName    = ExternalizableHelper.readSafeUTF(in);
            m_oKey     = ExternalizableHelper.readObject(in);
            m_sScopeId = ExternalizableHelper.readSafeUTF(in);
            }

        /**
        * Serialize the FlushAgent object.
        *
        *  @param out the stream to write the object to
        *
        * @exception IOException if an I/O exception occurs
        */
        public void writeExternal(DataOutput out)
                throws IOException
            {
            // Field order here must match readExternal.
            ExternalizableHelper.writeSafeUTF(out, m_sName);
            ExternalizableHelper.writeObject(out, m_oKey);
            ExternalizableHelper.writeSafeUTF(out, m_sScopeId);
            }


        // ----- Object methods -------------------------------------------

        /**
        * Return a human-readable description for this FlushAgent.
        *
        * @return a description for this FlushAgent
        */
        public String toString()
            {
            return new StringBuffer()
                    .append(ClassHelper.getSimpleName(getClass()))
                    .append('{').append(getDescription())
                    .append('}').toString();
            }


        // ----- internal methods -----------------------------------------

        /**
        * Obtain a human-friendly description of this FlushAgent for debugging
        * and logging messages.
        *
        * @return a description for this FlushAgent
        */
        protected String getDescription()
            {
            return new StringBuffer()
                    .append("CacheName=").append(getCacheName())
                    .append(", Key=").append(getKey())
                    .append(", ScopeId=").append(getScopeIdentifier())
                    .toString();
            }

        /**
        * Return the name of the Cache to flush.
        *
        * @return the name of the Cache to flush
        */
        protected String getCacheName()
            {
            return m_sName;
            }

        /**
        * Return the key of the entry to flush from the Cache.
        *
        * @return the key of the entry to flush from the Cache
        */
        protected Object getKey()
            {
            return m_oKey;
            }

        /**
        * Return the scope identifier for this FlushAgent.
        *
        * @return the scope identifier for this FlushAgent
        */
        protected Object getScopeIdentifier()
            {
            return m_sScopeId;
            }


        // ----- data members ---------------------------------------------

        /**
        * The name of the Cache to flush.
        */
        protected String m_sName;

        /**
        * The key of the entry to flush from the Cache.
        */
        protected Object m_oKey;

        /**
        * The identifier of the portal scope to which this FlushAgent belongs.
        */
        protected String m_sScopeId;
        }


    // ----- interface -- these accessors do not need to be synchronized ----

    /**
    * Return true if this CacheProvider is part of a cluster Member.
    *
    * @return true if this CacheProvider is part of a cluster Member
    */
    protected boolean isClusterOwned()
        {
        return m_fClusterOwned;
        }

    /**
    * Return true if the returned map of the entrySet() operation should
    * be a realized Map.
    *
    * @return true if the returned map of the entrySet() operation should
    *              be a realized Map
    */
    protected boolean isEntrySetRealized()
        {
        return m_fEntrySetRealized;
        }

    /**
    * Return true if reloadable caches should be created.
    *
    * @return true if reloadable caches should be created
    */
    protected boolean isReloadableCacheSupported()
        {
        return m_fReloadableCacheSupported;
        }

    /**
    * Return the Cache name scope separator.
    *
    * @return the Cache name scope separator
    */
    protected String getScopeSeparator()
        {
        return m_sScopeSeparator;
        }

    /**
    * Return the invocation service name.
    *
    * @return the invocation service name
    */
    protected String getInvocationServiceName()
        {
        return m_sInvocationServiceName;
        }


    // ----- data members ---------------------------------------------------

    /**
    * The provider configuration XML.
    */
    protected XmlElement m_xmlConfig;

    /**
    * True if this PortalCacheProvider is part of a cluster Member.
    */
    protected boolean m_fClusterOwned;

    /**
    * True if the returned map of the entrySet() operation should
    * be a realized Map.
    */
    protected boolean m_fEntrySetRealized;

    /**
    * True if reloadable caches should be created.
    */
    protected boolean m_fReloadableCacheSupported;

    /**
    * The Cache name scope separator.
    */
    protected String m_sScopeSeparator;

    /**
    * The invocation service name.
    */
    protected String m_sInvocationServiceName;

    /**
    * The portal local (non-clustered) InvocationService.
    */
    protected InvocationService m_serviceInvocation;

    /**
    * The ConfigurableCacheFactory.
    */
    protected ConfigurableCacheFactory m_factory;


    // ----- constants ------------------------------------------------------

    /**
    * The path to this CacheProvider's configuration file.
    */
    public static final String PATH_PROVIDER_CONFIG = "config/portal-provider-config.xml";

    /**
    * The path to the cache configuration file.
    */
    public static final String PATH_CACHE_CONFIG = "config/portal-cache-config.xml";

    /**
    * The default invocation service name.
    */
    public static final String INVOCATION_SERVICE_NAME = "PortalInvocationService";
    }
