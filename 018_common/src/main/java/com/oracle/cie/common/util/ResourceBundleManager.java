package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ResourceBundleManager is a class for providing an abstraction between software and user-visible strings, thereby facilitating future translations or other localizations.
 * The user of this class should perform the following steps:
 *  <br>1. Register the desired resource bundle.
 *  <br>2. Retrieve strings that correspond to resources in any registered resource bundle (be it the one registered in step 1 or a previously-registered one).
 */
public class ResourceBundleManager {
	public static final String PUBLIC_NAMESPACE = "public";

	public static final String EXTENDED_LOGGING = "resource.extended.logging";
	
	/**
     * Private log.
     */
    private static final Log s_log =
    	LogFactory.getLog(ResourceBundleManager.class);
	
	/** The locale that all ResourceBundle's should use when retrieving elements within this class. */
	private static Locale s_locale = Locale.getDefault();
	
	/** The group of resource bundles available in this instance of the class. */
	private static HashMap<String, ResourceNamespace> s_namespaces;
	
    private static ClassLoader s_loader;

	/**
	 * Creates the public namespace and sets the default class loader.
	 */
	static {
		s_namespaces = new HashMap<String, ResourceNamespace>();
		s_namespaces.put(PUBLIC_NAMESPACE, new ResourceNamespace(PUBLIC_NAMESPACE));
		s_loader = ResourceBundleManager.class.getClassLoader();
	}
	
	/**
	 * This method sets the class loader.
	 * @param loader the ClassLoader to utilize
	 */
	public static void setClassLoader(ClassLoader loader) {
	    s_loader = loader;
	}
	
	/**
     * This method manages the resource bundle specified by the namespace and the base name.  Upon successful return, the resource bundle will
     * be ready to have resources extracted from it.  Note that this is the only way for resources to be loaded; this must occur before any attempt is 
     * made to retrieve resources.
     * @param namespace the namespace into which content is being loaded.
     * @param baseName the base name of the resource bundle, a fully qualified class name.
     * @param loader the ClassLoader to utilize.  If <code>null</code> is provided, the ClassLoader provided to {@link #setClassLoader(ClassLoader)} is used.
     * @exception MissingResourceException An exception will be thrown if the bundle could not be loaded for any reaosn.
     */
	public static void manageBundle(String namespace, String baseName, ClassLoader loader)
	throws MissingResourceException {		
		// A namespace is created on first use, so managing a bundle into an unknown name never
		// fails for lack of the namespace.
		ResourceNamespace prevMap = s_namespaces.get(namespace);
		if (null == prevMap) {
			prevMap = new ResourceNamespace(namespace);
			s_namespaces.put(namespace, prevMap);
		}
		
		s_log.debug(
			"Attempting to manage resource bundle (" + baseName + 
			") in namespace (" + namespace + 
			") in locale (" + s_locale + ").");
		
		// A null loader falls back to the loader last given to setClassLoader, which defaults to
		// this class's own loader.
		if (loader != null) {
		    prevMap.manageBundle(baseName, loader);
		}
		else {
		    prevMap.manageBundle(baseName, s_loader);
		}
	}
	
    /**
     * This method manages the resource bundle specified by the namespace and the base name.  Upon successful return, the resource bundle will
     * be ready to have resources extracted from it.  Note that this is the only way for resources to be loaded; this must occur before any attempt is 
     * made to retrieve resources.
     * @param namespace the namespace into which content is being loaded.
     * @param baseName the base name of the resource bundle, a fully qualified class name.
     * @exception MissingResourceException An exception will be thrown if the bundle could not be loaded for any reaosn.
     */
	public static void manageBundle(String namespace, String baseName) 
	throws MissingResourceException {
	    manageBundle(namespace, baseName, s_loader);
	}
	
