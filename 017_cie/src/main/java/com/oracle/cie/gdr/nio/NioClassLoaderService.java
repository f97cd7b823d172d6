package com.oracle.cie.gdr.nio;

import com.oracle.cie.common.Version;
import com.oracle.cie.common.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.net.URLStreamHandlerFactory;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * ClassLoaderService provides many of the need for creating a single classloader for the running VM
 * and reference it throughout the following modules.  This class manages the uniqueness of the classloaders to String identifiers.
 *
 */
public class NioClassLoaderService {

    public static final String DEFAULT_CLASSLOADER_KEY = "DEFAULT";
    private static NioClassLoaderService _instance;
    private final static Logger _log = Logger.getLogger(NioClassLoaderService.class.getName());
    private Map<String, ClassLoader> _classLoaderCache;
    private List<Path> _extractedPaths;


    /**
     * The lock on the class object covers only creation, so all callers share one instance. Later
     * reads of _instance happen outside the lock.
     */
    public static NioClassLoaderService getInstance() {
        synchronized (NioClassLoaderService.class) {
            if (null == _instance) {
                _instance = new NioClassLoaderService();
            }
        }
        return _instance;
    }


    /**
     * The cache is a plain HashMap. The synchronized getClassLoader overloads guard it, but the
     * clear, has, get and set methods below take no lock.
     */
    private NioClassLoaderService() {
        _classLoaderCache = new HashMap<String, ClassLoader>();
        _extractedPaths = new ArrayList<>();
    }


    /**
     * Returns the cached default url class loader, creating it with parent of this class's class loader if needed.
     * @return the url class loader.
     */
    public ClassLoader getClassLoader() {
        return getClassLoader((URL[]) null);
    }


    /**
     * Returns the cached url class loader for the key, creating it with parent of this class's class loader if needed.
     * @param key key to the classloader cache.
     * @return the url class loader.
     */
    public ClassLoader getClassLoader(String key) {
        return getClassLoader(key, (URL[]) null);
    }


    /**
     * Returns the cached default url class loader, creating it with parent of this class's class loader if needed.
     * @param url the url to add to the classpath
     * @return the url class loader.
     */
    public ClassLoader getClassLoader(URL url) {
        return getClassLoader(url != null ? new URL[]{url} : null);
    }


    /**
     * Returns the cached url class loader for the key, creating it with parent of this class's class loader if needed.
     * @param key key to the classloader cache.
     * @param url the url to add to the classpath
     * @return the url class loader.
     */
    public ClassLoader getClassLoader(String key, URL url) {
        return getClassLoader(key, (url != null ? new URL[]{url} : null));
    }


    /**
     *  Returns (and caches) a classloader with a parent of this NioClassloaderService
     *  class's classloader.
     * @param urls (optional) urls to add to classpath, also added to an already cached classloader.
     * @return the url class loader.
     */
    public synchronized ClassLoader getClassLoader(URL[] urls) {
        return getClassLoader(DEFAULT_CLASSLOADER_KEY, urls);
    }


    /**
     *  Returns (and caches) a classloader with a parent of this NioClassloaderService
     *  class's classloader.
     * @param key key to the classloader cache.
     * @param urls (optional) urls to add to classpath, also added to an already cached classloader.
     * @return the url class loader.
     */
    public synchronized ClassLoader getClassLoader(String key, URL[] urls) {
        return getClassLoader(key, urls, NioClassLoaderService.class.getClassLoader());
    }


