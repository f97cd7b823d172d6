/*
 * Exposes a JAXB-annotated object as an IDataHandler, sorting its properties into attributes,
 * simple values and complex values that can be read, replaced, added to and saved as XML. When a
 * handler is built, the object's class is scanned once by reflection for JAXB annotations. The
 * resulting TypeInfo is shared through a static cache by every handler of that class. Reads and
 * writes go through public get, is and set methods found by name, and child objects come back
 * wrapped in new handlers that use the same scanning and cache. Choice fields, where one list
 * holds several element names, are filtered on read and merged on write by element name or
 * recorded type.
 */
package com.oracle.cie.common.dao.jaxb;

import com.oracle.cie.common.dao.CachingDataHandler;
import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.IDataHandler;
import com.sun.xml.internal.bind.marshaller.DataWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;
import javax.xml.validation.Schema;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Each instance wraps one object and the element name it appears under; child handlers are built
 * from just a child object and the name it was requested by.
 */
public class JaxbDataHandler extends CachingDataHandler {
    private static final Logger _log = Logger.getLogger(JaxbDataHandler.class.getName());
    
    /**
     * Keyed by the wrapped object's class; entries are never removed, so each TypeInfo stays
     * reachable for as long as this class is loaded.
     */
    private static Map<Class<?>,TypeInfo> _typeInfoCache = new ConcurrentHashMap<Class<?>,TypeInfo>();
    
    private Object _object;
    private String _element;
    /**
     * Points at the cached TypeInfo for the object's class; nothing in this class modifies it
     * after loadTypeInfo has filled it.
     */
    private TypeInfo _typeInfo;
    
    /**
     * The object must be non-null, since its class is read at once; the element name is stored as
     * given and later becomes the local part of the root QName when saving or validating.
     */
    public JaxbDataHandler(Object object, String element) {
        _object = object;
        _element = element;
        loadTypeInfo(_object.getClass());
    }
    
