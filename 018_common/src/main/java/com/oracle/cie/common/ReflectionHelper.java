package com.oracle.cie.common;

/**
 * Creates objects of classes known only by name.
 */
public class ReflectionHelper {

    /**
     * Loads the named class through the loader (this class's loader where null) and calls the
     * constructor with the given parameter types.
     *
     * @throws Exception if the class, the constructor or the call fails
     */
    public static Object createObject(String className, Class[] paramTypes, Object[] args, ClassLoader loader)
            throws Exception {
        if (loader == null) {
            loader = ReflectionHelper.class.getClassLoader();
        }
        // getConstructor finds public constructors only; an exception thrown by the constructor
        // arrives wrapped in InvocationTargetException.
        return Class.forName(className, true, loader).getConstructor(paramTypes).newInstance(args);
    }
}
