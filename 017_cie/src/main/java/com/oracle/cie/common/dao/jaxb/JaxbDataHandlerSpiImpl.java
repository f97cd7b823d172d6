package com.oracle.cie.common.dao.jaxb;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.DataHandlerSpi;
import com.oracle.cie.common.dao.IDataHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;

/**
 * JaxbDataHandlerSpiImpl is an implementation of DataHandlerSpi which understands how to locate JAXB
 * generated classes.  JAXB must be aware of which classes it has access to modify, so this class 
 * attempts to determine which classes it can use with discoverable meta data.
 */
public class JaxbDataHandlerSpiImpl extends DataHandlerSpi
{
    /**
     * Shared by every instance, so diagnostics from all handlers land under this one logger name.
     */
    private static final Logger _log = Logger.getLogger(JaxbDataHandlerSpiImpl.class.getName());

    /**
     * Cache keyed by class loader and then by namespace, so each loader's packaging metadata is
     * read once rather than on every call. Each loader sees only the packages and schemas on its
     * own resource path.
     */
    private static Map<ClassLoader,Map<String,Collection<JaxbPackageInfo>>> _packageInfo = new HashMap<ClassLoader,Map<String,Collection<JaxbPackageInfo>>>();
    
    /**
     * Returns an instance of JaxbDataHandler with empty data.
     * @return {@link IDataHandler}
     */
    @Override
    public IDataHandler create(String namespace, String id, ClassLoader classloader)
    {
        // A null result means no object factory in the namespace has a create method for this id,
        // so there is nothing to instantiate.
        JaxbPackageInfo info = locateTypePackageInfo(namespace,id,classloader);
        if(info != null)
        {   
            try
            {
                Class<?>objfac = info.getObjectFactoryClass();
                // Looks for a method named "create<Id>Type" first, then "create<Id>". For the id
                // "foo-bar" these are createFooBarType and createFooBar.
                Method m = getObjectFactoryCreateMethod(objfac,id);
                if(m == null) return null;

                // The create methods take no arguments and are instance methods, so they are
                // invoked on a freshly built factory instance.
                Object o = m.invoke(info.getObjectFactory());
                if(o != null) return new JaxbDataHandler(o,id);
            }
            catch(Exception e)
            {
                // Reflection and instantiation failures all end as a null handler, the same result
                // as an unknown type.
                return null;
            }
        }

        return null;
    }

    /**
     * Returns an instance of JaxbDataHandler with data populated from a given input resource.
     * @param file
     * @return {@link IDataHandler}
     */
    @Override
    public IDataHandler create(String namespace, String id, File file, ClassLoader classloader) throws DataHandlerException
    {
        try
        {
            // The context is built from the matching object factory, and a schema is attached when
            // one is found, so the file is validated during unmarshalling.
            Object o = getUnmarshaller(namespace,id,classloader).unmarshal(file);
            // Root elements declared through @XmlElementDecl arrive wrapped in a JAXBElement. The
            // handler always holds the bare value object.
            if(o instanceof JAXBElement) o = ((JAXBElement)o).getValue();
            return new JaxbDataHandler(o,id);
        }
        catch(JAXBException e)
        {
            throw new DataHandlerException(e);
        }
    }

    @Override
    public IDataHandler create(String namespace, String id, InputStream is, ClassLoader classloader) throws DataHandlerException
    {
        try
        {
            // The stream is read but never closed here; closing it stays with the caller.
            Object o = getUnmarshaller(namespace,id,classloader).unmarshal(is);
            if(o instanceof JAXBElement) o = ((JAXBElement)o).getValue();
            return new JaxbDataHandler(o,id);
        }
        catch(JAXBException e)
        {
            throw new DataHandlerException(e);
        }
    }