    /**
     * Reuses the cached TypeInfo when one exists, so later handlers of the same class skip
     * annotation scanning; a new TypeInfo is stored only after it has been fully filled.
     */
    private void loadTypeInfo(Class<?> cls) {
        _typeInfo = _typeInfoCache.get(cls);
        if (_typeInfo == null) {
            _typeInfo = new TypeInfo();
        
            loadTypeInfo(cls, _typeInfo);
            
            _typeInfoCache.put(cls, _typeInfo);
        }
    }
    /**
     * Walks the declared fields of cls and then of each superclass below Object, all into the same
     * TypeInfo, so inherited properties appear as if declared on the subclass. Superclass fields
     * are recorded after subclass fields, so a superclass entry with the same name replaces the
     * earlier one in the maps.
     */
    private void loadTypeInfo(Class<?> cls, TypeInfo typeInfo) {
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            //
            //Attributes
            //
            XmlAttribute attrib = field.getAnnotation(XmlAttribute.class);
            // Attribute names come from @XmlAttribute, falling back to the Java field name when
            // the annotation keeps its default marker.
            if (attrib != null) {
                String name = attrib.name();
                if ("##default".equals(name)) {
                    name = field.getName();
                }
                typeInfo.addAttribute(name, field);
            } else {
                String name = null;
                
                XmlElements xmlElements = field.getAnnotation(XmlElements.class);
                XmlElementRefs xmlElementRefs = field.getAnnotation(XmlElementRefs.class);
                
                // A field with @XmlElements carries several element names on one field; each name
                // is registered with its declared type so that reads and writes can later pick out
                // that name's entries.
                if (xmlElements != null) {
                    XmlElement[] elements = xmlElements.value();
                    for (XmlElement element : elements) {
                        name = element.name();
                        Class<?> type = element.type();
                        boolean jaxbElement = JAXBElement.class.isAssignableFrom(type);
                        //If the type represents a JAXBElement, then try to resolve it in the local Object Factory
                        if (jaxbElement) {
                            //Get the class based on the JAXB ObjectFactory class and the element namespace and name
                            type = JaxbDataHandlerSpiImpl.getClassFromObjectFactory(getNamespace(), name, 
                                                                                    getObject().getClass(),
                                                                                    _object.getClass().getClassLoader());
                            // A null type keeps this name out of the unsequenced map in
                            // addElement, although the name is still flagged as a JAXBElement
                            // name.
                            if (type == null) {
                                _log.severe("Unable to determine class type for element \""+name+"\" which is a child of the element \""+getElement()+"@"+getNamespace()+"\"");
                            }
                        }

                        // The annotation's type is never null, so each name reaching this point
                        // gets a recorded type unless the factory lookup above has just failed,
                        // and it is then handled as an unsequenced complex type.
                        typeInfo.addElement(name, field, type, jaxbElement);
                    }
                } else if (xmlElementRefs != null) {
                    // @XmlElementRefs is handled the same way as @XmlElements, with the name and
                    // type taken from each reference.
                    XmlElementRef[] elements = xmlElementRefs.value();
                    for (XmlElementRef element : elements) {
                        name = element.name();
                        Class<?> type = element.type();
                        
                        boolean jaxbElement = JAXBElement.class.isAssignableFrom(type);
                        //If the type represents a JAXBElement, then try to resolve it in the local Object Factory
                        if (jaxbElement) {
                            //Get the class based on the JAXB ObjectFactory class and the element namespace and name
                            type = JaxbDataHandlerSpiImpl.getClassFromObjectFactory(getNamespace(), name, 
                                                                                    getObject().getClass(),
                                                                                    _object.getClass().getClassLoader());
                            if (type == null) {
                                _log.severe("Unable to determine class type for element \""+name+"\" which is a child of the element \""+getElement()+"@"+getNamespace()+"\"");
                            }
                        }
                       
                        typeInfo.addElement(name, field, type, jaxbElement);
                    }
                } else {
                    // Fields with a plain @XmlElement or no element annotation take the
                    // annotation's name or else the field name, and are recorded without a type,
                    // so they are never unsequenced. Example: an unannotated field "count"
                    // registers element "count".
                    XmlElement element = field.getAnnotation(XmlElement.class);
                    if (element != null) {
                        name = element.name();
                    }
                    if (name == null || "##default".equals(name)) {
                        name = field.getName();
                    }

                    typeInfo.addElement(name, field, null);
                }
            }
        }
        //
        //Continue processing the fields of any superclass other than Object as part of this object
        //
        if (cls.getSuperclass() != null && !cls.getSuperclass().equals(Object.class)) {
            loadTypeInfo(cls.getSuperclass(), typeInfo);
        }
    }
    
    public String getElement() {
        return _element;
    }
    
    public String getType() {
        XmlType xmlType = _object.getClass().getAnnotation(XmlType.class);
        if (xmlType != null) {
            return xmlType.name();
        }
        return null;
    }
    
    public String getNamespace() {
        String namespace = null;
        XmlType xmlType = _object.getClass().getAnnotation(XmlType.class);
        if (xmlType != null) {
            namespace = xmlType.namespace();
        }
        if (namespace == null || namespace.length() < 1 || "##default".equals(namespace)) {
            XmlSchema xmlSchema = _object.getClass().getPackage().getAnnotation(XmlSchema.class);
            if (xmlSchema != null) {
                namespace = xmlSchema.namespace();
            }
        }
        if ("##default".equals(namespace)) {
            namespace = "";
        }
        return namespace;
    }
    
    /**
     * Enum values are turned into their lexical form through a public value() method; an enum
     * without one is returned as the constant itself, and the failure is logged only at FINER.
     */
    public Object getAttributeValueInternal(String name) {
        Object o = getValueFromObject(name);
        if (o != null && o.getClass().isEnum()) {
            try {
                o = o.getClass().getMethod("value").invoke(o);
            } catch (Exception e) {
                if (_log.isLoggable(Level.FINER)) {
                    _log.log(Level.FINER, "Error getting enum value for "+name, e);
                }
            }
        }
        return o;
    }
    
    public void setAttributeValueInternal(String name, Object value) {
        setValueToObject(name, value);
    }
    
    /**
     * Values that are not lists come back exactly as the getter returned them, null included.
     */
    public Object getSimpleValueInternal(String name) {
        Object obj = getValueFromObject(name);
        //
        //Standard behavior for individual elements is to return the type that was set, ie element.toString() == value
        //With the JaxbDataHandler simple values that have maxOccurs="unbounded" are being stored as a List in the data object
        //
        if (obj != null && !obj.getClass().isArray() && (List.class.isAssignableFrom(obj.getClass()))) {
            List list = (List)obj;
            if (!list.isEmpty()) {
                // The array's component type comes from the first entry's class. Example: a list
                // holding "a" and "b" becomes a String[2], while an empty list becomes an
                // Object[0].
                Object[] array = (Object[])Array.newInstance(list.get(0).getClass(), list.size());
                return list.toArray(array);
            } else {
                return list.toArray();
            }
        }
        return obj;
    }
    
    /**
     * When the property already holds a live List, its contents are replaced in place instead of
     * calling a setter; only an array value is copied in, so any other value, null included,
     * leaves the list empty.
     */
    public void setSimpleValueInternal(String name, Object value) {
        Object object = getValueFromObject(name);
        if (object != null && List.class.isAssignableFrom(object.getClass())) {
            List list = (List)object;
            list.clear();
            if (value != null) {
                if (value.getClass().isArray()) {
                    list.addAll(Arrays.asList((Object[])value));
                }
            }
        } else {
            setValueToObject(name, value);
        }
    }
    
    /**
     * Returns a new handler for each child value and never null; every child handler gets the
     * requested name as its element name, even when the child came from a shared choice field.
     */
    public IDataHandler[] getComplexValueInternal(String name) {
        //
        //If the property type is unknown or there are unknown properties and maxOccurs="unbounded"
        //
        if (_typeInfo.isUnsequencedComplexType(name)) {
            Class<?> type = _typeInfo.getComplexElementType(name);
            Field f = _typeInfo.getComplexElementField(name);
            // Choice entries share one field, so the list is read through a property named after
            // the field, not the element. Example: a field "fooOrBar" holding elements "foo" and
            // "bar" is read as property "FooOrBar".
            String property = capitalize(f.getName());
            List list = (List)getValueFromObject(property);
            List<Object> typeList = new ArrayList<Object>();
            //If it is a JAXBElement type it is possible to filter by element name
            if (_typeInfo.isJaxbElementFieldType(name)) {
                // Only JAXBElement wrappers whose local name equals the requested name are kept,
                // and the unwrapped values are what the child handlers wrap.
                for (Object o : list) {
                    JAXBElement jaxbElement = (JAXBElement)o;
                    if (name.equals(jaxbElement.getName().getLocalPart())) {
                        typeList.add(jaxbElement.getValue());
                    }
                }
            //In this case there is no safe mechanism to map elements to the unknown array
            } else {
                for (Object o : list) {
                    // Plain entries are kept when their class is the recorded type or a subclass
                    // of it. Entries of other element names can still match if their classes
                    // qualify.
                    if (type.isAssignableFrom(o.getClass())) {
                        typeList.add(o);
                    }
                }
            }
            IDataHandler[] array = new JaxbDataHandler[typeList.size()];
            for (int x = 0; x < typeList.size(); x++) {
                // Each child handler takes its TypeInfo from the cache once its class has been
                // scanned.
                array[x] = new JaxbDataHandler(typeList.get(x), name);
            }
            return array;
        }

        //
        //If the property is known
        //
        Object o = getValueFromObject(name);
        // For a known property a List gives one handler per entry in list order, a single object
        // gives one handler, and null gives an empty array.
        IDataHandler[] array = null;
        if (o != null) {
            if (o instanceof List) {
                List list = (List)o;
                array = new JaxbDataHandler[list.size()];
                for (int x = 0; x < list.size(); x++) {
                    array[x] = new JaxbDataHandler(list.get(x), name);
                }
            } else {
                array = new JaxbDataHandler[]{new JaxbDataHandler(o, name)};
            }
        }
                
        return array != null ? array : new IDataHandler[0];
    }
    
    /**
     * Replaces every child stored under name with the objects held by the given handlers; a null
     * array removes them all.
     */
    public void setComplexValueInternal(String name, IDataHandler[] value) {
        //
        // If the property type is unknown this is tricky
        //
        if (_typeInfo.isUnsequencedComplexType(name)) {
            Class<?> type = _typeInfo.getComplexElementType(name);
            Field f = _typeInfo.getComplexElementField(name);
            String property = capitalize(f.getName());
            // The list returned by the getter is changed in place; this branch never hands the
            // object a new list.
            List< Object> list = (List< Object>)getValueFromObject(property);
            List< Object> valueObjects = new ArrayList< Object>();
            //If it a JAXBElement field then we need to marshall all the pieces of information back to JAXBElement
            if (_typeInfo.isJaxbElementFieldType(name)) {
                if (value != null) {
                    for(IDataHandler handler: value) {
                        //
                        //If the element name doesn't match the field name, and the field name is not a property then use that
                        //
                        String elementName = handler.getElement();
                        // A handler whose element is itself a JAXBElement name of this type keeps
                        // that name; otherwise the requested name is used, so children from
                        // elsewhere are filed under name.
                        if (!_typeInfo.isJaxbElementFieldType(elementName)) {
                            elementName = name;
                        }
                        //
                        //This object's class is used as the scope of the element
                        //
                        JAXBElement jbe = new JAXBElement(new QName(handler.getNamespace(), elementName), handler.getObject().getClass(), 
                                                          getObject().getClass(), handler.getObject());
                        // Each wrapper takes this object's class as its scope, as the single-value
                        // setter below also does.
                        valueObjects.add(jbe);
                    }
                }
            //If the type is not JAXBElement then we can use instanceof logic
            } else {
                if (value != null) {
                    for(IDataHandler handler: value) {
                        valueObjects.add(handler.getObject());
                    }
                }
            }            
            
            // Merge pass: entries of this name and type that are also among the new values stay
            // where they are, other entries of this name and type are removed, and entries of
            // other names are left alone. Example: with b1 of an unrelated class, [a1, b1, a2] set
            // for "a" with [a2, a3] becomes [b1, a2, a3] once a3 is appended below. contains
            // compares by equals.
            Iterator it = list.iterator();
            while(it.hasNext()) {
                Object o = it.next();
                //
                //Determine the class of the object, JAXBElement specific logic is required
                //
                Class<?> cls = null;
                String elementName = null;
                if (o instanceof JAXBElement) {
                    // Wrapped entries are judged by their declared type and local name; plain
                    // entries always count as belonging to name, so only their class decides.
                    cls = ((JAXBElement)o).getDeclaredType();
                    elementName = ((JAXBElement)o).getName().getLocalPart();
                } else {
                    cls = o.getClass();
                    elementName = name;
                }
                
                if (type.isAssignableFrom(cls) && elementName.equals(name)) {
                    //
                    //If setting the remove the object from the list of objects to be added
                    //
                    if (valueObjects.contains(o)) {
                        valueObjects.remove(o);
                    //
                    //If not setting remove it from the underlying object
                    //
                    } else {
                        it.remove();
                    }
                }
            }
            //
            //Add remaining value objects back to set the underlying set
            //
            for(Object o: valueObjects) {
                // New values that were not already present are appended after all kept entries, in
                // handler order.
                list.add(o);
            }
        //
        //If the property is known
        //
        } else {
            // The getter must return a live List here; it is cleared and refilled in handler
            // order.
            List<Object> list = (List<Object>)getValueFromObject(name);
            list.clear();
            if (value != null && value.length > 0) {
                for(IDataHandler handler: value) {
                    list.add(handler.getObject());
                }
            }
        }
    }
    
    //
    //The set method is for a single complex value
    //
    public void setComplexValueInternal(String name, IDataHandler dataHandler) {
        Field f = _typeInfo.getComplexElementField(name);
        if (dataHandler == null) {
            setValueToObject(name, null);
        } else {
            // For JAXBElement names the wrapper's QName comes from the child handler's own
            // namespace and element, not from name.
            Object obj = null;
            //
            //If the element type is a JAXBElement
            //
            if (_typeInfo.isJaxbElementFieldType(name)) {
                //
                //This object's class is used as the scope of the element
                //
                obj = new JAXBElement(new QName(dataHandler.getNamespace(), dataHandler.getElement()), 
                                      dataHandler.getObject().getClass(), getObject().getClass(),
                                      dataHandler.getObject());
            //
            //Otherwise just set the datahandler object
            //
            } else {
                obj = dataHandler.getObject();
            }
            //
            //If the field represents an array type then create a list to hold the values
            //
            if (f.getType().isArray()) {
                // An array-typed field is given a one-entry List holding the value rather than an
                // array.
                List<Object> list = new ArrayList<Object>();
                list.add(obj);
                setValueToObject(name, list);
            //
            //If simply setting a single value
            //
            } else {
                setValueToObject(name, obj);
            }
        }
    }
    
    /**
     * Returns a handler for a new or existing child under name, or null when name has no complex
     * field or no object could be created.
     */
    public IDataHandler addComplexValueInternal(String name) {
        Field f = _typeInfo.getComplexElementField(name);
        if (f != null) {
            //
            //If the field is a complex object
            //
            if (!f.getType().isAssignableFrom(List.class)) {
                // For a single-valued field an existing child is returned as is; only an empty
                // property gets a new object from the ObjectFactory.
                IDataHandler[] current = getComplexValue(name);
                if (current != null && current.length > 0) {
                    return current[0];
                }
                IDataHandler dh = createType(name, f.getType());
                addComplexValue(name, dh);
                return dh;
            //
            //If the field is an array type
            //
            } else {
                // Choice lists are read through the capitalized field name, ordinary lists through
                // the field name itself.
                String property = _typeInfo.isUnsequencedComplexType(name) ? capitalize(f.getName()) : f.getName();
                List<Object> list = (List<Object>)getValueFromObject(property);
                IDataHandler dh = null;
                //
                //If the complex type was unknown
                //
                if (_typeInfo.isUnsequencedComplexType(name)) {
                    // The type recorded for this choice name decides what is created.
                    dh = createType(name, _typeInfo.getComplexElementType(name));
                //
                //If the type is known use the first element in the array
                //
                } else {
                    //It is possible that there is no entry in the list for the object type, which makes things difficult
                    if (!list.isEmpty()) {
                        // Without a recorded type the class of the first entry is used, so in a
                        // list mixing subclasses the new child takes whichever class comes first.
                        dh = createType(name, list.get(0).getClass());
                    } else {
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest ("Unable to determine type for element \""+name+"\" delegating to SPI.");
                        }
                        // An empty list offers no class to copy, so creation falls back to the SPI
                        // lookup by namespace and element name.
                        dh = new JaxbDataHandlerSpiImpl().create(getNamespace(), name, getObject().getClass().getClassLoader());
                    }
                }
                
                // dh is added only when a type could be created. A null is returned to the caller
                // as is.
                if (dh != null) {
                    addComplexValueToList(name, list, dh);
                }
                
                return dh;
            }
        }
        return null;
    }
    
    /**
     * Adds an existing handler's object under name: single-valued fields go through
     * setComplexValue, list fields are appended to, and nothing happens when name has no complex
     * field.
     */
    public void addComplexValueInternal(String name, IDataHandler dataHandler) {
        Field f = _typeInfo.getComplexElementField(name);
        if (f != null) {
            if (!f.getType().isAssignableFrom(List.class)) {
                setComplexValue(name, dataHandler);
            } else {
                String property = _typeInfo.isUnsequencedComplexType(name) ? capitalize(f.getName()) : f.getName();
                List<Object> list = (List<Object>)getValueFromObject(property);
                addComplexValueToList(name, list, dataHandler);
            }
        }
    }
    
    /**
     * Appends the object, wrapped in a JAXBElement when name is a JAXBElement name; the
     * three-argument constructor used here gives no scope class, unlike the setters above.
     */
    private void addComplexValueToList(String name, List<Object> list, IDataHandler dataHandler) {
        //TODO: This code does not handle the scenario where the list has been defined as type JAXBElement with no defined @XmlElementRefs content
        if (_typeInfo.isJaxbElementFieldType(name)) {
            JAXBElement jbe = new JAXBElement(new QName(dataHandler.getNamespace(), dataHandler.getElement()), 
                                              dataHandler.getObject().getClass(), dataHandler.getObject());
            list.add(jbe);
        } else {
            list.add(dataHandler.getObject());
        }
    }
    
    /**
     * Creates a new instance through the ObjectFactory in typeClass's own package, loaded by
     * typeClass's class loader. Example: a class a.b.Foo leads to a.b.ObjectFactory.createFoo().
     * Any failure, including a missing factory or method, is logged at WARNING and gives null.
     */
    private IDataHandler createType(String name, Class<?> typeClass) {
        if (typeClass != null) {
            try {
                Class<?> objFactoryClass = typeClass.getClassLoader().loadClass(typeClass.getPackage().getName() + ".ObjectFactory");
                Object objfac = objFactoryClass.getConstructor().newInstance();
                Object o = objFactoryClass.getMethod("create" + typeClass.getSimpleName()).invoke(objfac);
                return new JaxbDataHandler(o, name);
            } catch(Exception e) {
                if (_log.isLoggable(Level.WARNING)) {
                    _log.log(Level.WARNING, e.getMessage(), e);
                }
            }
        }
        return null;
    }
    
    public Class<?> getObjectFactoryClass() throws ClassNotFoundException {
        return getObjectFactoryClass(null);
    }
    
    /**
     * The factory's package comes from typeClass, which defaults to the wrapped object's class,
     * but loading always goes through the wrapped object's class loader.
     */
    public Class<?> getObjectFactoryClass(Class<?> typeClass) throws ClassNotFoundException {
        if (typeClass == null) {
            typeClass = getObject().getClass();
        }
        
        return getObject().getClass().getClassLoader().loadClass(typeClass.getPackage().getName() + ".ObjectFactory");
    }
    
    // AttributeMetaData methods for Attributes
    public String[] getAttributeNames() {
        // Names come from HashMap key sets, so their order is unspecified.
        return _typeInfo.getAttributeNames();
    }

    public boolean hasAttributeName(String name) {
        return _typeInfo.hasAttributeName(name);
    }

    // SimpleMetaData methods for Simple Values
    public String[] getSimpleNames() {
        return _typeInfo.getSimpleNames();
    }

    public boolean hasSimpleName(String name) {
        return _typeInfo.hasSimpleName(name);
    }

    // ComplexMetaData methods for Complex Values
    public String[] getComplexNames() {
        return _typeInfo.getComplexNames();
    }

    public boolean hasComplexName(String name) {
        return _typeInfo.hasComplexName(name);
    }

    public Object getObject() {
        return _object;
    }

    /**
     * Creates missing parent directories, then marshals into the file and flushes and closes it;
     * an IOException is wrapped in a DataHandlerException.
     */
    public void save(File file) throws DataHandlerException {
        //
        //Make sure directory exists
        //
        if (file != null) {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            save(fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            throw new DataHandlerException(e);
        }
    }

    /**
     * Writes a full document with its XML declaration; this method never closes the stream.
     */
    public void save(OutputStream os) throws DataHandlerException {
        save(os, false);
    }

    protected void save(OutputStream os, boolean fragment) throws DataHandlerException {
        try {
            // The context path is the object's package name, resolved with the object's own class
            // loader, so JAXB must be able to find that package's ObjectFactory or jaxb.index.
            JAXBContext jaxbContext = JAXBContext.newInstance(_object.getClass().getPackage().getName(), _object.getClass().getClassLoader());
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Wrapping in a JAXBElement lets a class without @XmlRootElement be marshalled as the
            // root, under this handler's element name and namespace.
            JAXBElement element = new JAXBElement(new QName(getNamespace(), getElement()), _object.getClass(), _object);
                
            if (fragment) {
                //
                //We mainly use this as a toString representation so the following property is useful to avoid the xml header and possible namespace declarations
                //
                marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
                marshaller.marshal(element, os);            
            } else {
                // Full documents go through a DataWriter that writes UTF-8 to the stream and
                // indents by two spaces.
                DataWriter dataWriter = new DataWriter(new OutputStreamWriter(os, "UTF-8"), "UTF-8");
                dataWriter.setIndentStep("  ");
                marshaller.marshal(element, dataWriter);
            }
        } catch (Exception e) {
            // Every exception, checked or unchecked, is rethrown as a DataHandlerException.
            throw new DataHandlerException(e);
        }
    }

    public void save(StringBuffer sb) throws DataHandlerException {
        // The whole document is buffered in memory before being appended.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        save(baos);
        // The bytes are decoded as UTF-8, the charset save writes.
        sb.append(new String(baos.toByteArray(), StandardCharsets.UTF_8));
    }

    /**
     * Returns a handler around a clone with the same element name, or null when the class is not
     * Cloneable, has no public clone method, or cloning throws; how deep the copy goes depends on
     * the object's own clone.
     */
    public IDataHandler copy() {
        //Copies objects that are Cloneable and expose a public clone method
        if (Cloneable.class.isAssignableFrom(_object.getClass())) {
            try {
                return new JaxbDataHandler(_object.getClass().getMethod("clone").invoke(_object), getElement());
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns false only when marshalling throws a JAXBException, which is how schema violations
     * surface; a missing schema or any other exception still gives true.
     */
    public boolean validate() {
        try {
            Schema schema = JaxbDataHandlerSpiImpl.getSchema(getNamespace(), getElement(), _object.getClass().getClassLoader());
            if (schema != null) {
                JAXBContext jaxbContext = JAXBContext.newInstance(_object.getClass().getPackage().getName(), _object.getClass().getClassLoader());
                Marshaller marshaller = jaxbContext.createMarshaller();
                marshaller.setSchema(schema);
                JAXBElement element = new JAXBElement(new QName(getNamespace(), getElement()), _object.getClass(), _object);
                // Output goes to an empty SAX handler, so marshalling only drives the schema check
                // and produces nothing.
                marshaller.marshal(element, new DefaultHandler());
            } else {
                _log.warning("Unable to locate schema for element: " + getElement() + "@" + getNamespace() + " (Note: The JaxbDataHandler does not currently support validation of xml fragments.)");
            }
        } catch(JAXBException e) {
            _log.log(Level.SEVERE, "Validation failed.", e);
            return false;
        } catch(Exception e) {
            _log.log(Level.FINE, e.getMessage(), e);
        }
        return true;
    }
    
    public String[] getComments() {
        // No comments are ever reported for JAXB objects.
        return new String[0];
    }
    
    /**
     * Tries getX, then isX, for the property derived from name; null means the value is null, no
     * getter exists or the call failed, and only the log tells these apart.
     */
    public Object getValueFromObject(String name) {
        Object obj = null;
        try {
            String property = JaxbDataHandlerSpiImpl.getPropertyFromElement(name);
            Class<?> objCls = _object.getClass();
            Method method = null;
            try {
                method = objCls.getMethod("get" + property);
            } catch(NoSuchMethodException nsme) {
                try {
                    method = objCls.getMethod("is" + property);
                } catch(NoSuchMethodException nsme1) {
                    _log.warning("Unable to locate \"get\" or \"is\" method for " + property);
                }
            }
            if (method == null) {
                obj = null;
            } else {
                obj = method.invoke(_object);
            }
        } catch(Exception e) {
            _log.warning("Unable to get value for property "+ name + " on " + _object);
        }
        return obj;
    }

    /**
     * Calls the first public one-argument method named setX found in getMethods(), whose order is
     * unspecified, after converting enum and calendar values; failures are logged and never
     * thrown.
     */
    public void setValueToObject(String name, Object value) {
        try {
            String property = JaxbDataHandlerSpiImpl.getPropertyFromElement(name);
            Class<?> objCls = _object.getClass();
            String methodName = "set" + property;
            Method method = null;
            //Iterate all methods because we may have two similar methods where one takes a primitive and the "setAuxiliaryValue"
            //and one takes an Object, and getMethod will throw an exception in that case
            for (Method m : objCls.getMethods()) {
                if (methodName.equals(m.getName())) {
                    //A little safety
                    if (m.getParameterTypes() != null && m.getParameterTypes().length == 1) {
                        method = m;
                        break;
                    }
                }
            }
            if (method != null) {
                //If the value is an Enum type, then perform value lookup and call
                Object actualValue = value;
                if (actualValue != null) {
                    Class<?>[] params = method.getParameterTypes();
                    if (params[0].isEnum()) {
                        // Enum parameters are converted through the enum's static
                        // fromValue(String); when that method is missing, getMethod throws and the
                        // setter is not called.
                        Method enumMethod = params[0].getMethod("fromValue", String.class);
                        if (enumMethod != null) {
                            actualValue = enumMethod.invoke(null, value);
                        }
                    //If the set value is of type GregorianCalendar we need to convert it into an XMLGregorianCalendar
                    } else if (value instanceof GregorianCalendar) {
                        // A GregorianCalendar becomes an XMLGregorianCalendar, the type JAXB uses
                        // for XML date and time values.
                        actualValue = DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar)value);
                    //If we receive another Calendar, an XMLGregorianCalendar is built from it but the original value is still passed on
                    } else if (value instanceof Calendar) {
                        GregorianCalendar gcal = new GregorianCalendar();
                        gcal.setTimeInMillis(((Calendar)value).getTimeInMillis());
                        DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
                    }
                }
                
                method.invoke(_object, actualValue);
            } else {
                _log.warning("Unable to locate set method " + methodName + " for element " + name);
            }
        } catch(Exception e) {
            _log.log(Level.WARNING, "Unable to set property "+ name + " on " + _object, e);
        }
    }
    
    private String capitalize(String s) {
        // Upper-cases only the first character. Example: "fooOrBar" becomes "FooOrBar".
        return s != null ? s.substring(0, 1).toUpperCase() + s.substring(1) : null;
    }
    
    /**
     * Per-class metadata filled by loadTypeInfo: which names are simple, complex or attributes,
     * which choice names carry a recorded entry type, and which names are JAXBElement wrappers.
     * Lookups that return a type assume the name was registered.
     */
    private class TypeInfo {
        private Map<String, Field> _simpleElements = new HashMap<String, Field>();
        private Map<String, Field> _complexElements = new HashMap<String, Field>();
        /**
         * Choice names mapped to the class used to pick their entries out of the shared list.
         */
        private Map<String, Class<?>> _unsequencedComplexTypes = new HashMap<String, Class<?>>();
        /**
         * A list rather than a set, so a name recorded twice is stored twice; only membership is
         * ever checked.
         */
        private List<String> _jaxbElements = new ArrayList<String>();
        private Map<String, Field> _attributes = new HashMap<String, Field>();
        
        public Field getSimpleElementField(String name) {
            return _simpleElements.get(name);
        }
        
        public Class<?> getSimpleElementType(String name) {
            return _simpleElements.get(name).getType();
        }
        
        public Field getComplexElementField(String name) {
            return _complexElements.get(name);
        }
        
        public Class<?> getComplexElementType(String name) {
            // A recorded choice type takes precedence, so a choice name reports its entry class
            // rather than the declared type of its field.
            if (_unsequencedComplexTypes.containsKey(name)) {
                return _unsequencedComplexTypes.get(name);
            } else {
                return _complexElements.get(name).getType();
            }
        }
        
        public Field getAttributeField(String name) {
            return _attributes.get(name);
        }
        
        public Class<?> getAttributeType(String name) {
            return _attributes.get(name).getType();
        }
        
        void addElement(String name, Field field, Class<?> type) {
            addElement(name, field, type, false);
        }
        
        void addElement(String name, Field field, Class<?> type, boolean jaxbElement) {
            if (name != null && field != null) {
                Class<?> fieldType = field.getType();
                if (fieldType != null) {
                    // Classification depends only on the field type: primitives and String are
                    // simple, everything else, including wrappers, enums and Lists, is complex.
                    // Example: int count is simple, Integer count is complex.
                    if (fieldType.isPrimitive() || fieldType.equals(String.class)) {
                        _simpleElements.put(name, field);
                    } else {
                        _complexElements.put(name, field);
                    }
                }
            }
            
            // A non-null type marks the name as a choice name, which switches reads and writes to
            // filtering the shared list.
            if (type != null) {
                _unsequencedComplexTypes.put(name, type);
            }
            
            if (jaxbElement) {
                _jaxbElements.add(name);
            }
        }
        
        void addAttribute(String name, Field field) {
            _attributes.put(name, field);
        }
        
        boolean isUnsequencedComplexType(String name) {
            return _unsequencedComplexTypes.containsKey(name);
        }
        
        boolean isListElementFieldType(String name) {
            // Assumes name is a registered complex element; for an unknown name the lookup returns
            // null before getType is called.
            return List.class.isAssignableFrom(_complexElements.get(name).getType());
        }
        
        boolean isJaxbElementFieldType(String name) {
            return _jaxbElements.contains(name);
        }

        public String[] getAttributeNames() {
            return _attributes.keySet().toArray(new String[_attributes.size()]);
        }

        public boolean hasAttributeName(String name) {
            return _attributes.containsKey(name);
        }

        public String[] getSimpleNames() {
            return _simpleElements.keySet().toArray(new String[_simpleElements.size()]);
        }

        public boolean hasSimpleName(String name) {
            return _simpleElements.containsKey(name);
        }

        public String[] getComplexNames() {
            return _complexElements.keySet().toArray(new String[_complexElements.size()]);
        }

        public boolean hasComplexName(String name) {
            return _complexElements.containsKey(name);
        }
    }

    @Override
    public String  toString() {
        // Marshals a fragment with no XML declaration; a null object or a failed marshal gives an
        // empty string.
        if (_object != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                save(baos, true);
                // ByteArrayOutputStream.toString() decodes with the platform default charset.
                return baos.toString();
            } catch (DataHandlerException e) {
                //Fall back to an empty string
            }
        }
        return "";
    }
}
