package com.oracle.cie.gdr.helpers;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.DataHandlerSpi;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.dao.IDataHandlerWrapper;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.services.ClassLoaderService;
import com.oracle.cie.gdr.services.FileLocatorService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base class to be implemented by DAO helper subclasses.  Helper
 * classes provide access to data handler wrapper classes in addition to 
 * providing access to the underlying data handlers for implementations where
 * no wrapper classes have been provided.
 *
 */
public abstract class DaoHelper<T extends IDataHandlerWrapper> {
    
    /** The logger for the class */
    private static final Logger _log =
      Logger.getLogger(DaoHelper.class.getName());
    
    /**
     * Must declare a public constructor taking an IDataHandler; getRootWrapper finds it through
     * reflection.
     */
    private Class<T> _wrapperClass;
    public static final String RESOURCE_CLASSLOADER_KEY = 
                                "DaoHelper.resource.class.loader";
    
    /**
     * Per-instance cache keyed by base name and locale; it is a plain HashMap with no locking.
     */
    private Map<DaoHelper<T>.ResourceBundleCacheKey, ResourceBundle> 
                        _resourceBundleCache = 
                        new HashMap<DaoHelper<T>.ResourceBundleCacheKey, ResourceBundle>();

    public static final String PROD_DIR = "prod";
    public static final String DEV_DIR = "dev";
    
    // note: search for "look-aside" to find references in code
    public static final String LOOKASIDE_DIR = "look-aside";
    public static final String LOOKASIDE_HOME_PROPERTY = "LOOKASIDE_HOME";
    public static final String LOOKASIDE_DIRS_PROPERTY = "LOOKASIDE_DIRS";
    
    protected DaoHelper(Class<T> wrapperClass) {
        _wrapperClass = wrapperClass;
    }
    
    public abstract String getNamespace();
    
    public abstract String getRootElement();
    
    public abstract String getPath();
    
    public DataHandlerSpi getDataHandlerProvider() {
        return DataHandlerSpi.getDataHandlerProvider(getClassLoader());
    }
    
    /**
     * Returns the class loader used to create data handlers.
     * @return the class loader of this class
     */
    public ClassLoader getClassLoader() {
        // Subclasses can override this to change which loader data handlers are created with.
        return DaoHelper.class.getClassLoader();
    }
    
    /**
     * Convenience routine for creating the data handler for the given
     * file.
     *
     * @param file the file to parse
     * @return the <code>IDataHandler</code> for the given file
     * @throws IOException if an unexpected IO error occurs
     * @throws DataHandlerException if the data handler cannot be created
     */
    public IDataHandler parse(File file) throws IOException, DataHandlerException {
        if (_log.isLoggable(Level.FINER)) {
            _log.finer("Parsing file " + file);
        }
        return getDataHandlerProvider().create(getNamespace(), getRootElement(),
                                               file, getClassLoader());
    }
    
    /**
     * Convenience routine for creating the data handler for the given
     * InputStream.
     *
     * @param inputStream Xml containing the handler
     * @return the <code>IDataHandler</code> for the given InputStream
     * @throws IOException if an unexpected IO error occurs
     * @throws DataHandlerException if the data handler cannot be created
     */
    public IDataHandler parse(InputStream inputStream) throws IOException, DataHandlerException {
        return getDataHandlerProvider().create(getNamespace(), getRootElement(),
                                               inputStream, getClassLoader());
    }    
    
    /**
     * Convenience routine for creating the data handler for the given
     * String.
     *
     * @param content Xml containing the handler
     * @return the <code>IDataHandler</code> for the given String
     * @throws IOException if an unexpected IO error occurs
     * @throws DataHandlerException if the data handler cannot be created
     */
    public IDataHandler parse(String content) throws IOException, DataHandlerException {
        return getDataHandlerProvider().create(getNamespace(), getRootElement(),
                                               content, getClassLoader());
    }
    
    /**
     * Convenience method for saving a handler out to a file.
     * 
     * @param dao the wrapper whose handler to save
     * @param file the file to save the handler XML to
     * @throws DataHandlerException if saving fails
     */
    public void save(T dao, File file) throws DataHandlerException {
        save(dao.getDataHandler(), file);
    }
    
