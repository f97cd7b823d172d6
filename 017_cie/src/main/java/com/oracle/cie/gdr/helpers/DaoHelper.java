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
 * Base for reading and writing one document type: subclasses give namespace, root element and
 * path, and T wraps the root handler.
 */
public abstract class DaoHelper<T extends IDataHandlerWrapper> {
    private static final Logger _log = Logger.getLogger(DaoHelper.class.getName());
    private Class<T> _wrapperClass;
    public static final String RESOURCE_CLASSLOADER_KEY = "DaoHelper.resource.class.loader";
    /**
     * Bundles are cached per base name, resource location and locale for the life of this helper;
     * the map has no locking.
     */
    private Map<ResourceBundleCacheKey, ResourceBundle> _resourceBundleCache =
                                new HashMap<ResourceBundleCacheKey, ResourceBundle>();

    /**
     * The wrapper class must have a public constructor taking one IDataHandler, used by
     * getRootWrapper.
     */
    protected DaoHelper(Class<T> wrapperClass) {
        _wrapperClass = wrapperClass;
    }
    
    public abstract String getNamespace();
    public abstract String getRootElement();
    public abstract String getPath();
    
    
    public DataHandlerSpi getDataHandlerProvider() {
        // The provider is looked up with getClassLoader, so an override of that method also
        // changes the provider.
        return DataHandlerSpi.getDataHandlerProvider(getClassLoader());
    }    
    
    public ClassLoader getClassLoader() {
        return DaoHelper.class.getClassLoader();
    }
    
    public IDataHandler parse(File file) throws IOException, DataHandlerException {
        if(_log.isLoggable(Level.FINER)) {
            _log.finer("Parsing file " + file);
        }
        
        // All parse methods build the handler for this helper's namespace and root element.
        return getDataHandlerProvider().create(getNamespace(), getRootElement(), file, getClassLoader());
    }
    
    public IDataHandler parse(InputStream is) throws IOException, DataHandlerException {
        return getDataHandlerProvider().create(getNamespace(), getRootElement(), is, getClassLoader());
    }
    
    public IDataHandler parse(String s) throws IOException, DataHandlerException {
        return getDataHandlerProvider().create(getNamespace(), getRootElement(), s, getClassLoader());
    }
    
    
    
    public void save(T dao, File file) throws DataHandlerException {
        save(dao.getDataHandler(), file);
    }
    
    public void save(IDataHandler dataHandler, File file) throws DataHandlerException {
        dataHandler.save(file);
    }

    public void save(T dao, OutputStream os) throws DataHandlerException {
        save(dao.getDataHandler(), os);
    }
    
    public void save(IDataHandler dataHandler, OutputStream os) throws DataHandlerException {
        dataHandler.save(os);
    }
    
    public void save(T dao, StringBuffer sb) throws DataHandlerException {
        save(dao.getDataHandler(), sb);
    }
    
    public void save(IDataHandler dataHandler, StringBuffer sb) throws DataHandlerException {
        dataHandler.save(sb);
    }

    /**
     * Saves the xml from the passed in dao to the actual file that the RandomAccessFile
     * points to. The whole xml is first built in an in-memory StringBuffer and then
     * written to the RandomAccessFile all in one fell swoop.
     * 
     * @param dao - The dao containing the data to save.
     * @param file - The file to write the xml to. Its previous content is replaced.
     * @throws DataHandlerException - on error
     * @throws IOException - on error
     */
    public void save(T dao, RandomAccessFile file) throws DataHandlerException, IOException {
        save(dao.getDataHandler(), file);
    }
    
    /**
     * Saves the xml from the passed in IDataHandler to the actual file that the RandomAccessFile
     * points to. The whole xml is first built in an in-memory StringBuffer and then
     * written to the RandomAccessFile all in one fell swoop.
     * 
     * @param dataHandler - The data handler containing the data to save.
     * @param file - The file to write the xml to. Its previous content is replaced.
     * @throws DataHandlerException - on error
     * @throws IOException - on error
     */
    public void save(IDataHandler dataHandler, RandomAccessFile file) throws DataHandlerException, IOException {
        //  construct a string containing all of the xml.
        StringBuffer sb = new StringBuffer();
        // The whole document is built in memory before anything is written, so a failed save
        // leaves the file untouched.
        dataHandler.save(sb);

        //  go to the beginning of the file
        file.seek(0);
        //  write the string to the file.
        byte[] bytes = sb.toString().getBytes();
        // getBytes uses the platform default charset, and getRootWrapper(RandomAccessFile) decodes
        // the same way.
        file.write(bytes);
        //  reset the length to be the number of bytes written, chopping off any extra data
        //  in the file.
        file.setLength(bytes.length);
    }
    
