/*
 * Gives tasks one object that forwards each call to a shared service. Object-store calls go to
 * ObjectStoreManager, workflow properties and configuration go to the controller proxy, and
 * localized strings go to ResourceBundleManager. Each store overload has a form without a
 * namespace, which uses getObjectStore(), and a form that names a namespace. The only instance
 * state is the proxy, so stored objects and the locale are shared through those static managers
 * rather than through this object.
 */
package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.common.util.PublishedMessage;
import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardConfiguration;
import com.oracle.cie.wizard.tasks.TaskContext;

import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.Map;

/**
 * Provides the default task context.  This class basically exposes
 * ObjectStore and ControllerProxy methods that can be used by tasks.  Note
 * that the object store has multiple internal namespaces.
 */
class DefaultTaskContext implements TaskContext {

    /** 
     * Registers the wizard tasks resource bundle.
     */
    static {
        // Runs once when the class initializes, before any context exists, so wizard task strings
        // can be looked up under the "wizard" bundle name.
        ResourceBundleManager.manageBundle(
                "wizard", 
                "resources/wizard/wizard_tasks");
    }
    
    /**
     * The controller proxy object.
     */
    protected ControllerProxy _proxy;
    
    /**
     * Constructs a default task context with the supplied context.
     * 
     * @param proxy The controller proxy.
     */
    DefaultTaskContext(ControllerProxy proxy) {
        // Every configuration and workflow-property method forwards through this proxy.
        _proxy = proxy;
    }
    
    /**
     * {@inheritDoc}
     */
    public WizardConfiguration getConfiguration() {
        return _proxy.getConfiguration();
    }
    
    /**
     * {@inheritDoc}
     */
    public String getWorkflowProperty(String name) {
        // Workflow properties live in the controller, not in the object store.
        return _proxy.getWorkflowProperty(name);
    }

    /**
     * {@inheritDoc}
     */
    public void setWorkflowProperty(String name, String value) {
        // SetTaskHelper passes null here to clear a workflow value, and this method forwards that
        // null unchanged.
        _proxy.setWorkflowProperty(name, value);
    }

    /**
     * {@inheritDoc}
     */
    public Object storeObject(Object key, Object value) {
        // The overloads without a namespace use the store returned by getObjectStore() with no
        // argument.
        return ObjectStoreManager.getObjectStore().storeObject(key, value);
    }

    /**
     * {@inheritDoc}
     */
    public Object storeObject(String namespace, Object key, Object value) {
        return ObjectStoreManager.getObjectStore(namespace).
            storeObject(key, value);
    }

    /**
     * {@inheritDoc}
     */
    public void storeAll(Map<?, ?> keyvaluepairs) {
        ObjectStoreManager.getObjectStore().storeAll(keyvaluepairs);
    }
    
    /**
     * {@inheritDoc}
     */
    public void storeAll(String namespace, Map<?, ?> keyvaluepairs) {
        ObjectStoreManager.getObjectStore(namespace).storeAll(keyvaluepairs);
    }
    
    /**
     * {@inheritDoc}
     */
    public void storeAll(String filename) throws FileNotFoundException {
        // Forwards a null namespace, so loading a file takes the same path as the namespaced form.
        storeAll(null, filename);
    }
    
    /**
     * {@inheritDoc}
     */
    public void storeAll(String namespace, String filename)
            throws FileNotFoundException {
        // The filename is checked before the manager is called, so a null filename raises
        // IllegalArgumentException rather than reaching loadNamespace.
        if (filename == null) {
            throw new IllegalArgumentException("Filename must be non-null!");
        }

        // storeAll and storeNew differ only in this flag: true here, false in storeNew.
        ObjectStoreManager.loadNamespace(namespace, filename, true);
    }
    
    /**
     * {@inheritDoc}
     */
    public void storeNew(Map<?, ?> keyvaluepairs) {
        ObjectStoreManager.getObjectStore().storeNew(keyvaluepairs);
    }
    
    /**
     * {@inheritDoc}
     */
    public void storeNew(String namespace, Map<?, ?> keyvaluepairs) {
        ObjectStoreManager.getObjectStore(namespace).storeNew(keyvaluepairs);
    }
    
    /**
     * {@inheritDoc}
     */
    public void storeNew(String filename) throws FileNotFoundException {
        storeNew(null, filename);
    }
    