	/**
     * This method manages the resource bundle specified by the given base names.  Upon successful return, the resource bundle will
     * be ready to have resources extracted from it.  Note that this is the only way for resources to be loaded; this must occur before any attempt is 
     * made to retrieve resources.
     * @param namespace the namespace into which content is being loaded.
     * @param baseNames the base names of the resource bundles to manage, fully qualified class names.
     * @exception MissingResourceException An exception will be thrown as soon as any bundle can not be loaded.
	 */
	public static void manageBundles(String namespace, String ... baseNames)
	throws MissingResourceException {
	    manageBundles(s_loader, namespace, baseNames);
	}
	
	/**
     * This method manages the resource bundle specified by the given base names.  Upon successful return, the resource bundle will
     * be ready to have resources extracted from it.  Note that this is the only way for resources to be loaded; this must occur before any attempt is 
     * made to retrieve resources.
     * @param loader the ClassLoader to utilize.
     * @param namespace the namespace into which content is being loaded.
     * @param baseNames the base names of the resource bundles to manage, fully qualified class names.
     * @exception MissingResourceException An exception will be thrown as soon as any bundle can not be loaded.
     */
    public static void manageBundles(ClassLoader loader, String namespace, String ... baseNames)
    throws MissingResourceException {
        // Bundles are managed in array order, so a later base name overrides keys of an earlier
        // one; a failure stops the loop and leaves earlier bundles managed.
        for (String baseName:baseNames) {
            manageBundle(namespace, baseName, loader);
        }
    }

    /**
     * This method will remove the ResourceBundle with the provided name.  Any resources loaded through this ResourceBundle will no longer be available.
     * Also, if the provided resource bundle is the only one being managed, then resource elements under the provided name will no long be available.
     * @param namespace the namespace from which the bundle should be released.
     * @param baseName the name of the resource bundle to release.
     */
	public static void releaseBundle(String namespace, String baseName) 
	throws MissingResourceException {
		ResourceNamespace prevMap = s_namespaces.get(namespace);
		if (null == prevMap) {
			// Only an unknown namespace throws here; an unknown base name within a known namespace
			// is silently ignored.
			throw new MissingResourceException("Not managing namespace: (" + namespace + ").", baseName, "");
		}
		
		prevMap.releaseBundle(baseName);		
	}
	
	/**
	 * This method removes the given namespace.
	 * @param namespace the namespace to remove.
	 */
	public static void removeNamespace(String namespace) {
		// Removing the public namespace makes every single-argument getString, substitute and
		// getPublishedMessage call throw MissingResourceException.
		s_namespaces.remove(namespace);
	}
	
	/**
     * This method allows the caller to change the locale of this ResourceBundleManager. This methods will reload all currently managed bundles using the new locale.
     * @param locale the new locale.
     * @exception MissingResourceException An exception will be thrown as soon as any bundle can not be reloaded.
     */
	public static void setLocale(Locale locale) 
	throws MissingResourceException {
	    if (s_log.isDebugEnabled()) {
	        s_log.debug("Locale changed from " + s_locale.getDisplayName() + " to " + locale.getDisplayName());
	    }
	    
		// The new locale is stored before reloading, because each namespace reloads through
		// ResourceBundle.getBundle with s_locale.
		s_locale = locale;
		
		// A bundle that fails to load in the new locale throws out of this loop, leaving the new
		// locale set and later namespaces still holding old-locale strings.
		for (ResourceNamespace namespace:s_namespaces.values()) {
			namespace.changeLocale();
		}
	}
	
	/**
     * This method will retrieve the current locale for this class.
     * @return <code>Locale</code> The locale that is currently "active" in resource retrieval.
     */
	public static Locale getLocale() {
		return s_locale;
	}
	
