package com.oracle.cie.common.dao;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * A provider of data handlers: creates an empty one for an element of a namespace, or reads
 * one from XML. The default provider binds through JAXB.
 */
public abstract class DataHandlerSpi {

    /**
     * Loaded by name, so the JAXB provider is needed only at run time.
     */
    public static final String DEFAULT_PROVIDER = "com.oracle.cie.common.dao.jaxb.JaxbDataHandlerSpiImpl";

    public static DataHandlerSpi getDataHandlerProvider(ClassLoader classloader) {
        return getDataHandlerProvider(classloader, DEFAULT_PROVIDER);
    }

    /**
     * @param implClassName the provider class, loaded through the class loader (or this class's
     *        own loader when that is null)
     */
    public static DataHandlerSpi getDataHandlerProvider(ClassLoader classloader, String implClassName) {
        ClassLoader cl = classloader != null ? classloader : DataHandlerSpi.class.getClassLoader();
        try {
            // Initialises the class, running its static initialisers, before the instance is made.
            Class<?> cls = Class.forName(implClassName, true, cl);
            // Needs a no-argument constructor. Any failure, a class of the wrong type included,
            // becomes IllegalStateException.
            return (DataHandlerSpi) cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create data handler provider " + implClassName, e);
        }
    }

    /**
     * Makes an empty handler for the element id. It reads nothing, so it declares no
     * DataHandlerException.
     */
    public abstract IDataHandler create(String namespace, String id, ClassLoader classloader);

    public abstract IDataHandler create(String namespace, String id, File file, ClassLoader classloader)
        throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, InputStream is, ClassLoader classloader)
        throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, String xml, ClassLoader classloader)
        throws DataHandlerException;

    public abstract IDataHandler create(String namespace, String id, URL url, ClassLoader classloader)
        throws DataHandlerException;
}
