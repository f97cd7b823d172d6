// Stand-in for the cache product's configurable cache factory: reads a cache configuration and runs its
// local, distributed (values kept serialized) and invocation schemes in this process.
package com.tangosol.net;

import com.tangosol.net.cache.CacheLoader;
import com.tangosol.net.cache.LocalCache;
import com.tangosol.net.cache.ReadWriteBackingMap;
import com.tangosol.run.xml.SimpleDocument;
import com.tangosol.run.xml.SimpleElement;
import com.tangosol.run.xml.XmlDocument;
import com.tangosol.run.xml.XmlElement;
import com.tangosol.util.BinaryEntry;
import com.tangosol.util.ConcurrentMap;
import com.tangosol.util.ExternalizableHelper;
import com.tangosol.util.Filter;
import com.tangosol.util.SegmentedConcurrentMap;
import com.tangosol.util.WrapperException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Every cache of this factory lives in this JVM, and each holds its entries in its own LocalCache.
 * After release, a later ensureCache for the same name builds a new, empty cache, whereas
 * Coherence distributed data outlives a released handle. Each factory registers itself in a weak
 * set so that CacheFactory.shutdown can dispose of all of them.
 */
public class DefaultConfigurableCacheFactory implements ConfigurableCacheFactory {

    private static final Set<DefaultConfigurableCacheFactory> ALL =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private final XmlElement m_xmlConfig;
    private final ClassLoader m_loader;
    private final Map<String, Svc> m_mapService = new HashMap<>();
    private final Map<String, Cache> m_mapCache = new HashMap<>();

    public DefaultConfigurableCacheFactory(XmlElement xmlConfig, ClassLoader loader) {
        m_xmlConfig = xmlConfig;
        m_loader = loader;
        ALL.add(this);
    }

    /** Reads the XML from the class path or, failing that, the file system. */
    public static XmlDocument loadConfig(String sPath) {
        try {
            InputStream in = DefaultConfigurableCacheFactory.class.getClassLoader().getResourceAsStream(sPath);
            if (in == null)
                in = Files.newInputStream(new File(sPath).toPath());
            try (InputStream is = in) {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
                SimpleDocument doc = new SimpleDocument(root.getTagName());
                copyChildren(root, doc);
                return doc;
            }
        } catch (Exception e) {
            throw new WrapperException(e);
        }
    }