	/**
	 * This returns a list of <code>Locale</code> objects that are supported based on the currently registered
	 * ResourceBundles. For each currently registered ResourceBundle, all available Locales for that bundle must
	 * be defined separately via files indicating that locale ("*bundlefile*_en_US.properties") or must be standard
	 * system locales.
	 * @return List of Locales known to be supported.
	 */
	public static List getSuppliedLocales() {
	    // Starts from every JVM locale and keeps only those that each managed bundle in every
	    // namespace resolves to exactly; with no bundles managed, all locales are returned.
	    ArrayList<Locale> localeList = new ArrayList(Arrays.asList(Locale.getAvailableLocales()));

        // Remove any locales that are not supported by each namespace
        for (ResourceNamespace namespace:s_namespaces.values()) {
            ListIterator lit = localeList.listIterator();
            
            while (lit.hasNext()) {
                Locale locale = (Locale)lit.next();
                if (!namespace.isLocaleSupported(locale)) {
                    lit.remove();
                }
            }
        }
        
        return localeList;
	}
	
	/**
	 * This method retrieves the string with the given key from the public namespace.
	 * 
	 * @param key - the key identifying the desired resource.
	 * @return String - the value (represented as a string), or <code>null</code> if the key has no value.
	 * @exception MissingResourceException If the public namespace is not managed.
	 */
	public static String getString(String key)
	throws MissingResourceException {
		return getString(PUBLIC_NAMESPACE, key);
	}
	
	/**
	 * This method will retrieve the string with the given key from the specified namespace.
	 * @param namespace the namespace from which the string should be obtained.
	 * @param key the key identifying the desired resource.
	 * @return String - the value, or <code>null</code> if the key has no value.
	 * @exception MissingResourceException If the indicated namespace is not managed.
	 */
	public static String getString(String namespace, String key) 
	throws MissingResourceException {
		ResourceNamespace map = s_namespaces.get(namespace);
		if (null == map) {
		    s_log.debug("Not managing namespace: (" + namespace + ").");
			throw new MissingResourceException("Not managing namespace: (" + namespace + ").", namespace, key);
		}
		
		String str = map.getString(key);
		
		// Per-string logging needs both debug level and the system property
		// resource.extended.logging set to true, since it runs on every lookup.
		if (s_log.isDebugEnabled() && Boolean.getBoolean(EXTENDED_LOGGING)) {
		    s_log.debug("Retrieved (" + str + ") under key (" + key + ") from namespace <" + namespace + ">.");
		}
		
		return str;
	}
	
	/**
	 * This method will return a <code>PublishedMessage</code> from the given namespace defined by the
	 * given message code.
	 * @param code - The message code for the message to pull information from the resource bundle about.
	 * @param causeParams the parameters for the text.
	 * @return the PublishedMessage or <code>null</code> if unable.
	 * @exception MissingResourceException If the public namespace is not managed.
	 * @see #getString(String)
	 * @see #getString(String, String)
	 */
	public static PublishedMessage getPublishedMessage(String code, Object ... causeParams)
	throws MissingResourceException {
        return getPublishedMessage(PUBLIC_NAMESPACE, code, causeParams);
	}
	