    @Override
    public IDataHandler create(String namespace, String id, String xml, ClassLoader classloader) throws DataHandlerException
    {
        try
        {
            // The whole document is held in memory as a string. A null xml string fails in the
            // StringReader before any JAXB call.
            Object o = getUnmarshaller(namespace,id,classloader).unmarshal(new StringReader(xml));
            if(o instanceof JAXBElement) o = ((JAXBElement)o).getValue();
            return new JaxbDataHandler(o,id);
        }
        catch(JAXBException e)
        {
            throw new DataHandlerException(e);
        }
    }

    @Override
    public IDataHandler create(String namespace, String id, URL url, ClassLoader classloader) throws DataHandlerException
    {
        try
        {
            // Same unwrapping and error handling as the other create overloads; only the input
            // source differs.
            Object o = getUnmarshaller(namespace,id,classloader).unmarshal(url);
            if(o instanceof JAXBElement) o = ((JAXBElement)o).getValue();
            return new JaxbDataHandler(o,id);
        }
        catch(JAXBException e)
        {
            throw new DataHandlerException(e);
        }
    }

    /**
     * Returns a configured Unmarshaller
     * 
     * @param namespace
     * @param id
     * @param classloader
     * @return {@link Unmarshaller}
     */
    private Unmarshaller getUnmarshaller(String namespace, String id, ClassLoader classloader) throws DataHandlerException
    {
        // Fails early with a message naming both the id and the namespace, instead of letting JAXB
        // fail later without that context.
        JaxbPackageInfo info = locateTypePackageInfo(namespace,id,classloader);
        if(info == null)
        {
            throw new DataHandlerException("Unable to locate type "+id+" in namespace "+namespace);
        }

        try
        {
            // A new context is built on every call, so nothing is shared between unmarshallers.
            JAXBContext context = JAXBContext.newInstance(info.getObjectFactoryClass());
            Unmarshaller unmarshaller = context.createUnmarshaller();

            // The schema lookup matches the element name exactly against @XmlElementDecl. The id
            // is used as given here, not converted to a property name.
            Schema schema = getSchema(namespace,id,classloader);
            if(schema != null)
            {
                if(_log.isLoggable(Level.FINEST))
                {
                    _log.finest("Located schema for namespace="+namespace
                                +" id="+id+", enabling unmarshalling validation.");
                }
                
                // With a schema set, documents that break the schema fail with a JAXBException,
                // which becomes a DataHandlerException.
                unmarshaller.setSchema(schema);
            }
            else
            {
                // Without a schema the unmarshaller still works, but it accepts structurally
                // invalid input.
                if(_log.isLoggable(Level.FINE))
                {
                    _log.fine("Unable to located schema for namespace="+namespace
                              +" id="+id+", disabling unmarshalling validation.");
                }
            }

            return unmarshaller;
        }
        catch(JAXBException e)
        {
            throw new DataHandlerException(e);
        }
    }

    /**
     * Returns a schema determined to be responsible for enforcing the rules associated with
     * a given element. A best effort is made to return the schema, however it may not always 
     * be possible to located the needed schema resource.
     * 
     * @param namespace
     * @param element
     * @param classloader
     * @return {@link Schema} if necessary resources are available
     */
    public static Schema getSchema(String namespace, String element, ClassLoader classloader)
    {
        // May trigger a full rescan of the loader's packaging metadata when the namespace is not
        // yet cached.
        Collection<JaxbPackageInfo> infos = getPackageInfo(namespace,classloader);
        if((infos == null) || infos.isEmpty()) return null;

        for(JaxbPackageInfo info : infos)
        {
            Class objectFactoryClass = info.getObjectFactoryClass();
            Method[] methods = objectFactoryClass.getMethods();
            for(Method method : methods)
            {
                XmlElementDecl xmldecl = method.getAnnotation(XmlElementDecl.class);
                if(xmldecl != null)
                {
                    String ns = xmldecl.namespace();
                    String name = xmldecl.name();
                    // Returns the first package whose factory declares this element in this
                    // namespace. If several packages share a namespace, the order of the
                    // collection decides which schema wins. The schema may still be null when it
                    // failed to load.
                    if((ns != null) && ns.equals(namespace) && (name != null) && name.equals(element)) return info.getSchema();
                }
            }
        }

        return null;
    }

