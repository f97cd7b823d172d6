package com.oracle.cie.wizard.tasks;

import com.oracle.cie.common.util.PublishedMessage;
import com.oracle.cie.wizard.WizardConfiguration;

import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.Map;

/**
 * A Task is given a TaskContext at the time it is configured and executed.
 * This TaskContext gives tasks controlled access to the store of shared 
 * information between the controller and the tasks.
 */
public interface TaskContext
{
    /**
     * Namespace constant. Fields in an interface are implicitly public, static and final, so this
     * is a compile-time constant that using classes copy into their own code; changing the text
     * means recompiling every class that refers to it. It can be passed to any method here that
     * takes a namespace, such as storeObject, retrieveObject, removeObject, storeAll, storeNew or
     * substitute, to use that scope instead of the controller default. Any task whose entry
     * reports the same namespace string shares the same scope.
     */
    String WIZARD_NAMESPACE = "wizard";
    
    /**
     * Get the configuration for the current wizard.
     *
     * @return The wizard configuration.
     */
    WizardConfiguration getConfiguration();

    /**
     * Get the value of a named Workflow property.
     *
     * @param name The workflow property name.
     * @return The property value.
     */
    String getWorkflowProperty(String name);

    /**
     * Set a named Workflow property
     *
     * Note: This is intended for internal use only.
     *
     * @param name The workflow property name.
     * @param value The property value.
     */
    void setWorkflowProperty(String name, String value);
    
    /**
     * Stores an object in the object store.
     *
     * The controller default namespace is used to scope the store operation [namespace:key].
     * 
     * @param key The object key.
     * @param object The object to store.
     * @return Previous value associated with specified key, or null if there was no mapping for the key.
     */
    Object storeObject(Object key, Object object);

    /**
     * Stores an object in the object store.
     * 
     * The object will be stored using the scope [namespace:key].
     *
     * @param namespace The object namespace.
     * @param key The object key.
     * @param object The object to store.
     * @return Previous value associated with specified key, or null if there was no mapping for the key.
     *
     */
    Object storeObject(String namespace, Object key, Object object);

    /**
     * Stores all objects in the specified mapping into the object store.
     *
     * The default namespace is used to scope the objects [namespace:key]
     * 
     * @param defaults Mapping of objects to store.
     */
    void storeAll(Map<?,?> defaults);

    /**
     * Stores all objects in the specified mapping into the object store.
     *
     * All objects will be stored using the scope [namespace:key].
     * 
     * @param namespace The object namespace.
     * @param defaults Mapping of objects to store.
     */
    void storeAll(String namespace, Map<?,?> defaults);

    /**
     * Loads a set of property defaults from a file and stores them into the
     * object store.
     *
     * The controller default namespace is used to scope the store operation [namespace:key].
     *
     * @param filename Properties file containing property values 
     *      to store into the object store.
     * @throws FileNotFoundException
     */
    void storeAll(String filename) throws FileNotFoundException;

    /**
     * Loads a set of property defaults from a file and stores them into the
     * object store.
     *
     * The stored objects will be scoped using the specified namespace.
     *
     * @param namespace The object namespace.
     * @param filename Properties file containing property values 
     *      to store into the object store.
     * @throws FileNotFoundException if the file does not exist
     */
    void storeAll(String namespace, String filename) throws FileNotFoundException;

    /**
     * Adds objects stored in the specified mapping if they do not already exist
     * in the object store.
     *
     * All objects will be stored using the scope [namespace:key]
     *
     * @param defaults Mapping of objects to store.
     */
    void storeNew(Map<?,?> defaults);

    /**
     * Stores all objects in the specified mapping if they do not already exist
     * within the object store.
     *
     * The objects will be stored using the scope [namespace:key]
     *
     * @param namespace The object namespace to store.
     * @param defaults The objects to store, if all of them are not already present
     *              in the object store.
     */
    void storeNew(String namespace, Map<?,?> defaults);

    /**
     * Loads a set of property defaults from a file and store them into the
     * object store if they do not already exist in the object store.
     * 
     * The controller default namespace is used to scope the store operation [namespace:key].
     *
     * @param filename Properties file containing property values 
     *      to store into the object store if they do not they exist 
     *      in the object store. 
     * @throws FileNotFoundException
     */
    void storeNew(String filename) throws FileNotFoundException;
    
    /**
     * Loads a set of property defaults from a file and stores them into the
     * object store, if they do not yet exist there.
     *
     * The stored objects will be scoped using the specified namespace.
     * 
     * @param namespace The object namespace.
     * @param filename Properties file containing property values 
     *      to store into the object store if they do not they exist 
     *      in the object store. 
     * @throws FileNotFoundException
     */
    void storeNew(String namespace, String filename) throws FileNotFoundException;
    
    /**
     * Retrieve an object from the object store.
     *
     * The controller default namespace is used to scope the retrieve operation [namespace:key].
     * 
     * @param objectKey The object key 
     *      that can be used to locate the object in the object store.
     * @return The object associated with the key, or null 
     *      if this key does not have an existing mapping.  
     */
    Object retrieveObject(Object objectKey);
    
    /**
     * Retrieve an object from the object store.
     *
     * The stored objects will be scoped using the specified namespace.
     * 
     * @param namespace The object namespace.
     * @param objectKey The object key 
     *      that can be used to locate the object in the object store.
     * @return The object associated with the key, or null 
     *      if this key does not have an existing mapping.
     */
    Object retrieveObject(String namespace, Object objectKey);

    /**
     * Remove an object from the object store.
     *
     * The controller default namespace is used to scope the remove operation.
     * 
     * @param objectKey The object key 
     *      that can be used to locate the object in the object store.
     * @return Value of previously stored value, or null if no mapping existed. 
     */
    Object removeObject(Object objectKey);
    