	/**
	 * This method will return a <code>PublishedMessage</code> from the given namespace defined by the
	 * given message code.
	 * @param namespace the namespace from which we want to retrieve the message
	 * @param code The message code for the message to pull information from the resource bundle about.
	 * @param causeParams the parameters for the text.
	 * @return the PublishedMessage or <code>null</code> if unable.
	 * @exception MissingResourceException If the indicated namespace is not managed.
	 * @see #getString(String)
	 * @see #getString(String, String)
	 */
	public static PublishedMessage getPublishedMessage(String namespace, String code, Object ... causeParams) 
	throws MissingResourceException {
	    ResourceNamespace map = s_namespaces.get(namespace);
        if (null == map) {
            s_log.debug("Not managing namespace: (" + namespace + ").");
            throw new MissingResourceException("Not managing namespace: (" + namespace + ").", namespace, code);
        }
        
        // Collects the names of missing parts, for example "NAME, CAUSE", so one warning lists
        // them all.
        StringBuilder undefinedParams = new StringBuilder();
        
        String prefix = map.getPrefix();
        
        // A message is read from keys TYPE-, NAME-, TEXT-, CAUSE- and ACTION- followed by the
        // code; only TYPE may be absent.
        PublishedMessage.Type type = getType(code, map.getString("TYPE-" + code));
        
        String name = map.getString("NAME-" + code);
        if (null == name || "".equals(name)) {
        	undefinedParams.append("NAME");
        }
        
        String text = map.getString("TEXT-" + code);
        if (null == text || "".equals(text)) {
        	if (undefinedParams.length() > 0) {
        		undefinedParams.append(", ");
        	}
        	undefinedParams.append("TEXT");
        }
        
        String cause = map.getString("CAUSE-" + code);
        if (null == cause || "".equals(cause)) {
        	if (undefinedParams.length() > 0) {
        		undefinedParams.append(", ");
        	}
        	undefinedParams.append("CAUSE");
        }
        
        String action = map.getString("ACTION-" + code);
        if (null == action || "".equals(action)) {
        	if (undefinedParams.length() > 0) {
        		undefinedParams.append(", ");
        	}
        	undefinedParams.append("ACTION");
        }
        
        // An empty string counts as missing, and any missing part makes the whole message null
        // rather than partial.
        if (undefinedParams.length() > 0) {
        	s_log.warn("The message " + code + " has the following elements undefined: " + undefinedParams);
        	return null;
        }
        
        PublishedMessage msg = new PublishedMessage(prefix, code, type, name, text, cause, action);
        
        // Parameters are attached only when at least one is given.
        if (null != causeParams && causeParams.length > 0) {
            msg.setParams(causeParams);
        }
        
        return msg;
	}
	
	/**
     * This method is used to determine the type of the message given the code and an optional determiner.
	 * @param number the number from the code.
	 * @param value the value to use in determining the type.
	 * @return the type of the PublishedMessage
	 */
	private static PublishedMessage.Type getType(String number, String value) {
		// If provided a type, use it.
		if (null != value) {
			try {
				return PublishedMessage.Type.valueOf(value);
			}
			catch (Throwable t) {
				s_log.warn("Unsupported message type: " + value);
			}
		}

		// Otherwise, figure out the type from the number.
		// Types are as follows: 0-20000 tracing and debugging, 20000-40000 notifications,
		// 40000-60000 warnings, 60000-80000 errors, 80000-100000 emergency errors,
		// all others are unsupported
		int num = -1;
		try {
			// A code that is not a plain integer leaves num at -1 and so yields FAULT.
			num = Integer.parseInt(number);
		} catch (Exception ex) {
			// nothing to do.
		}
		// Ranges are lower-exclusive and upper-inclusive: 20000 is TRACE, 20001 NOTIFICATION; 0,
		// negatives and values above 100000 are FAULT.
		if (num > 0 && num <= 20000) {
			return PublishedMessage.Type.TRACE;
		}
		else if (num > 20000 && num <= 40000) {
			return PublishedMessage.Type.NOTIFICATION;
		}
		else if (num > 40000 && num <= 60000) {
			return PublishedMessage.Type.WARNING;
		}
		else if (num > 60000 && num <= 80000) {
			return PublishedMessage.Type.ERROR;
		}
		else if (num > 80000 && num <= 100000) {
			// The 80001 to 100000 range shares ERROR with the range above.
			return PublishedMessage.Type.ERROR;
		} else {
			// exceptions, wrong number, etc.
			return PublishedMessage.Type.FAULT;
		}
	}
	
	/**
	 * This method will search through the supplied string, looking for sub-keys preceded and followed by the dollar ($) sign.  When those are
	 * found, they will be substituted for the value in the public namespace.
	 * @param text the text into which substitutions should be placed.
	 * @return String A string with values subsituted for keys.
	 * @exception MissingResourceException If the public namespace is not managed.
	 */
	public static String substitute(String text) 
	throws MissingResourceException {
	    return substitute(PUBLIC_NAMESPACE, text);
	}
	