    public T getRootWrapper() {
        // Builds an empty root document rather than parsing any input.
        return getRootWrapper(this.getDataHandlerProvider().create(getNamespace(), getRootElement(), getClassLoader()));
    }
    
    public T getRootWrapper(File file) throws IOException, DataHandlerException {
        if(_log.isLoggable(Level.FINER)) {
            _log.finer("Creating root wrapper from file " + file);
        }
        
        return getRootWrapper(parse(file));
    }
    
    public T getRootWrapper(InputStream is) throws IOException, DataHandlerException {
        return getRootWrapper(parse(is));
    }
    
    public T getRootWrapper(String s) throws IOException, DataHandlerException {
        return getRootWrapper(parse(s));
    }
        
    public T getRootWrapper(RandomAccessFile file) throws IOException, DataHandlerException {
        // A null file is rejected with an IOException instead of failing later inside the read
        // loop.
        if (file == null) {
            IOException ex = new IOException("RandomAccessFile provided was null.");
            _log.throwing(this.getClass().getName(), "getRootWrapper", ex);
            throw ex;
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // Reads from the start regardless of the current file pointer.
        file.seek(0);
        byte[] buf = new byte[1024];
        int read;
        while ((read = file.read(buf)) != -1) {
          content.write(buf, 0, read);
        }
        // decode all bytes at once so multi-byte characters are not split between chunks
        String s = new String(content.toByteArray());
        // Parses the decoded text as a string; an empty file gives an empty string to the parser.
        return getRootWrapper(parse(s));
    }
    
    /**
     * Creates the wrapper by reflection. On any failure it logs a warning and returns null, so
     * callers must check for null.
     */
    public T getRootWrapper(IDataHandler dataHandler) {
        try {
            Constructor<T> constructor = _wrapperClass.getConstructor(IDataHandler.class);
            return constructor.newInstance(dataHandler);
        } catch (Exception e) {
            _log.log(Level.WARNING, "Error creating wrapper class: " + _wrapperClass.getName(), e);
        }
        
        return null;
    }

    public Class<T> getRootWrapperClass() {
        return _wrapperClass;
    }
    
    /**
     * Throws when the wrapper is null, has no data handler, or fails validation; returns normally
     * only when valid.
     */
    public void validate(T wrapper) throws DataHandlerException {
        if (wrapper != null) {
            IDataHandler dataHandler = wrapper.getDataHandler();
            if (dataHandler != null) {
                if (dataHandler.validate() == false) {
                    DataHandlerException ex = new DataHandlerException("Validation failed for " + wrapper);
                    _log.throwing(this.getClass().getName(), "validate", ex);
                    throw ex;
                }
            } else {
                DataHandlerException ex = new DataHandlerException("The wrapper specified for validation contained a null data handler.");
                _log.throwing(this.getClass().getName(), "validate", ex);
                throw ex;
            }
        } else {
            DataHandlerException ex = new DataHandlerException("The wrapper specified for validation was null.");
            _log.throwing(this.getClass().getName(), "validate", ex);
            throw ex;
        }
    }
    
    public IDataHandler create(String type) {
        return create(this.getNamespace(), type);
    }
    
    /**
     * The namespace may differ from this helper's own, so handlers for other schemas can be
     * created.
     */
    public IDataHandler create(String namespace, String type) {
        return getDataHandlerProvider().create(namespace, type, this.getClassLoader());
    }
    
    /**
     * Load the ResourceBundle specified. Will check the cache, and if not cached, will load it
     * with the resource class loader and the default locale.
     *
     * @param resourceBundleBaseName - The base name of ResourceBundle to load.
     * @return ResourceBundle - May be null if not found
     */
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName) {
        return loadResourceBundle(resourceBundleBaseName, null, null);
    }