    /**
     * Returns JAXB package info objects representative of packages exported by a particular namespace.
     * @param namespace
     * @param classloader
     * @return {@link Collection<JaxbPackageInfo>}
     */
    public static Collection<JaxbPackageInfo> getPackageInfo(String namespace, ClassLoader classloader)
    {
        // A null loader means this class's own loader, and that loader is also the cache key.
        if(classloader == null) classloader = JaxbDataHandlerSpiImpl.class.getClassLoader();

        Map<String,Collection<JaxbPackageInfo>> packageInfo;
        synchronized(_packageInfo)
        {
            packageInfo = _packageInfo.get(classloader);

            // if the map isn't initialized, or the map doesn't contain info about the namespace, update it
            if(((packageInfo == null) || !packageInfo.containsKey(namespace)))
            {
                // On a miss the whole map for this loader is rebuilt and replaces the old one. A
                // namespace that no package declares misses every time and rescans every time.
                packageInfo = getPackageInfo(classloader);
                _packageInfo.put(classloader,packageInfo);
            }
        }

        // Null when no package on this loader uses the namespace.
        return (packageInfo != null) ? packageInfo.get(namespace) : null;
    }

    /**
     * Returns a map representative of objectFactories keyed by namespace.
     * 
     * @param classloader
     * @return {@link Map<String,Collection<JaxbPackageInfo>>}
     */
    private static Map<String,Collection<JaxbPackageInfo>> getPackageInfo(ClassLoader classloader)
    {
        // The scan only covers packages listed in jaxb-packages.properties files. Entries whose
        // class failed to load, or whose schema name is empty, are already dropped.
        Map<Class,String> objectFactoryMap = locateObjectFactories(classloader);
        Map<String,Schema> schemaMap = getSchemaMap(objectFactoryMap, classloader);

        Map<String,Collection<JaxbPackageInfo>> packageInfo = new HashMap<String,Collection<JaxbPackageInfo>>();
        // Every schema must be loaded before any package info is built, because each package info
        // holds its schema at construction.
        for(Class objectFactory : objectFactoryMap.keySet())
        {
            Package pack = objectFactory.getPackage();            
            if(pack != null)
            {
                XmlSchema xmlSchema = pack.getAnnotation(XmlSchema.class);
                // Factories whose package lacks @XmlSchema carry no namespace and are skipped
                // silently.
                if(xmlSchema != null)
                {
                    String namespace = xmlSchema.namespace();
                    // The schema map has one entry per namespace, so every package in the same
                    // namespace shares the schema loaded last for it.
                    JaxbPackageInfo info = new JaxbPackageInfo(namespace,objectFactory,schemaMap.get(namespace));
                    
                    Collection<JaxbPackageInfo> col = packageInfo.get(namespace);
                    if(col == null)
                    {
                        col = new ArrayList<JaxbPackageInfo>();
                        packageInfo.put(namespace,col);
                    }
                    
                    col.add(info);
                }
            }            
        }

        return packageInfo;
    }