	/**
	 * This method will search through the supplied string, looking for sub-keys preceded and followed by the dollar ($) sign.  When those are
	 * found, they will be substituted for the value in the namespace provided.
	 * @param namespace the namespace from which substitutions should be obtained
     * @param text the text into which substitutions should be placed.
	 * @return String A string with values subsituted for keys
	 * @exception MissingResourceException If the indicated namespace is not managed.
	 */
	public static String substitute(String namespace, String text) 
	throws MissingResourceException {
		if (null == text) {
			// Null text yields an empty string, not null.
			return "";
		}
		
		int firstdollar = text.indexOf('$');
		
		if (firstdollar == -1) {
			return text;
		}
		
		// A single unmatched dollar sign leaves the text unchanged from that point.
		int seconddollar = text.indexOf('$', firstdollar + 1);
		
		if (seconddollar == -1) {
			return text;
		}
		
		String stringstart = text.substring(0, firstdollar);		
		// The text between the dollars is the key; an unknown key gives null, which concatenates
		// as "null". For "a$k$b" with k mapped to "x" the result is "axb".
		String sub = getString(namespace, text.substring(firstdollar + 1, seconddollar));
		String tmpstr = text.substring(seconddollar + 1, text.length());
		
		if (tmpstr.indexOf('$') == -1) {
			stringstart = stringstart + sub + tmpstr;
		} else {
			// Only the remainder is rescanned, so a substituted value containing dollars is not
			// itself expanded.
			stringstart = stringstart + sub + substitute(namespace, tmpstr);
		}
		
		return stringstart;
	}
	
	/**
	 * This method sets the prefix for the given namespace.
	 * @param namespace the namespace for which the prefix is being set.
	 * @param prefix the prefix to use for the given namespace.
	 */
	public static void setPrefix(String namespace, String prefix) 
	throws IllegalArgumentException {
	    ResourceNamespace map = s_namespaces.get(namespace);
        if (null == map) {
            s_log.debug("Not managing namespace: (" + namespace + ").");
            throw new IllegalArgumentException("Not managing namespace: (" + namespace + ").");
        }
        
        map.setPrefix(prefix);
	}
	
	/**
	 * A named group of resources.  The key/value pairs of every bundle managed in this namespace are merged into
	 * a single map; bundles managed later override keys of bundles managed earlier.
	 */
	private static class ResourceNamespace {
	    private static final int DEFAULT_NAMESPACE_SIZE = 50;
	    
		/**
		 * The name of this map.
		 */
		private String _name = "";
		
		/**
		 * The internal <code>Map</code>.  
		 */
		private HashMap<String, String> _map = new HashMap<String, String>(DEFAULT_NAMESPACE_SIZE);
		
		/**
		 * This is a mapping between the managed bundles in the order in which they were managed.
		 */
		private LinkedHashMap<String, ClassLoader> _managedBundles = new LinkedHashMap<String, ClassLoader>();
		
		/**
		 * The prefix used to identify the code represented by this namespace.
		 */
		private String _prefix;
		
		/**
		 * Constructor with the provided name.
		 * @param name The name which uniquely identifies this namespace.
		 */
		private ResourceNamespace(String name) {
			if (null == name) {
				throw new IllegalArgumentException("Resource Namespace must be non-null!");
			}
			_name = name;
		}
		
		/**
		 * Public method to retrieve the name of this mapping.
		 * @return String The name of this mapping.
		 */
		String getName() {
			return _name;
		}
		
