package com.oracle.cie.gdr.services;

import com.oracle.cie.common.Version;
import com.oracle.cie.common.util.IOUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ClassLoaderService can be used to acccess the singleton instance of the classLoader service.
 * This service provides access to the UpdateableURLClassLoader as well as other class loading utilities.
 */
public class ClassLoaderService {
    /**
     * Key under which the no-key overloads and clearCachedClassLoader() find the shared loader;
     * getModuleJars(File, String, String) uses the same literal.
     */
    public static final String DEFAULT_CLASSLOADER_KEY = "DEFAULT";

    private static final Logger _log = Logger.getLogger(ClassLoaderService.class.getName());

    private static ClassLoaderService _instance;

    /**
     * One loader per key, created lazily; entries are only removed by clearCachedClassLoader or
     * finalize.
     */
    private Map<String, UpdateableURLClassLoader> _classLoaderCache;
    /**
     * Temp files this instance wrote out of nested jars, so that a second request reuses the file
     * and a stale one from an earlier run is replaced.
     */
    private List<File> _extractedFiles;

    /**
     * Obtains the singleton instance of the ClassLoaderService.
     * @return the singleton instance of the ClassLoaderService
     */
    public static synchronized ClassLoaderService getInstance() {
        // Lazy creation under the class lock, so concurrent first callers share one instance.
        if (_instance == null) {
            _instance = new ClassLoaderService();
        }

        return _instance;
    }

    private ClassLoaderService() {
        _classLoaderCache = new HashMap<String, UpdateableURLClassLoader>();
        _extractedFiles = new ArrayList<File>();
    }

    /**
     * Gets the singleton instance of the default classloader used by the service.
     * @return the classloader
     */
    public ClassLoader getClassLoader() {
        return getClassLoader((URL[]) null);
    }

    /**
     * Gets the singleton instance of the classloader identified by key.  If no classloader
     * is associated with this key, then a new classloader is created.
     * @param key the key used to identified an associated classloader
     * @return the classloader
     */
    public ClassLoader getClassLoader(String key) {
        return getClassLoader(key, (URL[]) null);
    }

    /**
     * Gets the singleton instance of the default classloader used by the service.  The url is added
     * to the classloader.
     * @param url URL to add to the classloader instance
     * @return the classloader
     */
    public ClassLoader getClassLoader(URL url) {
        // A null url becomes a null array, which adds nothing and just returns the default loader.
        return getClassLoader(url != null ? new URL[] {url} : null);
    }

    /**
     * Gets the singleton instance of the classloader identified by key.  If no classloader
     * is associated with this key, then a new classloader is created.  The url is added to the
     * classloader.
     * @param key the key used to identified an associated classloader
     * @param url the URL to add to the classloader instance
     * @return the classloader
     */
    public ClassLoader getClassLoader(String key, URL url) {
        return getClassLoader(key, (url != null ? new URL[] {url} : null));
    }

    /**
     * Gets the singleton instance of the default classloader used by the service.  The specified urls
     * are added to the classloader.
     * @param urls urls to add to the classloader instance
     * @return the classloader
     */
    public synchronized ClassLoader getClassLoader(URL[] urls) {
        return getClassLoader(DEFAULT_CLASSLOADER_KEY, urls);
    }

    /**
     * Gets the singleton instance of the classloader identified by key.  If no classloader
     * is associated with this key, then a new classloader is created.  The urls are added to the
     * classloader.
     * @param key the key used to identified an associated classloader
     * @param urls the URL to add to the classloader instance
     * @return the classloader
     */
    public synchronized ClassLoader getClassLoader(String key, URL[] urls) {
        // Loaders created through this overload delegate to whatever loaded this service.
        ClassLoader parent = ClassLoaderService.class.getClassLoader();
        return getClassLoader(key, urls, parent);
    }