    /**
     * Returns a map with object factories keyed to their schema locations.  This method reads the packaging meta
     * data associated with the JAXB plugin. 
     * @param classloader
     * @return {@link Map<Class,String>}
     */
    private static Map<Class,String> locateObjectFactories(ClassLoader classloader)
    {
        // LinkedHashMap keeps the discovery order. The resolver's first-match search relies on
        // that order.
        Map<Class,String> objectFactoryMap = new LinkedHashMap<Class,String>();

        Enumeration<URL> packagedefs = null;
        try
        {
            // getResources returns one entry per jar or directory that contains the file, so each
            // packaged module adds its own list.
            packagedefs = classloader.getResources("META-INF/com/oracle/cie/common/dao/jaxb/jaxb-packages.properties");
        }
        catch(IOException e) { /* */ }

        if(packagedefs != null)
        {
            while(packagedefs.hasMoreElements())
            {
                URL packagedef = packagedefs.nextElement();
                Properties jaxbProperties = new Properties();
                InputStream is = null;
                try
                {
                    is = packagedef.openStream();
                    jaxbProperties.load(is);

                    // Each key is a Java package name and each value is the schema file name
                    // inside that package's directory, for example com.x.y=foo.xsd.
                    Set<String> packageNames = jaxbProperties.stringPropertyNames();
                    for(String packageName : packageNames)
                    {
                        try
                        {
                            // A missing ObjectFactory is logged and skipped, so one bad entry does
                            // not stop the other packages from loading.
                            Class objectFactory = classloader.loadClass(packageName+".ObjectFactory");
                            if(objectFactory != null)
                            {
                                String schemaName = jaxbProperties.getProperty(packageName,"");
                                if((schemaName != null) && (schemaName.length() > 0))
                                {
                                    // The dots become slashes to form a loader resource path, so
                                    // com.x.y with foo.xsd gives com/x/y/foo.xsd.
                                    objectFactoryMap.put(objectFactory,packageName.replaceAll("\\.","/")+"/"+schemaName);
                                }
                            }
                        }
                        catch(Exception e)
                        {
                            _log.log(Level.WARNING,e.getMessage(),e);
                        }
                    }           
                }
                catch(IOException e)
                {
                    if(_log.isLoggable(Level.FINE)) 
                    {
                        _log.log(Level.FINE,"Error loading data from jaxb-packages properties file: "+packagedef,e);
                    }
                }
                finally
                {
                    if(is != null)
                    {
                        try
                        {
                            is.close();                            
                        }
                        catch(IOException ignored) { /* */ }
                    }
                }
            }
        }

        return objectFactoryMap;
    }
    
    /**
     * Returns a map representative of all schemas which can be accessed on the given class loader.  The keys this map are the namespaces
     * of the schemas.
     * @return {@link Map<String, Schema>}
     */
    private static Map<String, Schema> getSchemaMap(final Map<Class,String> objectFactoryMap, final ClassLoader classloader)
    {
        // One factory and one resolver serve every schema, so imports between the packaged schemas
        // resolve through the same loader.
        final Map<String,Schema> schemaMap = new HashMap<String,Schema>();

        SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        // make sure schemas are loaded using the appropriate classloader
        schemaFactory.setResourceResolver(new LSResourceResolver()
        {
            @Override
            public LSInput resolveResource(String type, String namespaceURI,
                    String publicId, String systemId, String baseURI)
            {                    
                try 
                {
                    // get the current implementation and use it to create a new LS object
                    DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
                    DOMImplementationLS domImplementationLS = (DOMImplementationLS) 
                        registry.getDOMImplementation("LS 3.0");
                    LSInput ret = domImplementationLS.createLSInput();
                   
                    String schemaLocation = null;

                    // The first factory whose namespace matches, and whose path ends with the
                    // systemId when one is given, supplies the schema. With no systemId the first
                    // namespace match is taken.
                    xsdSearch:
                    for(Class objectFactory : objectFactoryMap.keySet())
                    {
                        String namespace = getNamespace(objectFactory);
                        if((namespace == null) || !namespace.equals(namespaceURI)) continue;

                        String schemaLoc = objectFactoryMap.get(objectFactory);

                        if((systemId != null) && (systemId.length() > 0))
                        {
                            // The match is a suffix test, so a systemId of "foo.xsd" also matches
                            // "a/b/foo.xsd" and "a/b/xfoo.xsd".
                            if(schemaLoc.endsWith(systemId))
                            {
                                schemaLocation = schemaLoc;
                                break xsdSearch;
                            }
                        }
                        else
                        {
                            schemaLocation = schemaLoc;
                            break xsdSearch;
                        }
                    }

                    if(schemaLocation != null)
                    {
                        InputStream schemaIn = classloader.getResourceAsStream(schemaLocation);
                        if(schemaIn != null)
                        {
                            // The stream is handed to the schema parser and not closed here.
                            ret.setByteStream(schemaIn);
                            ret.setSystemId(systemId);
                            return ret;
                        }
                    }
                }
                catch(Exception e)
                {
                    _log.log(Level.WARNING,e.getMessage(),e);
                }

                // A null return lets the factory fall back to its default resolution of the
                // import.
                return null;
            }
        });

        for(Class objectFactory : objectFactoryMap.keySet())
        {
            String schemaLocation = objectFactoryMap.get(objectFactory);
            if((schemaLocation != null) && (schemaLocation.length() > 0))
            {
                String namespace = getNamespace(objectFactory);
                if(namespace != null)
                {
                    // A null schema, from a missing resource or a parse error, is still stored,
                    // which leaves that namespace without validation.
                    Schema schema = loadSchema(schemaLocation,schemaFactory,classloader);
                    schemaMap.put(namespace,schema);
                }
            }
        }

        return schemaMap;
    }

