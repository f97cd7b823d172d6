package com.oracle.cie.common.util;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

/**
 * Loads a class and calls one of its methods, as a launcher "classload" task does.
 * The classpath is a path-separator list; args are split at white space and handed to the
 * method as a String[] (or the method takes none); props are white-space separated
 * "name=value" (or "-Dname=value") system properties set before the call.
 * A static task calls a static method, otherwise an instance made by the no-arg constructor.
 * An internal task loads through this class's own loader instead of a new one over the
 * classpath.
 */
public class ClassLoad {
    private static final Log s_logger = LogFactory.getLog(ClassLoad.class);

    private final String _clazz;
    private final String _method;
    private final String _classpath;
    private final String[] _args;
    private final Properties _props;
    private boolean _static;
    private boolean _internal;

    public ClassLoad(String clazz, String method, String classpath, String args, String props) {
        // Args and props are split at every white space, so quotes do not keep a value with spaces
        // together.
        this(clazz, method, classpath, split(args), toProperties(props));
    }

    /**
     * Calls clazz.main(args) through a loader over the classpath entries, after setting props
     * as system properties.
     */
    public ClassLoad(String clazz, String[] classpath, String[] args, Properties props) {
        this(clazz, "main", String.join(File.pathSeparator, classpath), args, props);
        // Set after the delegation, since the private constructor leaves it false.
        _static = true;
    }

    private ClassLoad(String clazz, String method, String classpath, String[] args,
                      Properties props) {
        _clazz = clazz;
        // A null or empty method name means "main".
        _method = (method == null || method.length() == 0) ? "main" : method;
        _classpath = classpath;
        _args = args == null ? new String[0] : args;
        _props = props == null ? new Properties() : props;
    }

    private static Properties toProperties(String props) {
        Properties result = new Properties();
        for (String prop : split(props)) {
            if (prop.startsWith("-D")) prop = prop.substring(2);
            int eq = prop.indexOf('=');
            // An entry without '=', or with nothing before it, is skipped. Only the first '='
            // splits, so values may hold '='.
            if (eq > 0) result.setProperty(prop.substring(0, eq), prop.substring(eq + 1));
        }
        return result;
    }

    public void setStatic(boolean s) {
        _static = s;
    }

    public void setInternal(boolean i) {
        _internal = i;
    }

    /**
     * @return true if the method ran without throwing
     */
    public boolean load() {
        try {
            // Set before the class is loaded and initialized, so its static code sees them. They
            // remain set after the call.
            for (String key : _props.stringPropertyNames()) {
                System.setProperty(key, _props.getProperty(key));
            }
            ClassLoader loader = getClassLoader();
            Class<?> cls = Class.forName(_clazz, true, loader);
            Method m;
            Object[] params;
            try {
                // The String[] form wins. Only when it is missing is the no-arg form called, and
                // then the args are dropped.
                m = cls.getMethod(_method, String[].class);
                params = new Object[] { _args };
            } catch (NoSuchMethodException nsme) {
                m = cls.getMethod(_method);
                params = new Object[0];
            }
            Object target = null;
            // A non-static task builds an instance even for a static method, so it needs a usable
            // no-arg constructor. Invoke ignores the target for static methods.
            if (!_static || !Modifier.isStatic(m.getModifiers())) {
                target = cls.getDeclaredConstructor().newInstance();
            }
            ClassLoader old = Thread.currentThread().getContextClassLoader();
            // The task loader is the context loader only during the call, and the old one comes
            // back even when the call throws.
            Thread.currentThread().setContextClassLoader(loader);
            try {
                m.invoke(target, params);
            } finally {
                Thread.currentThread().setContextClassLoader(old);
            }
            return true;
        } catch (Throwable t) {
            s_logger.error("Unable to load " + _clazz + "." + _method, t);
            return false;
        }
    }

    private ClassLoader getClassLoader() throws Exception {
        ClassLoader own = ClassLoad.class.getClassLoader();
        // An internal task, or one with no classpath, runs in this class's own loader.
        if (_internal || _classpath == null || _classpath.length() == 0) return own;
        List<URL> urls = new ArrayList<URL>();
        for (String entry : _classpath.split(File.pathSeparator)) {
            // Empty entries, as from "a::b", are skipped. Each entry becomes a file URL, whether a
            // directory or a jar.
            if (entry.length() > 0) urls.add(new File(entry).toURI().toURL());
        }
        // With this class's loader as parent, a class found there is used before the same name on
        // the classpath.
        return new URLClassLoader(urls.toArray(new URL[0]), own);
    }

    private static String[] split(String s) {
        if (s == null) return new String[0];
        StringTokenizer st = new StringTokenizer(s);
        String[] result = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++) result[i] = st.nextToken();
        return result;
    }
}