		/**
		 * This method is used to manage a new bundle.  Behavior is undefined if more that one thread executes this method.
		 * @param baseName the name of the properties file to manage.
		 * @param loader the ClassLoader to use when loading this manages bundle.
		 * @exception MissingResourceException If the bundle could not be managed.
		 */
		void manageBundle(String baseName, ClassLoader loader)
		throws MissingResourceException {
			// Possibly throw a MissingResourceException
			ResourceBundle bundle = ResourceBundle.getBundle(baseName, s_locale, loader);
			// An empty locale means the base bundle without a locale suffix was found.
			String actualLocale = "".equals(bundle.getLocale().toString())? "base":bundle.getLocale().toString();
			
			s_log.debug("Actual Resource Bundle Managed: " + actualLocale);
			
			for(Enumeration enumeration = bundle.getKeys(); enumeration.hasMoreElements();) {
				// Its OK to use the Map, since this ResourceNamespace keeps track of the bundles managed.
				String key = (String)enumeration.nextElement();
				// Later bundles overwrite earlier values for the same key.
				_map.put(key, bundle.getString(key));
			}
			
			// Old entries will remain until overridden at this point.
			_managedBundles.put(baseName, loader);
		}
		
		/**
		 * This method will release a bundle by removing it from the internal list of managed bundles.  A name
		 * which is not included in the list is ignored.  If this bundle is the only one being managed, the map will automatically be cleared.
		 * @param baseName the name of the properties file to release.
		 */
		void releaseBundle(String baseName) {
			// The removed entry's loader is needed to reload the bundle and learn which keys it
			// contributed.
			ClassLoader loader = _managedBundles.remove(baseName);
			
			if (null == loader) {
				return;
			}
			
			// Releasing the last bundle clears everything, including keys no other bundle
			// supplies.
			if (_managedBundles.size() == 0) {
				_map.clear();
				return;
			}
			
			ResourceBundle bundle = ResourceBundle.getBundle(baseName, s_locale, loader);
			for(Enumeration enumeration = bundle.getKeys(); enumeration.hasMoreElements();) {
				// Its OK to use the Map, since this ResourceNamespace keeps track of the bundles managed.
				String key = (String)enumeration.nextElement();
				// Keys shared with a still-managed bundle are removed too, and are not restored
				// from that bundle.
				_map.remove(key);
			}
		}
		
		/**
		 * This method changes the locale for this ResourceNamespace.  All managed bundles will be reloaded using this method.
		 * @exception MissingResourceException If the bundle could not be managed.
		 */
		void changeLocale()
		throws MissingResourceException {
			// Clearing first drops keys that exist only in the old locale; bundles reload in
			// management order, keeping the same override order.
			_map.clear();
			
			for (String baseName:_managedBundles.keySet()) {
				manageBundle(baseName, _managedBundles.get((null != baseName)? baseName : ""));
			}
		}
		
		/**
         * This is a check for determining if the provided locale is supported by every managed bundle.
         * @param locale the locale which we would like to test.
         * @return boolean Whether or not the provided locale is supported.
         */
        boolean isLocaleSupported(Locale locale) {
            for (String baseName:_managedBundles.keySet()) {
                ResourceBundle bundle = ResourceBundle.getBundle(baseName, locale, _managedBundles.get((null != baseName)? baseName : ""));
                // A bundle that falls back to a parent or the base locale counts as unsupported.
                if (null == bundle || !bundle.getLocale().equals(locale)) {
                    return false;
                }
            }
            
            return true;
        }
		
		/**
		 * This retrieves the string value corresponding to the provided key.  If the key has no value, <code>null</code> is returned.
		 * @param key the key for the desired value.
		 * @return String The string value (or <code>null</code>).
		 */
		String getString(String key) {
			return _map.get(key);
		}

		/**
		 * This method sets the prefix for the message.
		 * @param prefix the new prefix.
		 */
		void setPrefix(String prefix) {
			_prefix = prefix;
		}

		/**
		 * This returns the prefix form the message.
		 * @return the prefix for the message.
		 */
		String getPrefix() {
			return _prefix;
		}
	}
}