    /**
     * Attempts to load a schema contained at a relative URI using the given class loader.
     * 
     * @param schemaLocation
     * @param schemaFactory
     * @param classloader
     * @return {@link Schema}
     */
    private static Schema loadSchema(String schemaLocation, SchemaFactory schemaFactory, ClassLoader classloader)
    {
        if((schemaLocation != null) && (schemaLocation.length() > 0))
        {
            // The location is a loader-relative resource path, not a file path or URL.
            InputStream schemaIn = classloader.getResourceAsStream(schemaLocation);
            if(schemaIn != null)
            {
                try
                {
                    // Parsing finishes inside newSchema, so the stream can be closed in finally
                    // without affecting the returned schema.
                    return schemaFactory.newSchema(new StreamSource(schemaIn));
                }
                catch(Exception e)
                {
                    _log.log(Level.WARNING,e.getMessage(),e);
                }
                finally
                {
                    try
                    {
                        schemaIn.close();
                    }
                    catch(IOException e)
                    {
                        // no-op
                    }
                }
            }
        }

        return null;
    }

    /**
     * Return the namespace about which the give object factory class is responsible.
     * @param objectFactoryClass
     * @return String namespace
     */
    private static String getNamespace(Class objectFactoryClass)
    {         
        // A class in the default package, or one loaded without package data, has no Package and
        // therefore no namespace.
        Package pack = objectFactoryClass.getPackage();
        if(pack != null)
        {
            XmlSchema xmlSchema = pack.getAnnotation(XmlSchema.class);
            if(xmlSchema != null) return xmlSchema.namespace();
        }
        
        return null;
    }
    
    /**
     * This method will return a JaxbPackageInfo object if the provided namespace and element exist
     * in such objects provided by the classloader
     * 
     * @param namespace
     * @param id
     * @param classloader
     * @return {@link JaxbPackageInfo}
     */
    private JaxbPackageInfo locateTypePackageInfo(String namespace, String id, ClassLoader classloader)
    {
        Collection<JaxbPackageInfo> packageInfo = getPackageInfo(namespace,classloader);
        if(packageInfo != null)
        {
            for(JaxbPackageInfo info : packageInfo)
            {                
                Class<?>objfac = info.getObjectFactoryClass();

                // A package counts only if its factory has a no-argument create method for this
                // id. An XmlElementDecl alone does not qualify it.
                if(getObjectFactoryCreateMethod(objfac,id) != null) return info;
            }
        }

        // Logged at WARNING on every miss, including calls from create(namespace,id,classloader),
        // which then returns null.
        _log.warning("Unable to locate type "+id+" in namespace "+namespace);
        return null;
    }