    /**
     * Gets the singleton instance of the classloader identified by key.  If no classloader
     * is associated with this key, then a new classloader is created.  The urls are added to the
     * classloader.
     * @param key the key used to identified an associated classloader
     * @param urls the URL to add to the classloader instance
     * @param parent the parent classloader
     * @return the classloader
     */
    public synchronized ClassLoader getClassLoader(String key, URL[] urls, ClassLoader parent) {
        // The parent is only used when the key is new; an existing loader keeps its original
        // parent even if a different one is passed.
        UpdateableURLClassLoader classloader = _classLoaderCache.get(key);

        if (classloader == null) {
            // Starts empty and is filled through addURLs, so nested jar URLs pass through
            // extraction in addURL.
            classloader = new UpdateableURLClassLoader(new URL[0], parent);
            _classLoaderCache.put(key, classloader);
        }

        if (urls != null) {
            classloader.addURLs(urls);
        }

        return classloader;
    }

    /**
     * Clears the default classloader used by the service
     */
    public void clearCachedClassLoader() {
        clearCachedClassLoader(DEFAULT_CLASSLOADER_KEY);
    }

    /**
     * Clears the classloader identified by the key
     * @param key the key used to identified an associated classloader
     */
    public void clearCachedClassLoader(String key) {
        // Not synchronized, unlike getClassLoader, and only drops the map entry; the next lookup
        // by this key builds a fresh loader with no URLs.
        this._classLoaderCache.remove(key);
    }

    /**
     * Checks to see if a class has already been loaded using the default classloader
     * @param className class name
     * @return true if the class has already been loaded successfully
     */
    public boolean isClassLoaded(String className) {
        // Calling this creates the default loader if it did not exist yet.
        return isClassLoaded(className, getClassLoader());
    }

    /**
     * Checks to see if a class has already been loaded using the classloader associated
     * with the key
     * @param key the key used to identified an associated classloader
     * @param className the fully qualified class name
     * @return true if the class has already been loaded successfully
     */
    public boolean isClassLoaded(String key, String className) {
        return isClassLoaded(className, getClassLoader(key));
    }

    /**
     * Checks to see if a class has already been loaded using the specific classloader
     * @param className the fully qualified class name
     * @param classloader the classloader instance being used
     * @return true if the class has already been loaded successfully
     */
    public boolean isClassLoaded(String className, ClassLoader classloader) {
        if (className != null && classloader != null) {
            boolean result = false;

            try {
                // Loads the class if needed, so the check itself can define it; only
                // ClassNotFoundException counts as absent, other linkage errors propagate.
                classloader.loadClass(className);
                result = true;
            } catch (ClassNotFoundException e) {
                // Intentionally left blank
            }

            return result;
        }

        return false;
    }

