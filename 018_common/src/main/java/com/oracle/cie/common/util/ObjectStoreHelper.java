package com.oracle.cie.common.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Bulk operations on the object stores of ObjectStoreManager.
 */
public class ObjectStoreHelper {

    /**
     * Stores all properties of a properties file in the namespace, replacing existing keys.
     */
    public static void storeProperties(String namespace, String propertiesPath) throws IOException {
        // overwrite is true, so existing keys take the file's values. The path may also name a
        // class loader resource.
        ObjectStoreManager.loadNamespace(namespace, propertiesPath, true);
    }

    /**
     * Removes the key group from the namespace: the key itself and every key under it
     * ("group." prefix).
     */
    public static void clearKeyGroup(String namespace, String keyGroup) {
        IObjectStore store = ObjectStoreManager.getObjectStore(namespace);
        // Keys are gathered first and removed afterwards, so the store is not changed while its
        // key iterator runs. For example, group "a" removes "a" and "a.b" but not "ab".
        List<Object> keys = new ArrayList<Object>();
        for (Iterator it = store.keyIterator(); it.hasNext();) {
            Object key = it.next();
            if (key instanceof String
                && (key.equals(keyGroup) || ((String) key).startsWith(keyGroup + "."))) {
                keys.add(key);
            }
        }
        for (Object key : keys) store.removeObject(key);
    }
}