    /**
     * Returns (and caches) a classloader with a parent of parentClassLoader.  If
     * the classloader for the given key already exists (and is cached), parentClassloader will be ignored
     *   @param key key to the classloader cache.
     *   @param urls (optional) urls to add to classpath, also added to an already cached classloader.
     *   @param parentClassLoader the parent classloader if a new one needs to be created, if a cached value is returned, this parameter will be ignored.
     *   @return the url class loader.
     *  */
    public synchronized ClassLoader getClassLoader(String key, URL[] urls, ClassLoader parentClassLoader) {
        // When the key is already cached, parentClassLoader is ignored, so the first caller for a
        // key fixes that loader's parent.
        ClassLoader classLoader = getCachedClassLoader(key);
        if (classLoader == null) {
            // The loader is created empty and cached before its URLs are added. Every URL
            // therefore goes through addURL and its nested-jar extraction, not through the
            // URLClassLoader constructor.
            UpdateableURLClassLoader cl = new UpdateableURLClassLoader(new URL[0], parentClassLoader);
            setCacheClassLoader(key, cl);
            if (urls != null && urls.length > 0) {
                cl.addURLs(urls);
            }
            classLoader = cl;
        } else {
            // URLs given for a cached loader are appended to it. A loader stored through
            // setCacheClassLoader that is not an UpdateableURLClassLoader ignores them silently.
            if (urls != null && urls.length > 0) {
                if (classLoader instanceof UpdateableURLClassLoader) {
                    ((UpdateableURLClassLoader) classLoader).addURLs(urls);
                }
            }
        }
        return classLoader;
    }


    public void clearCachedClassLoader() {
        clearCachedClassLoader(DEFAULT_CLASSLOADER_KEY);
    }


    public void clearCachedClassLoader(String key) {
        _classLoaderCache.remove(key);
    }


    public boolean hasClassLoader(String key) {
        return _classLoaderCache.containsKey(key);
    }


    public ClassLoader getCachedClassLoader(String key) {
        return _classLoaderCache.get(key);
    }


    public void setCacheClassLoader(String key, ClassLoader classLoader) {
        _classLoaderCache.put(key, classLoader);
    }


    /**
     * Determines if a class has been loaded
     * @param className the class name
     * @return true if loaded
     */
    public boolean isClassLoaded(String className) {
        return isClassLoaded(className, getClassLoader());
    }


    /**
     * Determines if a class has been loaded
     * @param key key to the classloader cache.
     * @param className the class name
     * @return true if loaded
     */
    public boolean isClassLoaded(String key, String className) {
        return isClassLoaded(className, getClassLoader(key));
    }