    /**
     * Load the ResourceBundle specified. Will check the cache, and if not cached, will load it
     * with the resource class loader.
     *
     * @param resourceBundleBaseName - The base name of ResourceBundle to load.
     * @param locale     - If null then will use Locale.getDefault()
     * @return ResourceBundle - May be null if not found
     */
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName, Locale locale) {
        return loadResourceBundle(resourceBundleBaseName, null, locale);
    }

    /**
     * Load the ResourceBundle specified. Will check the cache, and if not cached, will load it
     * with the resource class loader for the provided resource jar file.
     *
     * @param resourceBundleBaseName - The base name of ResourceBundle to load.
     * @param resourceJarFile        - May be null
     * @return ResourceBundle - May be null if not found
     */
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName, File resourceJarFile) {
        return loadResourceBundle(resourceBundleBaseName, resourceJarFile, null);
    }

    /**
     * Load the ResourceBundle specified. Will check the cache, and if not cached, will load it
     * with the resource class loader for the provided resource location.
     *
     * @param resourceBundleBaseName - The base name of ResourceBundle to load.
     * @param resourceLocation       - May be null
     * @param locale     - If null then will use Locale.getDefault()
     * @return ResourceBundle - May be null if not found
     */
    public ResourceBundle loadResourceBundle(String resourceBundleBaseName, File resourceLocation, Locale locale) {
        ResourceBundle resourceBundle = null;

        // A null or empty base name skips loading and returns null.
        if (!StringUtil.isNullOrEmpty(resourceBundleBaseName)) {
            if (locale == null)
                locale = Locale.getDefault();
            ResourceBundleCacheKey key = new ResourceBundleCacheKey(resourceBundleBaseName, resourceLocation, locale);
            // The key uses the resolved locale, so a null locale and the default locale share one
            // cache entry.
            resourceBundle = _resourceBundleCache.get(key);

            if (resourceBundle == null) {
                URL url = null;
                try {
                    // A bad location is logged at FINEST and ignored, and loading goes on with a
                    // null URL.
                    url = resourceLocation != null ? resourceLocation.toURI().toURL() : null;
                } catch (Exception e) {
                    _log.log(Level.FINEST, e.getMessage(), e);
                }
                // The loader comes from ClassLoaderService under RESOURCE_CLASSLOADER_KEY and may
                // be specific to the given location.
                ClassLoader classLoader = ClassLoaderService.getInstance().getClassLoader(RESOURCE_CLASSLOADER_KEY, url);

                // This Control adds a properties fallback when the standard loading finds nothing.
                ResourceBundle.Control control = new ResourceBundle.Control() {
                    public ResourceBundle newBundle(final String baseName, final Locale locale, final String format, final ClassLoader loader, final boolean reload) throws IllegalAccessException, InstantiationException, IOException {
                        ResourceBundle bundle = super.newBundle(baseName, locale, format, loader, reload);
                        if (bundle == null) {
                            // For example, base name "msgs" with locale fr_FR gives the bundle
                            // name "msgs_fr_FR" and the resource "msgs_fr_FR.properties".
                            final String bundleName = toBundleName(baseName, locale);
                            if (format.equals("java.properties")) {
                                final String resourceName = bundleName + ".properties";
                                final ClassLoader classLoader = loader;
                                final boolean reloadFlag = reload;
                                InputStream stream = null;
                                try {
                                    // Resources are opened inside a privileged block, so loading
                                    // does not depend on the caller's permissions.
                                    stream = AccessController.doPrivileged(new PrivilegedExceptionAction<InputStream>() {
                                        public InputStream run() throws IOException {
                                            InputStream is = null;
                                            if (reloadFlag) {
                                                URL url = classLoader.getResource(resourceName);
                                                if (url != null) {
                                                    URLConnection connection = url.openConnection();
                                                    if (connection != null) {
                                                        // Disable caches to get fresh data for
                                                        // reloading.
                                                        connection.setUseCaches(false);
                                                        is = connection.getInputStream();
                                                    }
                                                }
                                            } else {
                                                is = classLoader.getResourceAsStream(resourceName);
                                            }
                                            return is;
                                        }
                                    });
                                } catch (PrivilegedActionException e) {
                                    // run only throws IOException, so this cast restores the
                                    // original exception.
                                    throw (IOException) e.getException();
                                }
                                if (stream != null) {
                                    try {
                                        bundle = new PropertyResourceBundle(stream);
                                    } finally {
                                        // The stream is closed even when the properties fail to
                                        // parse.
                                        stream.close();
                                    }
                                }
                            } else {
                                // Formats other than class and properties are rejected.
                                throw new IllegalArgumentException("unknown format: " + format);
                            }
                        }
                        return bundle;
                    }
                };

                try {
                    resourceBundle = ResourceBundle.getBundle(resourceBundleBaseName, locale, classLoader, control);
                } catch (MissingResourceException e) {
                    // A missing bundle is logged and gives null; it is not cached, so the next
                    // call tries again.
                    _log.warning(e.getMessage());
                }
                if (resourceBundle != null) {
                    _resourceBundleCache.put(key, resourceBundle);
                }
            }
        }

        return resourceBundle;
    }

    /**
     * Cache key made of base name, resource location and locale; equals and hashCode compare all
     * fields and allow nulls.
     */
    class ResourceBundleCacheKey {
        String _baseName;
        File _location;
        Locale _locale;

        public ResourceBundleCacheKey(String baseName, Locale locale) {
            this(baseName, null, locale);
        }

        public ResourceBundleCacheKey(String baseName, File location, Locale locale) {
            _baseName = baseName;
            _location = location;
            _locale = locale;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ResourceBundleCacheKey that = (ResourceBundleCacheKey) o;

            if (_baseName != null ? !_baseName.equals(that._baseName) : that._baseName != null) return false;
            if (_locale != null ? !_locale.equals(that._locale) : that._locale != null) return false;
            if (_location != null ? !_location.equals(that._location) : that._location != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = _baseName != null ? _baseName.hashCode() : 0;
            result = 31 * result + (_locale != null ? _locale.hashCode() : 0);
            result = 31 * result + (_location != null ? _location.hashCode() : 0);
            return result;
        }
    }

    // support for prod-dev and lookaside directory management
    public static final String PROD_DIR = "prod";
    public static final String DEV_DIR = "dev";
    public static final String LOOKASIDE_DIR = "look-aside";
    public static final String LOOKASIDE_HOME_PROPERTY = "LOOKASIDE_HOME";
    public static final String LOOKASIDE_DIRS_PROPERTY = "LOOKASIDE_DIRS";

    /**
     * Returns a FileLocatorService with appropriate locations added.
     */
    public FileLocatorService getFileLocatorService(File metaDataRoot) {

        // Services are shared per absolute root path, and locations are added only the first time,
        // while the service is empty.
        FileLocatorService service = FileLocatorService.getFileLocatorService(metaDataRoot.getAbsolutePath());

        if (service.isEmpty()) {
            File prodDir = new File(metaDataRoot, PROD_DIR);
            File devDir = new File(metaDataRoot, DEV_DIR);

            // With neither "prod" nor "dev" present, the root itself is the only location.
            if (!prodDir.exists() && !devDir.exists()) {
                // the root files are provided in an inventory structure
                _log.fine("Unable to locate \"" + PROD_DIR + "\" or \"" + DEV_DIR + "\" in root dir " + metaDataRoot + ", assuming root is inventory structure.");
                service.addLocation(metaDataRoot);
            } else {
                // Locations are added in order: prod, then look-aside subdirectories, then dev.
                service.addLocation(prodDir);

                // look for system properties that would signify the user chose to include some look-aside files
                String lookasideSubDirs = System.getProperty(LOOKASIDE_DIRS_PROPERTY);
                // Look-aside is used only when LOOKASIDE_DIRS is set and not blank.
                if (lookasideSubDirs != null && lookasideSubDirs.trim().length() > 0) {
                    File lookasideDir = null;
                    String lookaside = System.getProperty(LOOKASIDE_HOME_PROPERTY);
                    if (lookaside == null) {
                        // Without LOOKASIDE_HOME the look-aside directory defaults to "look-aside"
                        // under the root.
                        lookasideDir = new File(metaDataRoot, LOOKASIDE_DIR); // default
                    } else {
                        if (lookaside.trim().length() > 0) {
                            lookasideDir = new File(lookaside);
                        } else {
                            // A blank LOOKASIDE_HOME turns look-aside off instead of falling back
                            // to the default directory.
                            _log.warning("Invalid " + LOOKASIDE_HOME_PROPERTY + " \"" + lookaside + "\" specified, look-aside will not be used.");
                        }
                    }

                    if (lookasideDir != null) {
                        // LOOKASIDE_DIRS is comma-separated, e.g. "a,b" adds subdirectories a and
                        // b under the look-aside directory.
                        String[] subDirs = lookasideSubDirs.split(",");
                        service.addLocations(lookasideDir, subDirs);
                    }
                }
                service.addLocation(devDir);
            }
        }
        return service;
    }

}