    /**
     * Remove an object from the object store.
     * 
     * The stored objects will be scoped using the specified namespace.
     *
     * @param namespace The object namespace.
     * @param objectKey The object key 
     *      that can be used to locate the object in the object store.
     * @return Value of previously stored value, or null if no mapping existed. 
     */
    Object removeObject(String namespace, Object objectKey);

    /**
     * Get the value for a key from the system properties first then the
     * ResourceStore
     *
     * @param key The key to retrieve a value for.
     * @return The value
     */
    String getString(String key);

    /**
     * Get the value for a key from the system properties first then the
     * ResourceStore
     *
     * @param key The key to retrieve a value for.
     * @return The value
     */
    String getString(String key, String defaultValue);

    /**
     * Substitute strings contained with string like ${key} with their values. 
     * Substitutions attempt to find a value in the system properties first 
     * then the ResourceStore.
     * 
     * @param target The string to perform substitutions on.
     * @return The string with substitutions made, the original string 
     *         if no substitutions can be made.
     */
    String substitute(String target);
    
    /**
     * Substitute strings contained with string like ${key} with their values. 
     * Substitutions attempt to find a value in the system properties first; 
     * second in the object store - scoped using the specified namespace; 
     * and finally in the Resource Store - scoped using the specified namespace.
     * 
     * @param target The string to perform substitutions on.
     * @param namespace The object store namespace used to attempt to find
     *              a substitution value in the second pass of missing
     *              substitution values.
     *              
     * @return The string with substitutions made, the original string 
     *         if no substitutions can be made.
     */
    String substitute(String target, String namespace);
    
    /**
     * Sets the locale used for this task context. This is not typically called
     * by tasks.
     *
     * @param locale The locale to use.
     */
    void setLocale(Locale locale);
    
    /**
     * Returns the locale that is being used by this task context.
     *
     * @return The locale that is being used by this task context.
     */
    Locale getLocale();
    
    /** 
     * Returns the value from the 'ie.I18N.properties' file for the key. 
     * If no match in the bundle, attempts to perform substitutions for strings 
     * contained within in the i18n string matching ${key} pattern 
     * with corresponding values.
     * 
     * Messages that do not include substitutions are returned as-is.
     * 
     * @param key The message key.
     * @return The i18n string, or the key itself, if a match is not found.
     */
    String getI18nString(String key);

    /** 
     * Returns the value from the 'ie.I18N.properties' file for the key using 
     * the specified locale. 
     * If no match in the bundle, attempts to perform substitutions for strings 
     * contained within in the i18n string matching ${key} pattern 
     * with corresponding values.
     * 
     * Messages that do not include substitutions are returned as-is.
     * 
     * @param key The message key.
     * @param locale The locale to use.
     * @return The i18n string, or the key itself, if a match is not found.
     */
    String getI18nString(String key, String locale);

    /** 
     * Returns the value from the server side resource bundle for the key. 
     * If no match in the bundle, and the key contains properly formatted
     * substitution patterns, attempts to perform substitutions of i18N strings 
     * contained within in the i18n string with corresponding values.
     * 
     * Messages that do not include substitutions are returned as-is.
     * 
     * @param key The message key.
     * @param args Message arguments
     * @return PublishedMessage containing the resolved message.
     */
    PublishedMessage getPublishedMessage(String key, Object... args);
    
    /** 
     * Returns the value from the specified server side resource bundle for the key. 
     * If no match in the bundle, and the key contains properly formatted
     * substitution patterns, attempts to perform substitutions of i18N strings 
     * contained within in the i18n string with corresponding values.
     * 
     * Messages that do not include substitutions are returned as-is.
     * 
     * @param key The message key.
     * @param locale The locale to use.
     * @param args Message arguments
     * @return PublishedMessage containing the resolved message.
     */
    PublishedMessage getPublishedMessage(String key, String locale, Object... args);
    
    /**
     * Substitute i18nized strings contained within a target string. 
     * 
     * For example, if "oracle.productName" is stored in the message file
     * as {@code oracle.productName=Oracle}
     * the string, "This is ${oracle.productName}" 
     * will be substituted to 'This is Oracle'.
     * 
     * Note:  Values for the keys must be stored in the 'ie.I18N.properties'
     * file for the resource bundle corresponding to the current Locale.
     * 
     * @param msg The message in which substitutions may be made.
     * @return The target string with i18nized string substitutions made.
     */
    String i18nSubstitute(String msg);
    
    /**
     * Substitute i18nized strings contained within a target string. 
     *
     * For example, if "${someKey}" is stored in the specified namespace
     * as {@code someKey=This is some text.}
     * the string, "${someKey} and attached text" 
     * will be substituted to 'This is some text. and attached text'.
     *
     * @param msg The message in which substitutions may be made.
     * @param namespace The object store namespace used to attempt to find
     *              a substitution value in the second pass of missing
     *              substitution values.
     *
     * @return The target string with i18nized string substitutions made.
     */
    String i18nSubstitute(String msg, String namespace);

    /**
     * Get the specified i18nized string and substitute any embedded references of the form data.foo with
     * data.properties.get("foo")
     * @param key The key of the i18nized string to retrieve.
     * @return String that has been looked up, and if it has, was substituted for embedded data.foo values
     */
    String subI18nString(String key);
    /**
     * Get the specified i18nized string and substitute any embedded references of the form data.foo with
     * data.properties.get("foo")
     * @param key The key of the i18nized string to retrieve.
     * @param namespace The object store namespace used to attempt to find
     *                  a substitution value.
     * @return String that has been looked up, and if it has, was substituted for embedded data.foo values
     */
    String subI18nString(String key, String namespace);
}