    /**
     * Convenience method for saving a handler out to a file.
     * 
     * @param dataHandler the handler to save
     * @param file the file to save the handler XML to
     * @throws DataHandlerException if saving fails
     */
    public void save(IDataHandler dataHandler, File file) throws DataHandlerException {
        dataHandler.save(file);
    }
    
    /**
     * Convenience method for saving a handler out to an output stream. 
     * 
     * @param dao the wrapper whose handler to save
     * @param os the output stream to save the handler XML to
     * @throws DataHandlerException if saving fails
     */
    public void save(T dao, OutputStream os) throws DataHandlerException {
        save(dao.getDataHandler(), os);
    }
    
    /**
     * Convenience method for saving a handler out to an output stream.
     * 
     * @param dataHandler the handler to save
     * @param os the output stream to save the handler XML to
     * @throws DataHandlerException if saving fails
     */
    public void save(IDataHandler dataHandler, OutputStream os) throws DataHandlerException {
        dataHandler.save(os);
    }
    
    /**
     * Convenience method for saving a handler out to a string buffer. 
     * 
     * @param dao the wrapper whose handler to save
     * @param sb the string buffer to save the handler XML to
     * @throws DataHandlerException if saving fails
     */
    public void save(T dao, StringBuffer sb) throws DataHandlerException {
        save(dao.getDataHandler(), sb);
    }
    
    /**
     * Convenience method for saving a handler out to a string buffer.
     * 
     * @param dataHandler the handler to save
     * @param sb the string buffer to save the handler XML to
     * @throws DataHandlerException if saving fails
     */
    public void save(IDataHandler dataHandler, StringBuffer sb) throws DataHandlerException {
        dataHandler.save(sb);
    }
    
    /**
     * Convenience method for saving a handler out to a random access file. 
     * 
     * @param dao the wrapper whose handler to save
     * @param file the random access file to save the handler XML to
     * @throws DataHandlerException if saving fails
     * @throws IOException if writing to the file fails
     */
    public void save(T dao, RandomAccessFile file) throws DataHandlerException, IOException {
        save(dao.getDataHandler(), file);
    }
    
    /**
     * Convenience method for saving a handler out to a random access file.
     * 
     * @param dataHandler the handler to save
     * @param file the random access file to save the handler XML to
     * @throws DataHandlerException if saving fails
     * @throws IOException if writing to the file fails
     */
    public void save(IDataHandler dataHandler, RandomAccessFile file) throws DataHandlerException, IOException {
        // Saves to memory first so that the file is written in one pass from position 0.
        StringBuffer buffer = new StringBuffer();
        dataHandler.save(buffer);
        file.seek(0);
        // Encodes with the platform default charset, matching the decoding in
        // getRootWrapper(RandomAccessFile).
        byte[] bytes = buffer.toString().getBytes();
        file.write(bytes);
        // Truncates to the new length so leftover bytes from a longer earlier content are dropped.
        file.setLength(bytes.length);
    }
    
    /**
     * Gets the default root wrapper.
     * @return an instance of the wrapper for the root element.
     */
    public T getRootWrapper() {
        // Creates a new, empty root tree rather than reading any file.
        return getRootWrapper(getDataHandlerProvider().create(getNamespace(),
                                                              getRootElement(),
                                                              getClassLoader()));
    }
    
    /**
     * Returns the wrapper for the root element of a file.
     * @param file The file to use to create the wrapper
     * @return the wrapper for the root element of the given file
     * @throws IOException
     * @throws DataHandlerException
     */
    public T getRootWrapper(File file) throws IOException, DataHandlerException {
        if (_log.isLoggable(Level.FINER)) {
            _log.finer("Creating root wrapper from file " + file);
        }
        return getRootWrapper(parse(file));
    }
    
    /**
     * Returns the wrapper for the root element of an InputStream.
     * @param inputStream The InputStream to use to create the wrapper
     * @return the wrapper for the root element of the given InputStream
     * @throws IOException
     * @throws DataHandlerException
     */
    public T getRootWrapper(InputStream inputStream) throws IOException, DataHandlerException {
        return getRootWrapper(parse(inputStream));
    }
    
    
    /**
     * Returns the wrapper for the root element of a String.
     * @param content The String to use to create the wrapper
     * @return the wrapper for the root element of the given String
     * @throws IOException
     * @throws DataHandlerException
     */
    public T getRootWrapper(String content) throws IOException, DataHandlerException {
        return getRootWrapper(parse(content));
    }
    
