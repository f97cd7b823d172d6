package com.oracle.cie.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Hands out one object store per namespace, created on first use.
 */
public class ObjectStoreManager {

    public static final String DEFAULT_NAMESPACE = "public";

    /**
     * Plain HashMap, guarded by the synchronized getObjectStore.
     */
    private static final Map<String, IObjectStore> s_stores = new HashMap<String, IObjectStore>();
    /**
     * May be set to null, and then loadNamespace reads only files.
     */
    private static ClassLoader s_classLoader = ObjectStoreManager.class.getClassLoader();

    public static IObjectStore getObjectStore() {
        return getObjectStore(DEFAULT_NAMESPACE);
    }

    public static IObjectStore getObjectStore(String namespace) {
        return getObjectStore(namespace, null);
    }

    /**
     * @param backingNamespace namespace of the store that lookups fall back on when this one,
     *        on first creation, lacks a key; may be null
     */
    public static synchronized IObjectStore getObjectStore(String namespace, String backingNamespace) {
        IObjectStore store = s_stores.get(namespace);
        if (store == null) {
            // The backing store is fetched with no backing of its own, so the recursion goes only
            // one level deep. The backing namespace counts only when the store is first created;
            // later calls return the existing store unchanged.
            IObjectStore backing = backingNamespace == null ? null : getObjectStore(backingNamespace);
            store = new ObjectStore(namespace, backing);
            s_stores.put(namespace, store);
        }
        return store;
    }

    /**
     * The class loader used to find namespace files that are resources.
     */
    public static void setClassLoader(ClassLoader cl) {
        s_classLoader = cl;
    }

    /**
     * Loads properties into a namespace from a resource of the class loader or, failing that, a
     * file.
     *
     * @param overwrite true stores all keys, false only keys the namespace lacks
     */
    public static void loadNamespace(String namespace, String filename, boolean overwrite)
        throws FileNotFoundException {
        Properties props = new Properties();
        // A class loader resource wins over a file of the same name. When neither exists,
        // FileInputStream's FileNotFoundException propagates.
        InputStream is = s_classLoader == null ? null : s_classLoader.getResourceAsStream(filename);
        if (is == null) {
            is = new FileInputStream(new File(filename));
        }
        try {
            props.load(is);
        } catch (IOException e) {
            // A read error is rethrown as FileNotFoundException, keeping its cause, to fit the
            // declared throws clause.
            throw (FileNotFoundException) new FileNotFoundException(filename + ": " + e.getMessage()).initCause(e);
        } finally {
            try { is.close(); } catch (IOException ignore) { }
        }
        // The store is looked up without a backing namespace, so loading into an absent namespace
        // creates a store with no backing.
        IObjectStore store = getObjectStore(namespace);
        if (overwrite) store.storeAll(props);
        else store.storeNew(props);
    }
}