    /**
     * Only element names and the text of elements without child elements are copied; attributes
     * are dropped, whereas Coherence's own XML model keeps them.
     */
    private static void copyChildren(Element from, SimpleElement to) {
        for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                boolean fLeaf = true;
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                    fLeaf &= !(c instanceof Element);
                SimpleElement child = new SimpleElement(e.getTagName(), fLeaf ? e.getTextContent() : "");
                copyChildren(e, child);
                to.getElementList().add(child);
            }
        }
    }

    public synchronized Service ensureService(String sServiceName) {
        for (Object o : m_xmlConfig.getSafeElement("caching-schemes").getElementList()) {
            XmlElement xml = (XmlElement) o;
            if (sServiceName.equals(xml.getSafeElement("service-name").getString(null)))
                return service(sServiceName, typeOf(xml));
        }
        throw new IllegalArgumentException("No scheme for service " + sServiceName);
    }

    public synchronized NamedCache ensureCache(String sCacheName, ClassLoader loader) {
        Cache cache = m_mapCache.get(sCacheName);
        if (cache != null && cache.isActive())
            return cache;
        XmlElement xmlScheme = schemeFor(sCacheName);
        String sType = typeOf(xmlScheme);
        Svc svc = service(xmlScheme.getSafeElement("service-name").getString(sType), sType);
        cache = new Cache(sCacheName, svc,
                Integer.parseInt(xmlScheme.getSafeElement("high-units").getString("0")),
                Integer.parseInt(xmlScheme.getSafeElement("expiry-delay").getString("0")),
                loader(xmlScheme.getSafeElement("cachestore-scheme").getSafeElement("class-name").getString(null)));
        m_mapCache.put(sCacheName, cache);
        return cache;
    }

    /**
     * The first mapping in document order that matches, exactly or by a prefix ending in an
     * asterisk, decides the scheme; Coherence lets an exact cache name win over a wildcard.
     */
    private XmlElement schemeFor(String sCacheName) {
        String sScheme = null;
        for (Object o : m_xmlConfig.getSafeElement("caching-scheme-mapping").getElementList()) {
            XmlElement xml = (XmlElement) o;
            String sPattern = xml.getSafeElement("cache-name").getString("");
            if (sPattern.equals(sCacheName)
                    || sPattern.endsWith("*") && sCacheName.startsWith(sPattern.substring(0, sPattern.length() - 1))) {
                sScheme = xml.getSafeElement("scheme-name").getString(null);
                break;
            }
        }
        for (Object o : m_xmlConfig.getSafeElement("caching-schemes").getElementList()) {
            XmlElement xml = (XmlElement) o;
            if (sScheme != null && sScheme.equals(xml.getSafeElement("scheme-name").getString(null)))
                return xml;
        }
        throw new IllegalArgumentException("No scheme is mapped to cache " + sCacheName);
    }

    private CacheLoader loader(String sClass) {
        if (sClass == null)
            return null;
        try {
            return (CacheLoader) Class.forName(sClass, true, m_loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new WrapperException(e);
        }
    }

    /**
     * Only local, distributed and invocation schemes are accepted; any other, such as near or
     * replicated, throws here, though Coherence supports them.
     */
    private static String typeOf(XmlElement xmlScheme) {
        switch (xmlScheme.getName()) {
        case "local-scheme":
            return "LocalCache";
        case "distributed-scheme":
            return "DistributedCache";
        case "invocation-scheme":
            return "Invocation";
        default:
            throw new IllegalArgumentException("Unsupported scheme " + xmlScheme.getName());
        }
    }

    private Svc service(String sName, String sType) {
        return m_mapService.computeIfAbsent(sName, n -> new Svc(n, sType, m_loader));
    }

    synchronized void dispose() {
        for (Cache cache : new ArrayList<>(m_mapCache.values()))
            cache.release();
        m_mapCache.clear();
        m_mapService.clear();
        ALL.remove(this);
    }

    static void disposeAll() {
        List<DefaultConfigurableCacheFactory> list;
        synchronized (ALL) {
            list = new ArrayList<>(ALL);
        }
        for (DefaultConfigurableCacheFactory factory : list)
            factory.dispose();
    }

    /** A service of this member: cache services hold caches, the invocation service runs tasks here. */
    static class Svc implements CacheService, InvocationService, ServiceInfo {
        private final String m_sName;
        private final String m_sType;
        private ClassLoader m_loader;

        Svc(String sName, String sType, ClassLoader loader) {
            m_sName = sName;
            m_sType = sType;
            m_loader = loader;
        }

        public ServiceInfo getInfo() {
            return this;
        }

        public String getServiceName() {
            return m_sName;
        }

        public String getServiceType() {
            return m_sType;
        }

        public Set getServiceMembers() {
            return new HashSet<>(Collections.singleton(CacheFactory.ensureCluster().getLocalMember()));
        }

        public void setContextClassLoader(ClassLoader loader) {
            m_loader = loader;
        }

        public ClassLoader getContextClassLoader() {
            return m_loader;
        }

        /** The task travels serialized, as it would to another member, and runs on the calling thread. */
        public void execute(Invocable task, Set setMembers, InvocationObserver observer) {
            // In Coherence, execute returns at once and the task runs on service threads. Here it
            // runs to completion before execute returns, and with no observer its exception
            // reaches the caller. Members other than the local one are skipped without any
            // observer callback.
            Member local = CacheFactory.ensureCluster().getLocalMember();
            for (Object member : setMembers) {
                if (member != local)
                    continue;
                Thread thread = Thread.currentThread();
                ClassLoader loaderPrev = thread.getContextClassLoader();
                thread.setContextClassLoader(m_loader);
                try {
                    Invocable copy = (Invocable) fromBytes(toBytes(task));
                    copy.init(this);
                    copy.run();
                    if (observer != null)
                        observer.memberCompleted(local, copy.getResult());
                } catch (RuntimeException e) {
                    if (observer == null)
                        throw e;
                    observer.memberFailed(local, e);
                } finally {
                    thread.setContextClassLoader(loaderPrev);
                }
            }
            if (observer != null)
                observer.invocationCompleted();
        }
    }

    static byte[] toBytes(Object o) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ExternalizableHelper.writeObject(new DataOutputStream(bytes), o);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new WrapperException(e);
        }
    }

    static Object fromBytes(byte[] ab) {
        try {
            return ExternalizableHelper.readObject(new DataInputStream(new ByteArrayInputStream(ab)));
        } catch (IOException e) {
            throw new WrapperException(e);
        }
    }

    /**
     * A named cache; a distributed one keeps its values serialized, as its storage members would. With a
     * cachestore-scheme its backing map reads through (and writes through) the configured CacheLoader.
     * Entry processors run here under the key's lock, after a serialization round trip.
     */
    static class Cache extends AbstractMap implements NamedCache {
        private final String m_sName;
        private final Svc m_service;
        private final boolean m_fSerial;
        private final LocalCache m_store;
        private final Map m_mapView;
        private final Map m_mapBacking;
        private final SegmentedConcurrentMap m_locks = new SegmentedConcurrentMap();
        private volatile boolean m_fActive = true;

        Cache(String sName, Svc service, int cUnits, int cExpiry, CacheLoader loader) {
            m_sName = sName;
            m_service = service;
            m_fSerial = !"LocalCache".equals(service.getServiceType());
            m_store = new LocalCache(cUnits > 0 ? cUnits : Integer.MAX_VALUE, cExpiry);
            m_mapView = new AbstractMap() {
                public Object get(Object oKey) {
                    return out(m_store.get(oKey));
                }

                public Object put(Object oKey, Object oValue) {
                    return out(m_store.put(oKey, in(oValue)));
                }

                public Object remove(Object oKey) {
                    return out(m_store.remove(oKey));
                }

                public boolean containsKey(Object oKey) {
                    return m_store.containsKey(oKey);
                }

                public Set entrySet() {
                    return new AbstractSet() {
                        public Iterator iterator() {
                            Iterator it = m_store.entrySet().iterator();
                            return new Iterator() {
                                public boolean hasNext() {
                                    return it.hasNext();
                                }

                                public Object next() {
                                    Map.Entry e = (Map.Entry) it.next();
                                    return new SimpleEntry(e.getKey(), out(e.getValue()));
                                }

                                public void remove() {
                                    it.remove();
                                }
                            };
                        }

                        public int size() {
                            return m_store.size();
                        }
                    };
                }
            };
            m_mapBacking = loader == null ? m_mapView : new ReadWriteBackingMap(m_mapView, loader);
        }

        public String getCacheName() {
            return m_sName;
        }

        public CacheService getCacheService() {
            return m_service;
        }

        public boolean isActive() {
            return m_fActive;
        }

        public void release() {
            m_fActive = false;
        }

        private Object in(Object o) {
            return m_fSerial && o != null ? toBytes(o) : o;
        }

        private Object out(Object o) {
            return m_fSerial && o != null ? fromBytes((byte[]) o) : o;
        }

        public Object get(Object oKey) {
            return m_mapBacking.get(oKey);
        }

        public Object put(Object oKey, Object oValue) {
            return m_mapBacking.put(oKey, oValue);
        }

        public Object put(Object oKey, Object oValue, long cMillis) {
            // With a cachestore configured, the per-call expiry is dropped and the entry goes
            // through the plain put.
            return m_mapBacking == m_mapView ? out(m_store.put(oKey, in(oValue), cMillis)) : put(oKey, oValue);
        }

        public Object remove(Object oKey) {
            return m_mapBacking.remove(oKey);
        }

        public boolean containsKey(Object oKey) {
            return m_store.containsKey(oKey);
        }

        public int size() {
            return m_store.size();
        }

        public void clear() {
            m_store.clear();
        }

        public Set entrySet() {
            return m_mapView.entrySet();
        }

        public boolean lock(Object oKey, long cWait) {
            return m_locks.lock(oKey, cWait);
        }

        public boolean unlock(Object oKey) {
            return m_locks.unlock(oKey);
        }

        /** A null key gives an entry that is not present, for a processor that inspects the cache itself. */
        public Object invoke(Object oKey, EntryProcessor processor) {
            // Processors take the same locks as lock(), so they wait while another thread holds
            // the key explicitly, and a null key locks the whole cache. In Coherence, explicit
            // locks do not block entry processors, and invokeAll below does not lock the entire
            // cache.
            Object oLock = oKey == null ? ConcurrentMap.LOCK_ALL : oKey;
            lock(oLock, -1);
            try {
                Entry entry = new Entry(oKey);
                Object oResult = ((EntryProcessor) fromBytes(toBytes(processor))).process(entry);
                entry.commit();
                return fromBytes(toBytes(oResult));
            } finally {
                unlock(oLock);
            }
        }

        public Map invokeAll(Filter filter, EntryProcessor processor) {
            lock(ConcurrentMap.LOCK_ALL, -1);
            try {
                Set<Entry> setEntries = new LinkedHashSet<>();
                for (Object oKey : new ArrayList<>(m_store.keySet())) {
                    Entry entry = new Entry(oKey);
                    if (filter.evaluate(entry))
                        setEntries.add(entry);
                }
                Map mapResult = ((EntryProcessor) fromBytes(toBytes(processor))).processAll(setEntries);
                for (Entry entry : setEntries)
                    entry.commit();
                return (Map) fromBytes(toBytes(new HashMap(mapResult)));
            } finally {
                unlock(ConcurrentMap.LOCK_ALL);
            }
        }

        public String toString() {
            return "NamedCache{Name=" + m_sName + ", Service=" + m_service.getServiceName() + "}";
        }

        /** An entry as a storage member sees it; changes reach the cache on commit. */
        class Entry implements BinaryEntry {
            private final Object m_oKey;
            private final Object m_oOriginal;
            private Object m_oValue;
            private boolean m_fPresent;
            private boolean m_fChanged;

            Entry(Object oKey) {
                m_oKey = oKey;
                m_oOriginal = oKey == null ? null : m_mapBacking.get(oKey);
                m_fPresent = m_oOriginal != null;
                m_oValue = m_fPresent ? m_mapView.get(oKey) : null;
            }

            public Object getKey() {
                return m_oKey;
            }

            public Object getValue() {
                return m_oValue;
            }

            public Object getOriginalValue() {
                return m_oOriginal;
            }

            /**
             * Keys and values in this backing map are deserialized objects, not the binary form
             * that a Coherence storage member exposes.
             */
            public Map getBackingMap() {
                return m_mapBacking;
            }

            public boolean isPresent() {
                return m_fPresent;
            }

            public Object setValue(Object oValue) {
                Object oOld = m_oValue;
                setValue(oValue, false);
                return oOld;
            }

            public void setValue(Object oValue, boolean fSynthetic) {
                m_oValue = oValue;
                m_fPresent = true;
                m_fChanged = true;
            }

            public void remove(boolean fSynthetic) {
                m_oValue = null;
                m_fPresent = false;
                m_fChanged = true;
            }

            void commit() {
                if (!m_fChanged)
                    return;
                if (m_fPresent)
                    m_mapBacking.put(m_oKey, m_oValue);
                else
                    m_mapBacking.remove(m_oKey);
            }
        }
    }
}