    /**
     * Returns the wrapper for the root element of a random access file.
     * Note this will reposition the file pointer to the beginning of the file.  
     * @param file the random access file to create the wrapper for
     * @return the wrapper for the root element of the file
     * @throws IOException if an unexpected error occurs
     * @throws DataHandlerException if the data handler cannot be created
     */
    public T getRootWrapper(RandomAccessFile file) throws IOException, DataHandlerException {
        if (file == null) {
            IOException ex = new IOException("RandomAccessFile provided was null.");
            _log.throwing(this.getClass().getName(), "getRootWrapper", ex);
            throw ex;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads from the start of the file no matter where its pointer was, and leaves the pointer
        // at the end.
        file.seek(0);
        byte [] buf = new byte[1024];
        int read;
        while ((read = file.read(buf)) != -1) {
            bytes.write(buf, 0, read);
        }
        // Decodes with the platform default charset.
        String content = new String(bytes.toByteArray());
        return getRootWrapper(parse(content));
    }
    
    /**
     * Creates a wrapper for the root element from the specified
     * data handler.
     * @param dataHandler the data handler to wrap.  It is expected that
     *                    the root element of this data handler will match the
     *                     {@see #getRootWrapperClass()} result.
     */
    public T getRootWrapper(IDataHandler dataHandler) {
        // Returns null instead of throwing when the wrapper class cannot be built, so callers have
        // to check for null.
        try {
            Constructor<T> constructor = 
                _wrapperClass.getConstructor(IDataHandler.class);
            return constructor.newInstance(dataHandler);
        } catch (Exception e) {
            _log.log(Level.WARNING, "Error creating wrapper class: " +
                                    _wrapperClass.getName(), e);
        }
        return null;
    }
    
    public Class<T> getRootWrapperClass() {
        return _wrapperClass;
    }
    
    /**
     * Throws DataHandlerException when the wrapper is null, its handler is null, or validation
     * fails.
     */
    public void validate(T wrapper) throws DataHandlerException {
        if (wrapper != null) {
            IDataHandler dataHandler = wrapper.getDataHandler();
            if (dataHandler != null) {
                if (!dataHandler.validate()) {
                    DataHandlerException ex = 
                        new DataHandlerException("Validation failed for " + 
                                                 wrapper);
                    _log.throwing(this.getClass().getName(), "validate", ex);
                    throw ex;
                }
            } else {
                DataHandlerException ex = 
                    new DataHandlerException("The wrapper specified for validation "                                             +
                                             "contained a null data handler.");
                _log.throwing(this.getClass().getName(), "validate", ex);
                throw ex;
            }
        } else {
            DataHandlerException ex = 
                    new DataHandlerException("The wrapper specified for validation "                                             +
                                             "was null.");
            _log.throwing(this.getClass().getName(), "validate", ex);
            throw ex;
        }
    }
    
    /**
     * Creates a new data handler for the given root element with the 
     * current namespace and classloader.  This can be used for creating
     * a new root tree when none is found in a file parse.  
     * 
     * @param type the root to create
     */
    public IDataHandler create(String type) {
        return create(getNamespace(), type);
    }
    
    /**
     * Creates a new data handler for the specified namespace and root element
     * with the current classloader.  This can be used for creating
     * a new root tree when none is found in a file parse.  
     * 
     * @param namespace the schema namespace of the root element
     * @param type      the name of the root element
     */
    public IDataHandler create(String namespace, String type) {
        return getDataHandlerProvider().create(namespace, type, getClassLoader());
    }
    
    /**
     * Convenience method for loading a resource bundle for the default
     * locale.
     * @param resourceBundleBaseName the base name of the resource bundle
     * @return the resource bundle for the default locale
     */
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName) {
        return loadResourceBundle(resourceBundleBaseName, null, null);
    }
    
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName, 
                                             Locale locale) {
        return loadResourceBundle(resourceBundleBaseName, null, locale);
    }
    
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName, 
                                             File resourceJarFile) {
        return loadResourceBundle(resourceBundleBaseName, resourceJarFile, null);
    }
    
    /**
     * Convenience method for loading a resource bundle for the provided
     * locale.  The default locale will be used if one is not provided.
     * Loaded bundles are cached by base name, location and locale.
     * @param resourceBundleBaseName the base name of the resource bundle
     * @param resourceLocation the location containing the resource bundles
     * @param locale any particular locale to use for the bundle
     * @return the resource bundle for the provided locale
     */
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName, 
                                             File resourceLocation,
                                             Locale locale) {
        // A null or empty base name returns null without any lookup.
        ResourceBundle resourceBundle = null;
        if (!StringUtil.isNullOrEmpty(resourceBundleBaseName)) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            // The cache key uses the resolved locale and the location, so bundles from
            // different locations with the same name and locale are loaded separately.
            DaoHelper<T>.ResourceBundleCacheKey key = 
                    new ResourceBundleCacheKey(resourceBundleBaseName, resourceLocation, locale);
            resourceBundle = _resourceBundleCache.get(key);
            if (resourceBundle == null) {
                URL url = null;
                try {
                    url = resourceLocation != null ? 
                                resourceLocation.toURI().toURL() : null;
                } catch (Exception e) {
                    _log.log(Level.FINEST, e.getMessage(), e);
                }
                // The class loader is looked up by key and by the optional location URL; a
                // location that cannot be turned into a URL is logged and treated as absent.
                ClassLoader classLoader = 
                      ClassLoaderService.getInstance().
                        getClassLoader(RESOURCE_CLASSLOADER_KEY,  url);
                ResourceBundle.Control control = new ResourceBundle.Control() {
                    @Override
                    public ResourceBundle newBundle(final String baseName, 
                                                    final Locale locale, 
                                                    String format, 
                                                    final ClassLoader loader, 
                                                    final boolean reload)
                            throws IllegalAccessException, 
                                   InstantiationException, IOException  {
                        ResourceBundle bundle = null;
                        // The standard lookup is tried first; the fallback runs only when it finds
                        // nothing.
                        bundle = super.newBundle(baseName, locale, format,
                                                 loader, reload);
                        if (bundle == null) {
                            final String bundleName = toBundleName(baseName, locale);
                            // Class-based formats that found nothing end here, because any format
                            // other than properties throws.
                            if (format.equals("java.properties")) {
                                // fall back to a properties resource named after the bundle name as is
                                final String resourceName = 
                                    bundleName + ".properties";
                                InputStream stream = null;
                                try {
                                    // The resource is read inside a privileged block so a security
                                    // manager checks only this code's permissions.
                                    stream = AccessController.doPrivileged(
                                        new PrivilegedExceptionAction<InputStream>() {
                                            public InputStream run() throws IOException {
                                                InputStream is = null;
                                                if (reload) {
                                                    URL url = loader.getResource(resourceName);
                                                    if (url != null) {
                                                        URLConnection connection = url.openConnection();
                                                        if (connection != null) {
                                                            // Disable caches to get fresh data for reloading.
                                                            connection.setUseCaches(false);
                                                            is = connection.getInputStream();
                                                        }
                                                    }
                                                } else {
                                                    is = loader.getResourceAsStream(resourceName);
                                                }
                                                return is;
                                          }
                                });
                            } catch (PrivilegedActionException e) {
                                // Only IOException is thrown inside run, so this cast holds.
                                throw (IOException) e.getException();
                            }
                            if (stream != null) {
                                try {
                                    bundle = new PropertyResourceBundle(stream);
                                } finally {
                                    // The stream is closed even when parsing the properties fails.
                                    stream.close();
                                }
                            }
                        } else {
                           throw new IllegalArgumentException("unknown format: " + format);
                        }
                     }
                     return bundle;
                    }
                };
                try {
                    resourceBundle = 
                        ResourceBundle.getBundle(resourceBundleBaseName, 
                                                 locale, classLoader, control);
                } catch (MissingResourceException e) {
                    _log.warning(e.getMessage());
                }
                // Only bundles that were found are cached, so a missing bundle is looked up again
                // on every call.
                if (resourceBundle != null) {
                    _resourceBundleCache.put(key, resourceBundle);
                }
            }
        }
        return resourceBundle;
    }
    
    /**
     * Convenience method for retrieving the FileLocatorService for the
     * provided inventory's metadata root.  If the service has no locations
     * yet, the prod directory, any look-aside directories and the dev
     * directory are added in that order; if neither the prod nor the dev
     * directory exists, the root itself is added.
     * @param metaDataRoot the root of the meta data structure, as required
     * by the constructor of <code>FileLocatorService</code>
     * @return the <code>FileLocatorService</code> for the given root
     */
    public FileLocatorService getFileLocatorService(File metaDataRoot) {
        FileLocatorService service = 
            FileLocatorService.getFileLocatorService(metaDataRoot.getAbsolutePath());
        // Locations are added only on the first call for a given root, since the service is shared
        // per absolute path.
        if (service.isEmpty()) {
            File prodDir = new File(metaDataRoot, PROD_DIR);
            File devDir = new File(metaDataRoot, DEV_DIR);
            if (!prodDir.exists() && !devDir.exists()) {
                // no prod or dev layout, treat the root itself as the inventory
                _log.fine("Unable to locate \"" + PROD_DIR + "\" or \"" +
                          DEV_DIR + "\" in root dir " +  metaDataRoot + ", " +
                          "assuming root is inventory structure.");
                service.addLocation(metaDataRoot);
            } else {
                // Order sets search precedence: prod first, then look-aside subdirectories, then
                // dev.
                service.addLocation(prodDir);
                String lookasideSubDirs = 
                    System.getProperty(LOOKASIDE_DIRS_PROPERTY);
                // Look-aside is used only when LOOKASIDE_DIRS is set and not blank; its value is a
                // comma-separated list of subdirectories.
                if (lookasideSubDirs != null && 
                    lookasideSubDirs.trim().length() > 0) {
                    File lookasideDir = null;
                    String lookaside = System.getProperty(LOOKASIDE_HOME_PROPERTY);
                    // An unset LOOKASIDE_HOME falls back to the look-aside folder under the root;
                    // a blank one turns look-aside off.
                    if (lookaside == null) {
                        // no home provided, try default
                        lookasideDir = new File(metaDataRoot, LOOKASIDE_DIR);
                    } else if (lookaside.trim().length() > 0){
                        lookasideDir = new File(lookaside);
                    } else {
                        _log.warning("Invalid " + LOOKASIDE_HOME_PROPERTY + 
                                     " \"" + lookaside + "\" specified, " +
                                     "look-aside will not be used.");
                    }                                       
                    if (lookasideDir != null) {
                        String [] subDirs = lookasideSubDirs.split(",");
                        service.addLocations(lookasideDir, subDirs);
                    }
                }
                // dev is added even when only prod exists.
                service.addLocation(devDir);
            }
        }
        return service;
    }
    
    // -----------------------------------------------------------------------
    // Inner classes
    // -----------------------------------------------------------------------
    /**
     * Key into the resource bundle cache.
     */
    class ResourceBundleCacheKey {
        String _baseName;
        File _location;
        Locale _locale;
        
        public ResourceBundleCacheKey(String baseName, File location, Locale locale) {
            _baseName = baseName;
            _location = location;
            _locale = locale;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other != null &&
                getClass() == other.getClass()) {
                @SuppressWarnings("unchecked")
                DaoHelper<T>.ResourceBundleCacheKey that =
                    (DaoHelper<T>.ResourceBundleCacheKey)other;
                if (!(_baseName != null ? 
                      _baseName.equals(that._baseName) : 
                      that._baseName == null)) {
                    return false;
                }
                if (!(_locale != null ? 
                      _locale.equals(that._locale) : 
                      that._locale == null)) {
                    return false;
                }               
                if (!(_location != null ? 
                      _location.equals(that._location) : 
                      that._location == null)) {
                    return false;
                }
                return true;
            }
            
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the fields as 31 times the running hash plus the next field's hash, with 0
            // for a field that is null.
            int result = ((_baseName != null) ? _baseName.hashCode() : 0);
            result = 31 * result + ((_locale != null) ? _locale.hashCode() : 0);
            result = 31 * result + ((_location != null) ? _location.hashCode() : 0);
            return result;
        }
    }

    
}