    /**
     * Determines the most recent version of a set of jars based on the version number
     * contained in the jar name.
     * @param modules list of jars to search
     * @return the jar with the latest version attached
     */
    public URL getLatestJar(List<URL> modules) {
        URL latestJar = null;

        if (modules != null && modules.size() > 0) {
            Version latestVersion = null;

            for (URL url : modules) {
                String version = getModuleVersion(url.getFile());

                // Jars without a parsable version are skipped, so a list of only such jars yields
                // null.
                if ((version != null) && (version.trim().length() > 0)) {
                    try {
                        Version v = new Version(version);

                        // Ties keep the earlier URL, because only a strictly greater version
                        // replaces it.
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
     * Returns the trailing module version from string.  ie logging_11.1.1.1.1.jar would return 11.1.1.1.1
     * @param name the name of the jar
     * @return the version associated with the name
     */
    public String getModuleVersion(String name) {
        // For "logging_11.1.1.1.1.jar" the last '_' is at 7 and the last '.' at 18, giving
        // "11.1.1.1.1"; a name with no '.' after the last '_' gives null.
        if (name != null && name.length() > 0) {
            String version = null;
            int index1 = name.lastIndexOf('_');

            if (index1 > -1) {
                index1++;

                int index2 = name.lastIndexOf('.');

                if (index2 > index1) {
                    version = name.substring(index1, index2);
                }
            }

            return version;
        }

        return null;
    }

    /**
     * Searches all known jar files to see if they contain a jar name that starts with the entered
     * modulePrefix parameter.
     * @param dir additional directory to search for jar files
     * @param modulePrefix jar name must start with this prefix
     * @return a list of all urls that matched the prefix
     * @throws MalformedURLException
     */
    public List<URL> getModuleJars(File dir, String modulePrefix) throws MalformedURLException {
        return getModuleJars(dir, modulePrefix, null);
    }

    /**
     * Searches all known jar files to see if they contain a jar name that starts with the entered
     * modulePrefix parameter and the correct version.
     * @param dir additional directory to search for jar files
     * @param modulePrefix jar name must start with this prefix
     * @param version the version string that must be included in the name
     * @return a list of all urls that matched the prefix and version
     * @throws MalformedURLException
     */
    public List<URL> getModuleJars(File dir, String modulePrefix, final String version)
        throws MalformedURLException {
        return getModuleJars("DEFAULT", dir, modulePrefix, version);
    }

    /**
     * Searches all known jar files to see if they contain a jar name that starts with the entered
     * modulePrefix parameter and the correct version.
     * @param dir additional directory to search for jar files
     * @param classloaderKey key used to associate the classloader used in this lookup
     * @param modulePrefix jar name must start with this prefix
     * @param version the version string that must be included in the name
     * @return a list of all urls that matched the prefix and version
     * @throws MalformedURLException
     */
    public List<URL> getModuleJars(String classloaderKey, File dir, String modulePrefix, final String version)
        throws MalformedURLException {
        List<URL> modules = new ArrayList<URL>();

        // file filter to pickup jars with the correct prefix
        FileFilter filter = new FileFilter() {
            public boolean accept(File pathname) {
                String name = pathname.getName();

                if (version != null) {
                    // Prefix and version are joined with nothing in between, so a separator must
                    // be part of one of them.
                    return (name.startsWith(modulePrefix + version) && name.endsWith(".jar"));
                }

                return (name.startsWith(modulePrefix) && name.endsWith(".jar"));
            }
        };

        File userDir = new File(System.getProperty("user.dir"));
        // The service's own jar or class directory, located through the keyed loader, whose parent
        // is this class's loader.
        File myself = determineMyself(getClassLoader(classloaderKey));

        // The folder holding our own jar is scanned only when it differs from the working
        // directory, which is scanned next anyway.
        if (myself != null && !myself.isDirectory() && myself.exists() && !userDir.equals(myself.getParentFile())) {
            File[] files = myself.getParentFile().listFiles(filter);

            if (files != null && files.length > 0) {
                for (File f : files) {
                    URL url = f.toURI().toURL();

                    // Each directory is listed in order and duplicates are dropped, so earlier
                    // sources win in the returned order.
                    if (!modules.contains(url)) {
                        modules.add(url);
                    }
                }
            }
        }

        // look in our working directory
        if (userDir.isDirectory()) {
            File[] files = userDir.listFiles(filter);

            if (files != null && files.length > 0) {
                for (File f : files) {
                    URL url = f.toURI().toURL();

                    if (!modules.contains(url)) {
                        modules.add(url);
                    }
                }
            }
        }

        // look for matching entries nested inside our own jar
        if (myself != null && myself.isFile() && !myself.getName().toLowerCase().endsWith(".class")) {
            try {
                JarFile jarFile = new JarFile(myself);
                Enumeration entries = jarFile.entries();
                // Unlike the filter, this match on nested entries ignores a version that is empty
                // and does not require a ".jar" suffix.
                String prefix = modulePrefix;

                if ((version != null) && (version.length() > 0)) {
                    prefix += version;
                }

                while (entries.hasMoreElements()) {
                    JarEntry entry = (JarEntry) entries.nextElement();
                    String name = entry.getName();

                    if (name.startsWith(prefix)) {
                        // Nested entries are added without the duplicate check and become jar:
                        // URLs, which addURL extracts into temp files.
                        URL url = new URL("jar:" + myself.toURI().toURL() + "!/" + entry);
                        modules.add(url);
                    }
                }
            } catch (IOException e) {
                if (_log.isLoggable(Level.FINE)) {
                    _log.log(Level.FINE, "Error accessing myself " + myself, e);
                }
            }
        }

        if (dir != null && dir.isDirectory()) {
            // look in the additional directory
            File[] files = dir.listFiles(filter);

            if (files != null && files.length > 0) {
                for (File f : files) {
                    URL url = f.toURI().toURL();

                    if (!modules.contains(url)) {
                        modules.add(url);
                    }
                }
            }
        }

        return modules;
    }

    /**
     * Locates the file this service itself was loaded from.
     */
    private File determineMyself(ClassLoader classLoader) {
        return this.locateClass(ClassLoaderService.class, classLoader);
    }

    /**
     * Returns the file or directory that contains the specified class
     * @param clazz the class object used to determine the file or directory
     * @return the file or directory where the class can be found
     */
    public File locateClass(Class clazz) {
        return locateClass(clazz, getClassLoader());
    }

    /**
     * Returns the file or directory that contains the specified class
     * @param classloaderKey key used to associate the classloader used in this lookup
     * @param clazz the class object used to determine the file or directory
     * @return the file or directory where the class can be found
     */
    public File locateClass(String classloaderKey, Class clazz) {
        return locateClass(clazz, getClassLoader(classloaderKey));
    }

    /**
     * Returns the file or directory that contains the specified class
     * @param clazz the class object used to determine the file or directory
     * @param classLoader the classLoader instance to use during the load
     * @return the file or directory where the class can be found
     */
    public File locateClass(Class clazz, ClassLoader classLoader) {
        if (clazz != null) {
            return locateClass(clazz.getName(), classLoader);
        }

        return null;
    }

    /**
     * Returns the file or directory that contains the specified class
     * @param className the fully qualified class name
     * @return the file or directory where the class can be found
     */
    public File locateClass(String className) {
        return locateClass(className, getClassLoader());
    }

    /**
     * Returns the file or directory that contains the specified class
     * @param classloaderKey key used to associate the classloader used in this lookup
     * @param className the fully qualified class name
     * @return the file or directory where the class can be found
     */
    public File locateClass(String classloaderKey, String className) {
        return locateClass(className, getClassLoader(classloaderKey));
    }

    /**
     * Returns the file or directory that contains the specified class
     * @param className the fully qualified class name
     * @param classloader the classloader instance to use during the load
     * @return the file or directory where the class can be found
     */
    public File locateClass(String className, ClassLoader classloader) {
        if (className != null && classloader != null) {
            try {
                String provider = className;

                // Accepts either a dotted class name or a resource path already ending in
                // ".class".
                if (!className.endsWith(".class")) {
                    provider = className.replace('.', '/') + ".class";
                }

                URL url = classloader.getResource(provider);

                if (url == null) {
                    if (_log.isLoggable(Level.FINE)) {
                        _log.fine("Unable to locate class " + className);
                    }

                    return null;
                }

                // For a jar: URL getFile returns the inner "file:...!/entry" form, which is why
                // that branch parses it again as a URL.
                String uri = url.getFile();

                // For a class in a directory the root directory is returned; for a class in a jar,
                // the jar file itself.
                if (url.getProtocol().equals("file")) {
                    // strip the class name portion off the path
                    int q1 = uri.lastIndexOf(provider);

                    if (q1 != -1) {
                        uri = uri.substring(0, q1);
                    }

                    // keep a literal '+' from being decoded as a space
                    uri = uri.replaceAll("\\+", "%2B");

                    // support encoded file:/ locations
                    return new File(URLDecoder.decode(uri, "UTF-8"));
                } else if (url.getProtocol().equals("jar")) {
                    // strip the entry path after the jar separator
                    int q2 = uri.lastIndexOf("!");

                    if (q2 != -1) {
                        uri = uri.substring(0, q2);
                    }

                    // keep a literal '+' from being decoded as a space
                    uri = uri.replaceAll("\\+", "%2B");

                    // A URL with any other protocol falls through and returns null.
                    URL u = new URL(URLDecoder.decode(uri, "UTF-8"));

                    return new File(u.getFile());
                }
            } catch (UnsupportedEncodingException e) {
                _log.fine(e.getMessage());
            } catch (MalformedURLException e) {
                _log.fine(e.getMessage());
            }
        }

        return null;
    }

    /**
     * Copies a jar nested inside another jar ("jar:file:/a.jar!/b.jar") to a plain temp file and
     * returns its file URL, since URLClassLoader cannot read jars nested in jars. Returns null if
     * extraction fails.
     */
    private URL extractNestedJar(URL jarUrl) {
        String url = jarUrl.toString();

        if (url.startsWith("jar:")) {
            url = url.substring(4);

            int index = url.indexOf("!/");

            if (index > -1) {
                String nestedJar = url.substring(index + 2);
                url = url.substring(0, index);

                File f;

                try {
                    // Falls back to stripping "file:" by hand when the outer path is not a valid
                    // URI, such as one with unescaped spaces.
                    f = new File(new URI(url));
                } catch (URISyntaxException e) {
                    if (_log.isLoggable(Level.WARNING)) {
                        _log.log(Level.WARNING, "Error creating URI.", e);
                    }

                    if (url.startsWith("file:")) {
                        url = url.substring(5);
                    }

                    f = new File(url);
                }

                JarFile jarFile = null;
                InputStream is = null;
                FileOutputStream fos = null;
                URL newUrl = null;

                try {
                    jarFile = new JarFile(f);

                    JarEntry entry = jarFile.getJarEntry(nestedJar);
                    // The extraction directory can be set by system property; otherwise the JVM
                    // temp directory is used.
                    String extractDir = System.getProperty("SelfExtractionTask.temp.directory");

                    if (extractDir == null || extractDir.length() < 1) {
                        extractDir = System.getProperty("java.io.tmpdir");
                    }

                    File dir = new File(extractDir);
                    File dest = new File(dir, nestedJar);

                    // A file left by an earlier run or another instance is replaced, while one
                    // this instance already extracted is reused as is.
                    if (dest.exists() && !_extractedFiles.contains(dest)) {
                        dest.delete();
                    }

                    if (!dest.exists()) {
                        is = jarFile.getInputStream(entry);
                        fos = new FileOutputStream(dest);

                        IOUtil.bufferedCopy(is, fos);

                        // Extracted copies live only for this JVM's lifetime.
                        dest.deleteOnExit();
                        _extractedFiles.add(dest);
                    }

                    newUrl = dest.toURI().toURL();
                } catch (IOException e) {
                    if (_log.isLoggable(Level.WARNING)) {
                        _log.log(Level.WARNING, "Error extracting nexted jar!", e);
                    }
                } finally {
                    if (jarFile != null) {
                        try {
                            jarFile.close();
                        } catch (IOException e) {
                            // Intentionally left blank
                        }
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Intentionally left blank
                        }
                    }

                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            // Intentionally left blank
                        }
                    }
                }

                return newUrl;
            }

            return jarUrl;
        }

        return jarUrl;
    }

    /**
     * Clears the cache and tries to delete extracted files right away, falling back to deletion on
     * exit.
     */
    protected void finalize() throws Throwable {
        super.finalize();

        if (_classLoaderCache != null && !_classLoaderCache.isEmpty()) {
            _classLoaderCache.clear();
        }

        if (_extractedFiles != null) {
            for (File f : _extractedFiles) {
                if (f != null && f.exists() && !f.delete()) {
                    f.deleteOnExit();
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
         * Nested jar URLs are replaced by an extracted local copy before joining the classpath; a
         * failed extraction adds nothing.
         */
        public void addURL(URL url) {
            if (_log.isLoggable(Level.FINE)) {
                _log.fine("Adding url to classpath " + url);
            }

            if (url != null) {
                if ("jar".equals(url.getProtocol())) {
                    // see if we are chaining jar and need to unpack
                    url = extractNestedJar(url);

                    if (url != null) {
                        super.addURL(url);
                    }
                } else {
                    super.addURL(url);
                }
            }
        }

        public void addURLs(URL[] urls) {
            if (urls != null) {
                for (URL url : urls) {
                    if (url != null) {
                        addURL(url);
                    }
                }
            }
        }
    }
}
