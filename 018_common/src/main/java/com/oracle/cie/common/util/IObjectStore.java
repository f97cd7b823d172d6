/*
 * Declares a store of variables under one namespace: objects are stored, looked up and removed by
 * key, maps are stored in bulk, and strings have their delimited variables replaced by stored
 * values.
 */
package com.oracle.cie.common.util;

import java.util.Iterator;
import java.util.Map;

/**
 * A namespaced store of variables with delimited-variable substitution.
 */
public interface IObjectStore {
    String getNamespace();
    String substitute(String var);
    String substitute(String var, String startDelim, String endDelim);
    String substitute(String var, String startDelim, String endDelim, boolean preserveUnresolvedVariables);
    String getString(String key);
    String getString(String key, boolean forceValidating);
    Object removeObject(Object key);
    Object retrieveObject(Object key);
    Object storeObject(Object key, Object value);
    void storeAll(Map map);
    /**
     * ObjectStoreManager.loadNamespace calls storeAll when overwriting and storeNew when keeping
     * existing keys.
     */
    void storeNew(Map map);
    boolean isThreadSafe();
    void setSelf(Object obj);
    Iterator keyIterator();
    void setValidating(boolean validate);
}