    /**
     * {@inheritDoc}
     */
    public void storeNew(String namespace, String filename)
            throws FileNotFoundException {
        if (filename == null) {
            throw new IllegalArgumentException("Filename must be non-null!");
        }

        ObjectStoreManager.loadNamespace(namespace, filename, false);
    }
    
    /**
     * {@inheritDoc}
     */
    public Object retrieveObject(Object key) {
        return ObjectStoreManager.getObjectStore().retrieveObject(key);
    }

    /**
     * {@inheritDoc}
     */
    public Object retrieveObject(String namespace, Object key) {
        // CheckFileAttributesEvaluator reads its check type and filename through this method, then
        // removes them with removeObject.
        return ObjectStoreManager.getObjectStore(namespace).
            retrieveObject(key);
    }

    /**
     * {@inheritDoc}
     */
    public Object removeObject(Object key) {
        return ObjectStoreManager.getObjectStore().removeObject(key);
    }

    /**
     * {@inheritDoc}
     */
    public Object removeObject(String namespace, Object key) {
        return ObjectStoreManager.getObjectStore(namespace).removeObject(key);
    }

    /**
     * {@inheritDoc}
     */
    public String getString(String key) {
        return ObjectStoreManager.getObjectStore().getString(key);
    }

    /**
     * {@inheritDoc}
     */
    public String getString(String namespace, String key) {
        return ObjectStoreManager.getObjectStore(namespace).getString(key);
    }

    /**
     * {@inheritDoc}
     */
    public String substitute(String text) {
        return ObjectStoreManager.getObjectStore().substitute(text);
    }

    /**
     * {@inheritDoc}
     */
    public String substitute(String namespace, String text) {
        return ObjectStoreManager.getObjectStore(namespace).substitute(text);
    }
    
    /**
     * {@inheritDoc}
     */
    public void setLocale(Locale locale) {
        // Sets both the bundle locale and the JVM default, so later localized lookups and
        // Locale.getDefault callers, such as the help provider, agree.
        ResourceBundleManager.setLocale(locale);
        Locale.setDefault(locale);
    }
    
    /**
     * {@inheritDoc}
     */
    public Locale getLocale() {
        // Read from the bundle manager rather than from Locale.getDefault, so the two can differ
        // if the default is changed elsewhere.
        return ResourceBundleManager.getLocale();
    }
    
    /**
     * {@inheritDoc}
     */
    public String getI18nString(String key) {
        String value = ResourceBundleManager.getString(key);
        // A missing key becomes "", so callers never receive null but cannot tell a missing key
        // from an empty value.
        return value == null ? "" : value;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getI18nString(String namespace, String key) {
        String value = ResourceBundleManager.getString(namespace, key);
        return value == null ? "" : value;
    }

    /**
     * {@inheritDoc}
     */
    public PublishedMessage getPublishedMessage(
            String code, Object... causeParams) {
        return ResourceBundleManager.getPublishedMessage(code, causeParams);
    }

    /**
     * {@inheritDoc}
     */
    public PublishedMessage getPublishedMessage(
            String namespace, String code, Object... causeParams) {
        return ResourceBundleManager.
            getPublishedMessage(namespace, code, causeParams);
    }
    
    /**
     * {@inheritDoc}
     */
    public String i18nSubstitute(String text) {
        // Substitutes values from resource bundles, unlike substitute, which uses the object
        // store.
        return ResourceBundleManager.substitute(text);
    }
    
    /**
     * {@inheritDoc}
     */
    public String i18nSubstitute(String namespace, String text) {
        return ResourceBundleManager.substitute(namespace, text);
    }
    
    /**
     * {@inheritDoc}
     */
    public String subI18nString(String key) {
        String value = ResourceBundleManager.getString(key);
        // Resolves the bundle string, then fills its placeholders from the object store with no
        // namespace.
        return value == null ? "" : substitute(value);
    }
    
    /**
     * {@inheritDoc}
     */
    public String subI18nString(String namespace, String key) {
        String value = ResourceBundleManager.getString(namespace, key);
        // The same namespace selects both the bundle string and the object store that fills it.
        // SetTaskHelper's rs_subst type resolves attributes through this method.
        return value == null ? "" : substitute(namespace, value);
    }
}