    /**
     * Determines if a class has been loaded
     * @param className the class name
     * @param classloader the collaborating classloader
     * @return true if loaded
     */
    public boolean isClassLoaded(String className, ClassLoader classloader) {
        if (className != null && classloader != null) {
            try {
                // loadClass defines the class if it is not loaded yet. A true result means the
                // class is loadable, not necessarily that it was loaded before.
                classloader.loadClass(className);
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return false;
    }


    /**
     * Given a list of jars, determine the latest version based on their url.
     *
     * @param modules The list.
     * @return The latest url.
     */

    public URL getLatestJar(List<URL> modules) {
        URL latestJar = null;

        if (modules != null && modules.size() > 0) {
            Version latestVersion = null;
            for (URL url : modules) {

                String version = getModuleVersion(url.getFile());
                if (version != null && version.trim().length() > 0) {
                    try {
                        Version v = new Version(version);
                        // Only a version string that parses counts. The first parseable jar seeds
                        // latestVersion, and later ones replace it only when strictly newer, so on
                        // equal versions the earliest jar wins.
                        if (latestJar == null || v.compareTo(latestVersion) > 0) {
                            latestJar = url;
                            latestVersion = v;
                        }
                    } catch (Exception e) {
                        _log.fine("Unable to parse version from gpr jar " + url);
                    }

                }
            }
        }

        return latestJar;
    }

    /**
     * Pull the version out of the jar.
     * ex: if name is gpr_2.0.0.jar ---> 2.0.0
     *
     * @param name name of the file.
     * @return the version.
     */
    public String getModuleVersion(String name) {
        if (name != null && name.length() > 0) {
            // Adding 1 makes index1 zero when there is no underscore, and the check below then
            // rejects the name. "gpr_2.0.0.jar" gives index1 4 and index2 9, so the result is
            // "2.0.0".
            int index1 = name.lastIndexOf('_') + 1;
            int index2 = name.lastIndexOf('.');
            // The last dot must come after the last underscore. "a.b_c" has no dot after the
            // underscore and yields null.
            if (index1 > 0 && index2 > index1) {
                return name.substring(index1, index2);
            }
        }
        return null;
    }


    /**
     * Returns any jars matching the given parameters. The search patterns include looking within myself first(and the user directory)
     * if myself is a jar(bundle) file.  Next, search the external path.
     *
     * @param dir the external directory path
     * @param modulePrefix will find any jar files starting with this prefix in the external path (dir)
     * @return the list of URLS containing the newest versions of the matching bundle jars.
     * @throws MalformedURLException
     */

    public List<URL> getModuleJars(final Path dir, final String modulePrefix) throws MalformedURLException {
        return getModuleJars(dir, modulePrefix, (Class) null);
    }


    public List<URL> getModuleJars(final Path dir, final String modulePrefix, Class locatorClazz) throws MalformedURLException {
        return getModuleJars(DEFAULT_CLASSLOADER_KEY, dir, modulePrefix, null, locatorClazz);
    }


    /**
     * Returns any jars matching the given parameters. The search patterns include looking within myself first(and the user directory)
     * if myself is a jar(bundle) file.  Next, search the external path.
     * This method also has the added feature to return any modules with a certain version.
     *
     * @param dir the external directory path
     * @param modulePrefix will find any jar files starting with this prefix in the external path
     * @param version ensures that only modules matching this version are returned.
     * @return the list of URLS containing the newest versions of the matching bundle jars.
     * @throws MalformedURLException
     */

    public List<URL> getModuleJars(final Path dir, final String modulePrefix, final String version) throws
            MalformedURLException {
        return getModuleJars(DEFAULT_CLASSLOADER_KEY, dir, modulePrefix, version);
    }


    /**
     * Returns any jars matching the given parameters. The search patterns include looking within myself first(and the user directory)
     * if myself is a jar(bundle) file.  Next, search the external path.
     * This method also has the added feature to return any modules with a certain version.
     *
     * @param key key to the classloader cache.
     * @param dir the external directory path
     * @param modulePrefix will find any jar files starting with this prefix in the external path
     * @param version ensures that only modules matching this version are returned.
     * @return the list of URLS containing the newest versions of the matching bundle jars.
     * @throws MalformedURLException
     */

    public List<URL> getModuleJars(String key, final Path dir, final String modulePrefix, final String version) throws MalformedURLException {
        return getModuleJars(key, dir, modulePrefix, version, null);
    }


    /**
     * Returns any jars matching the given parameters. The search patterns include looking within myself first(and the user directory)
     * if myself is a jar(bundle) file.  Next, search the external path.
     * This method also has the added feature to return any modules with a certain version.
     *
     * @param key key to the classloader cache.
     * @param dir the external directory path
     * @param modulePrefix will find any jar files starting with this prefix in the external path
     * @param version ensures that only modules matching this version are returned.
     * @param locatorClazz class used to locate myself, or null to use this class
     * @return the list of URLS containing the newest versions of the matching bundle jars.
     * @throws MalformedURLException
     */
    public List<URL> getModuleJars(String key, final Path dir, final String modulePrefix, final String version, Class locatorClazz) throws MalformedURLException {
        List<URL> modules = new ArrayList<URL>();

        DirectoryStream.Filter<Path> filter = new DirectoryStream.Filter<Path>() {
            @Override
            public boolean accept(Path entry) throws IOException {
                String name = entry.getFileName().toString();
                if (version != null) {
                    // With a version, the version must follow the prefix directly. Prefix "gpr_"
                    // and version "2.0" match "gpr_2.0.1.jar" as well as "gpr_2.0.jar".
                    return name.startsWith(modulePrefix + version) && name.endsWith(".jar");
                } else {
                    return name.startsWith(modulePrefix) && name.endsWith(".jar");
                }
            }

        };

        Path userDir = NioHelper.getInstance().getPath(System.getProperty("user.dir"));
        Path myself = null;
        if (locatorClazz == null) {
             // The loader used to find this class comes from the cache for key, so this call may
             // create and cache that loader.
             myself = determineMyself(getClassLoader(key));
        } else {
            // The locator's own loader becomes the parent only if no loader is cached under key
            // yet.
            myself = locateClass(locatorClazz, getClassLoader(key, null, locatorClazz.getClassLoader()));
        }

        //First add any modules matching path myself parent dir
        //unless myself is a directory(ie. development environment)
        if (myself != null && !Files.isDirectory(myself)) {
            // The jar's directory is skipped when it is the user directory, because the next step
            // scans that directory anyway.
            if (Files.exists(myself) && !userDir.equals(myself.getParent())) {
                addMatchingModulesToList(myself.getParent(), filter, modules);
            }
        }

        //Second, add any modules in the user directory
        if (Files.isDirectory(userDir)) {
            addMatchingModulesToList(userDir, filter, modules);
        }

        //Third, add any modules from myself if myself is a file and not ending with .class
        if (myself != null && Files.isRegularFile(myself) && !myself.getFileName().toString().toLowerCase().endsWith(".class")) {
            try {
                //Silence the logger - we don't know what this is getting us into with random jars
                // - if this fails, we don't want to know about it
                LogManager manager = LogManager.getLogManager();
                Logger logger = manager.getLogger("");
                Level level = logger.getLevel();
                // The root logger is turned down only while the jar file system opens. If
                // newFileSystem throws, the old level is not restored.
                logger.setLevel(Level.WARNING);
                // This file system is never closed, so it stays open for the life of the process.
                FileSystem fs = FileSystems.newFileSystem(NioHelper.getInstance().getInternalPath(myself), (ClassLoader) null);
                logger.setLevel(level);
                Path path = fs.getPath("/");
                try (DirectoryStream<Path> stream = Files.newDirectoryStream(path, filter)) {
                    for (Path p : stream) {
                        // Entries here are jars inside this jar. They come back as jar: URLs,
                        // which addURL later extracts to disk.
                        URL url = new URL("jar:" + myself.toUri().toURL() + "!/" + p);
                        // Unlike addMatchingModulesToList, this step does not check for duplicates
                        // before adding.
                        modules.add(url);
                    }
                } catch (IOException e) {
                    if (NioClassLoaderService._log.isLoggable(Level.FINE)) {
                        NioClassLoaderService._log.log(Level.FINE, "Error accessing " + path, e);
                    }

                }
            } catch (IOException e) {
                if (NioClassLoaderService._log.isLoggable(Level.FINE)) {
                    NioClassLoaderService._log.log(Level.FINE, "Error accessing myself " + myself, e);
                }


            }
        }

        //Fourth, add any modules in the extenal directory path
        if (dir != null && Files.isDirectory(dir)) {
            addMatchingModulesToList(dir, filter, modules);
        }

        return modules;
    }


    private void addMatchingModulesToList(Path path, DirectoryStream.Filter<Path> filter, List<URL> modules) throws MalformedURLException {
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(path, filter)) {
            for (Path p : stream) {
                URL url = p.toUri().toURL();
                // URL equality drops duplicates found in more than one scanned directory. The
                // order of first discovery decides which one is kept.
                if (!modules.contains(url)) {
                    modules.add(url);
                }
            }
        } catch (IOException e) {
            if (NioClassLoaderService._log.isLoggable(Level.FINE)) {
                NioClassLoaderService._log.log(Level.FINE, "Error accessing " + path, e);
            }

        }
    }


    private Path determineMyself(ClassLoader classloader) {
        return locateClass(NioClassLoaderService.class, classloader);
    }


    /**
     * Locates a class in the file system, useful for determining if a class resides inside a bundle jar.
     * @param clazz clazz to be located.
     * @return the clazz position or null if it could not be located
     */
    public Path locateClass(Class clazz) {
        return locateClass(clazz, getClassLoader());
    }


    /**
     * Locates a class in the file system, useful for determining if a class resides inside a bundle jar.
     * @param key key to the classloader cache.
     * @param clazz clazz to be located.
     * @return the clazz position or null if it could not be located
     */
    public Path locateClass(String key, Class clazz) {
        return locateClass(clazz, getClassLoader(key));
    }


    /**
     * Locates a class in the file system, useful for determining if a class resides inside a bundle jar.
     * @param clazz class to be located.
     * @param classloader the collaborator classloader
     * @return the clazz position or null if it could not be located
     */
    public Path locateClass(Class clazz, ClassLoader classloader) {
        if (clazz != null) {
            return locateClass(clazz.getName(), classloader);
        }
        return null;
    }


    /**
     * Locates a class in the file system, useful for determining if a class resides inside a bundle jar.
     * @param className the name of the class to be located.
     * @return the clazz position or null if it could not be located
     */
    public Path locateClass(String className) {
        return locateClass(className, getClassLoader());
    }


    /**
     * Locates a class in the file system, useful for determining if a class resides inside a bundle jar.
     * @param key key to the classloader cache.
     * @param className the name of the class to be located.
     * @return the clazz position or null if it could not be located
     */
    public Path locateClass(String key, String className) {
        return locateClass(className, getClassLoader(key));
    }





    /**
     * Locates a class in the file system, useful for determining if a class resides inside a bundle jar.
     * @param className the name of the class to be located.
     * @param classloader the collaborator classloader
     * @return the clazz position or null if it could not be located
     */
    public Path locateClass(String className, ClassLoader classloader) {
        if (className != null && classloader != null) {
            String fileFC = null;
            try {
                URL classResource = null;
                // A name ending in ".class" is taken as a resource path that is already
                // slash-separated. Only a dotted class name is converted.
                if (className.endsWith(".class")) {
                    classResource = classloader.getResource(className);
                } else {
                    classResource = classloader
                            .getResource(className.replace('.', '/') + ".class");
                }
                if (classResource == null) {
                    if (_log.isLoggable(Level.FINE)) {
                        _log.fine("Unable to locate class " + className);
                    }
                    return null;
                }
                String fileComponent = classResource.getFile();
                // fileFC holds the most recently processed form of the location. The fallback in
                // the catch block decodes whichever form was reached before the failure.
                fileFC = fileComponent;
                if (classResource.getProtocol().equals("file")) {
                    return NioHelper.getInstance().getPath(classResource.toURI());
                } else if (classResource.getProtocol().equals("jar")) {
                    // strip the entry part and escape '+' so the jar file url can be turned into a path
                    int classSeparatorIndex = fileComponent.lastIndexOf("!");

                    if (classSeparatorIndex != -1) {
                        fileComponent = fileComponent.substring(0, classSeparatorIndex);
                    }

                    // A literal plus sign is escaped so that URI parsing does not fail on it. The
                    // catch block below uses URLDecoder.decode, which would otherwise read plus as
                    // a space.
                    fileComponent = fileComponent.replaceAll("\\+", "%2B");
                    fileFC = fileComponent;
                    // For a jar resource the file part normally starts with "file:" already. The
                    // prefix is added only when it is missing.
                    if (!fileComponent.startsWith("file:")) {
                        fileComponent = "file:" + fileComponent;
                    }

                    URL u = new URL(fileComponent);
                    return Paths.get(u.toURI());
                }

            } catch (URISyntaxException | java.net.MalformedURLException e) {
                if (_log.isLoggable(Level.FINE)) {
                    _log.fine(e.getMessage());
                }
                try {
                    // The fallback decodes percent escapes and retries as a URI. If that also
                    // fails, the method falls through and returns null.
                    return NioHelper.getInstance().getPath(new URI(URLDecoder.decode(fileFC, "UTF-8")));
                } catch (UnsupportedEncodingException | URISyntaxException e1) {
                    if (_log.isLoggable(Level.FINE)) {
                        _log.fine(StringUtil.getStackTrace(e1));
                        _log.fine(e1.getMessage());
                    }
                }
            }

        }
        return null;
    }


    /**
     * Extracts a nested jar (if applicable) out of a nested bundle into a temporary directory.  This allows for all class files (found in nested bundle)
     * to make use of child classloaders.
     * @param jarUrl the bundles url.
     * @return the url stored into the temporary directory if a nested jar was found, otherwise, it returns the input url.
     */
    private URL extractNestedJar(URL jarUrl) {
        String url = jarUrl.toString(); 
        if (url.startsWith("jar:")){
            url = url.substring(4); //jar:
            // Only the first "!/" separates the outer jar from the entry. Everything after it is
            // the nested entry path, for example "lib/x.jar".
            int index = url.indexOf("!/");
            if (index > -1) {
                String nestedJar = url.substring(index+2);
                url = url.substring(0, index);
                Path path;
                try {
                    // When the URI will not parse, the text is used as a plain file path after
                    // stripping "file:".
                    path = NioHelper.getInstance().getPath((new URI(url)));
                } catch (URISyntaxException ex) {
                    if (_log.isLoggable(Level.WARNING)) {
                        _log.log(Level.WARNING, "Error creating URI.",ex);
                    }
                    if (url.startsWith("file:")) {
                        url = url.substring(5);
                    }
                    path = NioHelper.getInstance().getPath(url);
                }
                URL newUrl=null;
                Path dest = null;
                try (FileSystem fs = FileSystems.newFileSystem(NioHelper.getInstance().getInternalPath(path), (ClassLoader) null)){
                    Path nestedJarPath = fs.getPath(nestedJar);
                    String extractDir = System.getProperty("SelfExtractionTask.temp.directory");
                    if (extractDir == null || extractDir.length() < 1) {
                        extractDir = System.getProperty("java.io.tmpdir");
                    }
                    Path dir = NioHelper.getInstance().getPath(extractDir);
                    // The nested entry's own relative path is kept under the extract directory.
                    // Same-named entries from different outer jars therefore share one file.
                    dest = (dir.resolve(nestedJar.replaceFirst("^/+", "")));
                    // A file that this instance has not extracted is treated as stale and
                    // replaced. A file it extracted earlier is reused, so each path is copied at
                    // most once per instance.
                    if (Files.exists(dest) && !_extractedPaths.contains(dest)) {
                        //We only want one version of this jar.
                        Files.delete(dest);
                    } 
                    if (!Files.exists(dest)) {
                        Files.createDirectories(dest.getParent()); //may exist already.
                        // Files.copy fails if dest exists, so the delete above is required. The
                        // new file is registered for removal at exit.
                        Files.copy(nestedJarPath, dest);
                        NioDeleteOnExitHook.add(dest);
                        _extractedPaths.add(dest);
                    }
                    newUrl = dest.toUri().toURL();
                } catch (IOException ex) {
                    if (_log.isLoggable(Level.WARNING)) {
                        _log.log(Level.WARNING, "Error extracting nexted jar!", ex);
                    }
                }
                // On any extraction failure this returns null, and addURL then adds nothing for
                // that URL.
                return newUrl;
            }
            // A jar: URL without "!/" is returned unchanged.
            return jarUrl;
        }
        return jarUrl;
    }




    @Override
    protected void finalize() throws Throwable {
        // Extracted files still present are deleted. A file that cannot be deleted now, for
        // example while a loader still holds it open, is left to the exit hook.
        super.finalize();
        if (_classLoaderCache != null && !_classLoaderCache.isEmpty()){
            _classLoaderCache.clear();
        }
        if (_extractedPaths != null) {
            for (Path f : _extractedPaths) {
                if (f != null && Files.exists(f)){
                    try {
                        Files.delete(f);
                    } catch (IOException ex) {
                        NioDeleteOnExitHook.add(f);
                    }
                }
            }
        }
    }


    private class UpdateableURLClassLoader extends URLClassLoader {

        public UpdateableURLClassLoader(URL[] urls) {
            super(urls);
        }


        public UpdateableURLClassLoader(URL[] urls, ClassLoader parent) {
            super(urls, parent);
        }


        public UpdateableURLClassLoader(URL[] urls, ClassLoader parent, URLStreamHandlerFactory factory) {
            super(urls, parent, factory);
        }


        /**
         * Adds a single URL to the classpath.
         * @param url  the url to be added to the classpath
         */
        @Override
        public void addURL(URL url) {
            if (_log.isLoggable(Level.FINE)) {
                _log.fine("Adding url to classpath " + url);
            }
            if (url != null) {
                // Every jar: URL goes through extraction, including ones pointing at a plain class
                // directory inside the jar, and is replaced by the extracted file's URL.
                if ("jar".equals(url.getProtocol())) {
                    URL newUrl = extractNestedJar(url);
                    if (newUrl != null) {
                        super.addURL(newUrl);
                    }
                } else {
                    super.addURL(url);
                }
            }
        }


        /**
         * Adds multiple URL to the classpath.
         * @param urls  the urls to be added to the classpath
         */
        public void addURLs(URL[] urls) {
            if (urls != null) {
                for (URL url : urls) {
                    if (url != null) {
                        // Null entries are skipped here and also in addURL, so a null never
                        // reaches URLClassLoader.
                        addURL(url);
                    }
                }
            }
        }

    }


}