    /**
     * Using the package data, determine the class for an input element which should be contained
     * inside the xsd mapped to the supplied namespace.
     * @param namespace
     * @param element
     * @param scope
     * @param classloader
     * @return Class<?>
     */
    static Class<?> getClassFromObjectFactory(String namespace, String element, Class<?> scope, ClassLoader classloader)
    {
        Collection<JaxbPackageInfo> packageInfo = getPackageInfo(namespace,classloader);
        if(packageInfo != null)
        {
            for(JaxbPackageInfo info : packageInfo)
            {
                Class<?>objfac = info.getObjectFactoryClass();

                Method[] methods = objfac.getMethods();
                for(Method method : methods)
                {
                    XmlElementDecl xmldecl = method.getAnnotation(XmlElementDecl.class);
                    if(xmldecl != null)
                    {
                        String ns = xmldecl.namespace();
                        String name = xmldecl.name();
                        Class<?> scp = xmldecl.scope();

                        // A null scope matches a declaration with any scope. Otherwise the
                        // declared scope must equal the given one; global declarations carry
                        // XmlElementDecl.GLOBAL as their scope.
                        if((ns != null) && ns.equals(namespace)
                            && (name != null) && name.equals(element)
                            && ((scope == null) || ((scp != null) && scp.equals(scope))))
                        {
                            Class<?>[] params = method.getParameterTypes();
                            if((params != null) && (params.length == 1))
                            {
                                // The single parameter of a JAXBElement factory method is the
                                // value type bound to the element.
                                return params[0];
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the method on the object factory belonging to the supplied class object which is
     * responsible for creating a type represented by the given element id.
     * 
     * @param objfac
     * @param id
     * @return {@link Method}
     */
    private Method getObjectFactoryCreateMethod(Class<?> objfac, String id)
    {
        Method m = null;

        try
        {
            // Both names come from getPropertyFromElement, so the id must be non-empty or
            // substring fails before any lookup.
            m = objfac.getMethod("create"+getPropertyFromElement(id)+"Type");
        }
        catch(NoSuchMethodException e)
        {
            try
            {
                // getMethod will throw this exception if it cannot be found
                m = objfac.getMethod("create"+getPropertyFromElement(id));
            }
            catch(NoSuchMethodException e2)
            {
                // no-op
            }
        }

        return m;
    }

    /**
     * Ties one ObjectFactory class to its namespace and the schema loaded for that namespace. The
     * schema may be null.
     */
    static class JaxbPackageInfo
    {
        String _namespace;
        Class<?> _objectFactoryClass;
        Schema _schema;
        Object _objectFactory;
        
        JaxbPackageInfo(String namespace, Class<?> objectFactoryClass, Schema schema)
        {
            _namespace = namespace;
            _objectFactoryClass = objectFactoryClass;
            _schema = schema;
        }
        
        public String getNamespace()
        {
            return _namespace;
        }

        public Class<?> getObjectFactoryClass()
        {
            return _objectFactoryClass;
        }

        public Schema getSchema()
        {
            return _schema;
        }

        public Object getObjectFactory()
        {
            // Each call builds a new factory through its public no-argument constructor.
            // Construction failures give null.
            if(_objectFactory == null)
            {
                try
                {
                    Constructor constructor = _objectFactoryClass.getConstructor();
                    return constructor.newInstance();
                }
                catch(Exception ignored)
                {
                    // no-op
                }
            }
            
            return _objectFactory;
        }
        
        public Package getPackage()
        {
            return _objectFactoryClass.getPackage();
        }
    }
    
    /**
     * Make First Character Uppercase, remove all hyphens and uppercase the character following each one
     */
    public static String getPropertyFromElement(String element)
    {
        // The first character is uppercased, then each hyphen is removed and the character after
        // it is uppercased: "foo-bar-baz" becomes "FooBarBaz".
        String result = element.substring(0,1).toUpperCase() + element.substring(1);

        int index;
        // drop each hyphen and uppercase the character after it
        while((index = result.indexOf("-")) != -1)
        {
            if(index < result.length())
            {
                // Removing the hyphen shortens the string by one, so the loop ends after one pass
                // per hyphen.
                result = result.substring(0,index) + result.substring(index+1,index+2).toUpperCase() + result.substring(index+2);
            }
        }

        return result;
    }
}
