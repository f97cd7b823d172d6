package com.oracle.cie.common.dao.jaxb;

import com.oracle.cie.common.dao.CachingDataHandler;
import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.IDataHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.util.JAXBSource;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;

import org.xml.sax.helpers.DefaultHandler;

/**
 * The JaxbDataHandler is an implementation of the IDataHandler which uses JAXB classes.
 *
 */
public class JaxbDataHandler extends CachingDataHandler {
    private static final Logger _log = Logger.getLogger(JaxbDataHandler.class.getName());

    /**
     * Shared by every handler and filled lazily, also by several threads at once; an entry is
     * keyed only by class, so a TypeInfo built while wrapping one object is reused for every later
     * object of that class.
     */
    private static Map<Class<?>, TypeInfo> _typeInfoCache = new ConcurrentHashMap<Class<?>, TypeInfo>();

    /**
     * The wrapped JAXB object; every read and write goes through its own getters and setters, so
     * changes show at once to any other holder of the same object.
     */
    private Object _object;
    /**
     * Element local name given at construction; it names the root element on save and keys the
     * schema lookup in validate, while child handlers receive the child's element name instead.
     */
    private String _element;
    /**
     * Metadata for the class of _object, shared through the static cache with every other handler
     * that wraps the same class.
     */
    private TypeInfo _typeInfo;
    /** The encoding */
    private String _encoding;

    /**
     * The object must be non-null, since its class is read at once to load the TypeInfo.
     */
    public JaxbDataHandler(Object object, String element) {
        _object = object;
        _element = element;

        loadTypeInfo(_object.getClass());
    }

    private void loadTypeInfo(Class<?> cls) {
        // A miss builds the TypeInfo without any lock, so two threads may each build one for the
        // same class; the later put replaces the earlier, and each handler keeps the instance it
        // built.
        _typeInfo = _typeInfoCache.get(cls);

        if (_typeInfo == null) {
            _typeInfo = new TypeInfo(cls);
            _typeInfoCache.put(cls, _typeInfo);
        }
    }

    /** {@inheritDoc} **/
    @Override
    public String getElement() {
        return _element;
    }

    /** {@inheritDoc} **/
    @Override
    public String getType() {
        // Returns the XmlType name as declared, so an unnamed type gives the annotation's
        // '##default' marker, an anonymous type gives an empty string, and a class without XmlType
        // gives null.
        XmlType xmlType = _object.getClass().getAnnotation(XmlType.class);
        return (xmlType != null ? xmlType.name() : null);
    }

    /** {@inheritDoc} **/
    @Override
    public String getNamespace() {
        String namespace = null;
        XmlType xmlType = _object.getClass().getAnnotation(XmlType.class);

        if (xmlType != null) {
            namespace = xmlType.namespace();
        }

        // A missing, empty or '##default' type namespace falls back to the package's XmlSchema
        // namespace; e.g. a type with no namespace in a package declaring 'urn:a' yields 'urn:a'.
        if (namespace == null || namespace.length() < 1 || "##default".equals(namespace)) {
            XmlSchema xmlSchema = _object.getClass().getPackage().getAnnotation(XmlSchema.class);

            if (xmlSchema != null) {
                namespace = xmlSchema.namespace();
            }
        }
        // The package annotation can hold the marker too, which is then reported as the empty
        // namespace; with neither annotation present the result stays null.
        if ("##default".equals(namespace)) {
            namespace = "";
        }

        return namespace;
    }

    /** {@inheritDoc} **/
    @Override
    public Object getSimpleContent() {
        Object value = null;

        // Only classes with an XmlValue field have simple content; the value is read through the
        // getter derived from that field's Java name, and null means either no such field or a
        // null value.
        if (_typeInfo.hasSimpleContentField()) {
            value = getValueFromObject(_typeInfo.getSimpleContentField().getName());
        }

        return value;
    }

    /** {@inheritDoc} **/
    @Override
    public Object getAttributeValueInternal(String name) {
        Object o = getValueFromObject(name);

        // JAXB enums are reported by the string their value() method returns rather than by the
        // constant; if the enum has no such method the constant itself comes back after a FINER
        // log entry.
        if (o != null && o.getClass().isEnum()) {
            try {
                o = o.getClass().getMethod("value").invoke(o);
            } catch (Exception e) {
                // Ignore, if we can't get the value just pass back what we have.
                if (_log.isLoggable(Level.FINER)) {
                    _log.log(Level.FINER, "Error getting enum value for " + name, e);
                }
            }
        }

        return o;
    }

    /** {@inheritDoc} **/
    @Override
    public void setAttributeValueInternal(String name, Object value) {
        // Enum and calendar conversion of the incoming value happens inside setValueToObject.
        setValueToObject(name, value);
    }

    /** {@inheritDoc} **/
    @Override
    public Object getSimpleValueInternal(String name) {
        Object obj = getValueFromObject(name);

        // A List-typed element is returned as an array so callers see one shape; e.g. a
        // List<String> holding 'a' and 'b' yields String[]{'a','b'}. Other values, including null,
        // are returned unchanged.
        if (obj != null && !obj.getClass().isArray() && List.class.isAssignableFrom(obj.getClass())) {
            List list = (List) obj;
            // The field's declared type argument decides the array class; it is null for a raw or
            // wildcard list, or when name is not a simple element.
            Class<?> typeClass = getGenericClass(_typeInfo.getSimpleElementField(name));
            Object[] array = null;

            if (typeClass != null) {
                array = (Object[]) Array.newInstance(typeClass, list.size());
            } else {
                if (list.isEmpty()) {
                    // An empty list with no known element type yields an empty Object[].
                    return list.toArray();
                }
                // Without a declared type argument the array takes the class of the first entry,
                // e.g. [Integer 1, Integer 2] becomes Integer[].
                array = (Object[]) Array.newInstance(list.get(0).getClass(), list.size());
            }

            return list.toArray(array);
        } else {
            return obj;
        }
    }

    /** {@inheritDoc} **/
    @Override
    public void setSimpleValueInternal(String name, Object value) {
        Object object = getValueFromObject(name);

        // JAXB-generated list properties have only a getter returning the live list, so a List
        // property is filled in place instead of through a setter.
        if (object != null && List.class.isAssignableFrom(object.getClass())) {
            List list = (List) object;

            // Clearing first makes the array replace the old contents; a null or non-array value
            // therefore just empties the list.
            list.clear();

            if (value != null && value.getClass().isArray()) {
                list.addAll(Arrays.asList((Object[]) value));
            }
        } else {
            setValueToObject(name, value);
        }
    }

    /** {@inheritDoc} **/
    @Override
    public IDataHandler[] getComplexValueInternal(String name) {
        // A group member shares one list field with the other names of its XmlElements or
        // XmlElementRefs group, so only the entries belonging to name are picked out; e.g. a
        // shared list [a1, b1, a2] asked for 'a' yields handlers for a1 and a2.
        if (_typeInfo.isUnsequencedComplexType(name)) {
            Class<?> type = _typeInfo.getComplexElementType(name);
            Field f = _typeInfo.getComplexElementField(name);
            // The shared list is read through the getter named after the Java field, not after the
            // element name, since every name of the group maps to that one field.
            String property = capitalize(f.getName());
            List list = (List) getValueFromObject(property);
            List<Object> typeList = new ArrayList<Object>();

            // JAXBElement entries are matched by local name and unwrapped, so the child handler
            // sees the bound value rather than the wrapper.
            if (_typeInfo.isJaxbElementFieldType(name)) {
                for (Object o : list) {
                    JAXBElement jaxbElement = (JAXBElement) o;
                    if (name.equals(jaxbElement.getName().getLocalPart())) {
                        typeList.add(jaxbElement.getValue());
                    }
                }
            } else {
                for (Object o : list) {
                    // Keeps elements whose runtime class is the element type or a subclass of it.
                    if (type.isAssignableFrom(o.getClass())) {
                        typeList.add(o);
                    }
                }
            }

            // Each matching object gets a new handler named after the requested element, not after
            // the object's own XmlType.
            IDataHandler[] array = new JaxbDataHandler[typeList.size()];

            for (int x = 0; x < typeList.size(); x++) {
                array[x] = new JaxbDataHandler(typeList.get(x), name);
            }

            return array;
        } else {

            // An ordinary element yields one handler per list entry, or one handler for a single
            // value.
            Object o = getValueFromObject(name);
            if (o != null) {
                if (o instanceof List) {
                    List list = (List) o;
                    IDataHandler[] array = new JaxbDataHandler[list.size()];

                    for (int x = 0; x < list.size(); x++) {
                        array[x] = new JaxbDataHandler(list.get(x), name);
                    }
                    return array;
                } else {
                    return new JaxbDataHandler[] {
                        new JaxbDataHandler(o, name)
                    };
                }
            }
        }

        // Reached when the getter returned null or could not be called, giving an empty array
        // rather than null.
        return new IDataHandler[0];
    }

    /** {@inheritDoc} **/
    @Override
    public void setComplexValueInternal(String name, IDataHandler[] value) {
        // For a group member the shared list is merged rather than replaced, so entries that
        // belong to the group's other names survive.
        if (_typeInfo.isUnsequencedComplexType(name)) {
            Class<?> type = _typeInfo.getComplexElementType(name);
            Field f = _typeInfo.getComplexElementField(name);
            String property = capitalize(f.getName());
            List<Object> list = (List<Object>) getValueFromObject(property);
            List<Object> valueObjects = new ArrayList<Object>();

            if (_typeInfo.isJaxbElementFieldType(name)) {
                // If the elements being used are JAXBElement objects then we have to create
                // them based off the provided elements.
                if (value != null) {
                    for (IDataHandler handler : value) {
                        String elementName = handler.getElement();
                        // A handler whose element name is not one of this group's JAXBElement
                        // names is wrapped under name instead, so the entry can still be found by
                        // the local-name match in getComplexValueInternal.
                        if (!_typeInfo.isJaxbElementFieldType(elementName)) {
                            elementName = name;
                        }
                        // The enclosing object's class is passed as the JAXBElement scope.
                        JAXBElement jbe = new JAXBElement(new QName(handler.getNamespace(), elementName),
                                                                    handler.getObject().getClass(),
                                                                    getObject().getClass(),
                                                                    handler.getObject());
                        valueObjects.add(jbe);
                    }
                }
            } else {
                // If the fields aren't JAXBElement then they can be added directly.
                if (value != null) {
                    for (IDataHandler handler : value) {
                        valueObjects.add(handler.getObject());
                    }
                }
            }

            // Now remove any old objects that aren't listed in the new objects.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                Class<?> cls = null;
                String elementName = null;

                // A plain entry carries no name of its own, so it is counted as belonging to name
                // whenever its class fits the element type.
                if (o instanceof JAXBElement) {
                    cls = ((JAXBElement) o).getDeclaredType();
                    elementName = ((JAXBElement) o).getName().getLocalPart();
                } else {
                    cls = o.getClass();
                    elementName = name;
                }

                // Only entries of this element are touched: kept if they are also among the new
                // values, removed otherwise. E.g. [a1, b1, a2] with new values [a2, a3] for 'a'
                // becomes [b1, a2] here and [b1, a2, a3] after the loop below.
                if (type.isAssignableFrom(cls) && elementName.equals(name)) {
                    // Dropping a kept entry from valueObjects stops it being appended a second
                    // time; contains and remove compare with the entries' equals.
                    if (valueObjects.contains(o)) {
                        valueObjects.remove(o);
                    } else {
                        it.remove();
                    }
                }
            }

            // Add any new objects that don't already exist in the list.
            for (Object o : valueObjects) {
                // Surviving entries keep their positions and new ones go to the end of the shared
                // list.
                list.add(o);
            }
        } else {
            Field field = _typeInfo.getComplexElementField(name);

            // An ordinary list element has its contents replaced wholesale; a null or empty array
            // leaves the list empty.
            if (List.class.isAssignableFrom(field.getType())) {
                List<Object> list = (List<Object>) getValueFromObject(name);
                list.clear();

                if (value != null && value.length > 0) {
                    for (IDataHandler handler : value) {
                        list.add(handler.getObject());
                    }
                }
            } else {
                // A single-valued element takes the first handler's object; extra handlers are
                // ignored, and a null or empty array sets null.
                Object obj = (value != null && value.length > 0 ? value[0].getObject() : null);

                setValueToObject(name, obj);
            }
        }
    }

    /** {@inheritDoc} **/
    @Override
    public void setComplexValueInternal(String name, IDataHandler dataHandler) {
        Field f = _typeInfo.getComplexElementField(name);

        // A null handler sets the property to null; otherwise name must be a known complex
        // element, because the field's type is read below.
        if (dataHandler == null) {
            setValueToObject(name, null);
        } else {
            Object obj = null;
            // JAXBElement-typed names get the handler's object wrapped under the handler's own
            // namespace and element name, scoped to this object's class.
            if (_typeInfo.isJaxbElementFieldType(name)) {
                obj = new JAXBElement(new QName(dataHandler.getNamespace(), dataHandler.getElement()),
                                      dataHandler.getObject().getClass(), getObject().getClass(),
                                      dataHandler.getObject());
            } else {
                obj = dataHandler.getObject();
            }

            // For an array-typed field the value is passed to the setter inside a one-element
            // ArrayList.
            if (f.getType().isArray()) {
                List<Object> list = new ArrayList<Object>();
                list.add(obj);
                setValueToObject(name, list);
            } else {
                setValueToObject(name, obj);
            }
        }
    }

    /** {@inheritDoc} **/
    @Override
    public IDataHandler createComplexValue(String name) {
        IDataHandler dh = null;
        // Builds a child without attaching it to this object, unlike addComplexValueInternal.
        Field f = _typeInfo.getComplexElementField(name);

        if (f != null) {
            // isAssignableFrom(List.class) is true for List fields and their supertypes, so this
            // branch covers single-valued fields and returns the existing child when there is one,
            // making a detached new one only otherwise.
            if (!f.getType().isAssignableFrom(List.class)) {
                IDataHandler[] current = getComplexValue(name);

                if (current != null && current.length > 0) {
                    return current[0];
                } else {
                    return createType(name, f.getType());
                }
            } else {
                // Group members read the shared list through the capitalized field name, while
                // other list elements use the element name.
                String property = (_typeInfo.isUnsequencedComplexType(name) ? capitalize(f.getName()) : f.getName());
                List<Object> list = (List<Object>) getValueFromObject(property);

                if (_typeInfo.isUnsequencedComplexType(name)) {
                    // The child type is chosen in this order: the class registered for the group
                    // name, the field's type argument, the class of the first existing entry, and
                    // finally the SPI; a null from createType falls through to the next choice.
                    dh = createType(name, _typeInfo.getComplexElementType(name));
                } else {
                    Class<?> genericClass = getGenericClass(f);
                    if (genericClass != null) {
                        dh = createType(name, genericClass);
                    }
                    
                    if (dh == null) {
                        if (!list.isEmpty()) {
                            dh = createType(name, list.get(0).getClass());
                        } else {
                            if (_log.isLoggable(Level.FINEST)) {
                                _log.finest("Unable to determine type for element \"" + name + "\" delegating to SPI.");
                            }
    
                            // The SPI is asked with this handler's namespace and the child element
                            // name, using the wrapped object's class loader.
                            dh = new JaxbDataHandlerSpiImpl().create(getNamespace(), name, getObject().getClass().getClassLoader());
                        }
                    }
                }

                return dh;
            }
        }

        // An unknown element name gives null.
        return null;
    }

    /**
     * Returns the first type argument of a field's generic type when it is a plain class, e.g. Foo
     * for List<Foo>; a raw list, a wildcard, List<JAXBElement<Foo>> or a null field give null.
     */
    private Class<?> getGenericClass(Field field) {
        if (field != null) {
            Type type = field.getGenericType();
            if (type != null && type instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) type;
                Type[] types = pType.getActualTypeArguments();
                if (types != null && types.length > 0) {
                    Type t = types[0];
                    if (t instanceof Class) {
                        return (Class<?>) t;
                    }
                }
            }
        }

        return null;
    }

    /** {@inheritDoc} **/
    @Override
    public IDataHandler addComplexValueInternal(String name) {
        IDataHandler dh = null;
        Field f = _typeInfo.getComplexElementField(name);

        if (f != null) {
            // A single-valued element that already has a child returns that child instead of
            // creating a second one.
            if (!f.getType().isAssignableFrom(List.class)) {
                IDataHandler[] current = getComplexValue(name);

                if (current != null && current.length > 0) {
                    return current[0];
                } else {
                    // Not a list, so create it.
                    dh = createType(name, f.getType());
                    // The new child is handed to addComplexValue so that it is attached to this
                    // object before being returned.
                    addComplexValue(name, dh);
                    return dh;
                }
            } else {
                String property = (_typeInfo.isUnsequencedComplexType(name) ? capitalize(f.getName()) : f.getName());
                List<Object> list = (List<Object>) getValueFromObject(property);

                if (_typeInfo.isUnsequencedComplexType(name)) {
                    dh = createType(name, _typeInfo.getComplexElementType(name));
                } else {
                    // Unlike createComplexValue, the field's type argument is not consulted here;
                    // the type comes from the group's registered class, an existing entry or the
                    // SPI.
                    if (!list.isEmpty()) {
                        dh = createType(name, list.get(0).getClass());
                    } else {
                        // The list is empty, so the element type can't be taken from
                        // its contents; delegate to the SPI to find the class.
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Unable to determine type for element \"" + name + "\" delegating to SPI.");
                        }

                        dh = new JaxbDataHandlerSpiImpl().create(getNamespace(), name, getObject().getClass().getClassLoader());
                    }
                }

                // The new child is appended to the list so later reads see it; a null is returned
                // to the caller as is.
                if (dh != null) {
                    addComplexValueToList(name, list, dh);
                }
                return dh;
            }
        }

        // Null when name is not a known complex element.
        return dh;
    }

    /** {@inheritDoc} **/
    @Override
    public void addComplexValueInternal(String name, IDataHandler dataHandler) {
        // Single-valued fields go through setComplexValue, replacing any current value; list
        // fields get the handler's object appended, and unknown names are ignored.
        Field f = _typeInfo.getComplexElementField(name);

        if (f != null) {
            if (!f.getType().isAssignableFrom(List.class)) {
                setComplexValue(name, dataHandler);
            } else {
                String property = (_typeInfo.isUnsequencedComplexType(name) ? capitalize(f.getName()) : f.getName());

                List<Object> list = (List<Object>) getValueFromObject(property);

                addComplexValueToList(name, list, dataHandler);
            }
        }
    }

    private void addComplexValueToList(String name, List<Object> list, IDataHandler dataHandler) {
        // The wrapper is built with the three-argument JAXBElement constructor, so unlike the set
        // methods it carries no scope class, and it takes the handler's element name as given.
        if (_typeInfo.isJaxbElementFieldType(name)) {
            JAXBElement jbe = new JAXBElement(new QName(dataHandler.getNamespace(),
                                                        dataHandler.getElement()),
                                                        dataHandler.getObject().getClass(),
                                                        dataHandler.getObject());
            list.add(jbe);
        } else {
            list.add(dataHandler.getObject());
        }
    }

    private IDataHandler createType(String name, Class<?> typeClass) {
        if (typeClass != null) {
            // JAXB objects are created through the ObjectFactory of the type's
            // package rather than instantiated directly, so load that factory and
            // invoke its create method for the type, then wrap the result in a
            // JaxbDataHandler.
            try {
                // For com.example.Foo this loads com.example.ObjectFactory through Foo's class
                // loader and calls its no-argument createFoo().
                Class<?> objFactoryClass = typeClass.getClassLoader().loadClass(typeClass.getPackage().getName() + ".ObjectFactory");
                Object objfac = objFactoryClass.getConstructor().newInstance();
                Object o = objFactoryClass.getMethod("create" + typeClass.getSimpleName()).invoke(objfac);
                return new JaxbDataHandler(o, name);
            } catch (Exception e) {
                // Any failure, such as a missing factory class, no matching create method or a
                // class with no class loader, is logged as a warning and the method returns null.
                if (_log.isLoggable(Level.WARNING)) {
                    _log.log(Level.WARNING, e.getMessage(), e);
                }
            }
        }

        return null;
    }

    /**
     * Convenience method that returns the Class instance of the ObjectFactory.
     * This just delegates to getObjectFactoryClass(getObject().getClass()).
     *
     * @return
     * @throws ClassNotFoundException
     */
    public Class<?> getObjectFactoryClass() throws ClassNotFoundException {
        return getObjectFactoryClass(null);
    }

    /**
     * Returns the Class instance representing the ObjectFactory that would be used for
     * the package of JAXB classes to which the object provided by the <code>getObject</code>
     * method belongs.
     *
     * @param typeClass Optional Class type to use for determining the package to which to look for the ObjectFactory
     * @return Class instance for ObjectFactory.
     * @throws ClassNotFoundException
     */
    public Class<?> getObjectFactoryClass(Class<?> typeClass) throws ClassNotFoundException {
        if (typeClass == null) {
            typeClass = getObject().getClass();
        }
        // The package comes from typeClass, but the class loader is always the wrapped object's,
        // so the factory must be visible to that loader.
        return getObject().getClass().getClassLoader().loadClass(typeClass.getPackage().getName() + ".ObjectFactory");
    }

    /** {@inheritDoc} **/
    @Override
    public String[] getAttributeNames() {
        // Every lookup below reads the shared TypeInfo of this object's class.
        return _typeInfo.getAttributeNames();
    }

    /** {@inheritDoc} **/
    @Override
    public boolean hasAttributeName(String name) {
        return _typeInfo.hasAttributeName(name);
    }

    /** {@inheritDoc} **/
    @Override
    public Class getAttributeType(String name) {
        return _typeInfo.getAttributeType(name);
    }

    /** {@inheritDoc} **/
    @Override
    public String[] getSimpleNames() {
        return _typeInfo.getSimpleNames();
    }

    /** {@inheritDoc} **/
    @Override
    public boolean hasSimpleName(String name) {
        return _typeInfo.hasSimpleName(name);
    }

    /** {@inheritDoc} **/
    @Override
    public Class getSimpleType(String name) {
        Class<?> type = _typeInfo.getSimpleElementType(name);

        // A list element reports its type argument, e.g. String for List<String>, and a raw list
        // reports List itself; name must be a simple element, because the TypeInfo lookup
        // dereferences its field.
        if (List.class.isAssignableFrom(type)) {
            type = getGenericClass(_typeInfo.getSimpleElementField(name));
            if (type == null) {
                type = _typeInfo.getSimpleElementType(name);
            }
        }

        return type;
    }

    /** {@inheritDoc} **/
    @Override
    public String[] getComplexNames() {
        return _typeInfo.getComplexNames();
    }

    /** {@inheritDoc} **/
    @Override
    public boolean hasComplexName(String name) {
        return _typeInfo.hasComplexName(name);
    }

    /** {@inheritDoc} **/
    @Override
    public Object getObject() {
        return _object;
    }

    /** {@inheritDoc} **/
    @Override
    public void save(File file)
        throws DataHandlerException {
        // Missing parent directories are created first; the mkdirs result is not checked, so a
        // failure shows up as the stream's FileNotFoundException, wrapped below.
        if (file != null) {
            File parent = file.getParentFile();

            if (parent != null) {
                parent.mkdirs();
            }
        }

        // After we get the output stream file, use the save(OutputStream) method,
        // there's no reason to duplicate that code.
        try {
            // Only IOException is wrapped here; a DataHandlerException from save(OutputStream)
            // passes through unchanged.
            FileOutputStream fos = new FileOutputStream(file);
            save(fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            throw new DataHandlerException(e);
        }
    }

    /** {@inheritDoc} **/
    @Override
    public void save(OutputStream os)
        throws DataHandlerException {
        // Full documents take the transformer path with an XML declaration, not the fragment path.
        save(os, false);
    }

    @Override
    public void save(XMLStreamWriter writer) throws DataHandlerException {
        try {
            Marshaller marshaller = getMarshaller();
            // The root element is named from this handler's element and namespace rather than from
            // the class; a null namespace becomes the empty namespace URI inside QName.
            JAXBElement element = new JAXBElement(new QName(getNamespace(), getElement()),
                                                  _object.getClass(), _object);

            marshaller.marshal(element, writer);
        } catch (Exception e) {
            throw new DataHandlerException(e);
        }
    }

    protected void save(OutputStream os, boolean fragment)
        throws DataHandlerException {
        try {
            Marshaller marshaller = getMarshaller();
            JAXBElement element = new JAXBElement(new QName(getNamespace(), getElement()),
                                                  _object.getClass(), _object);

            if (fragment) {
                // JAXB_FRAGMENT suppresses the XML declaration so the output can be embedded;
                // toString relies on this path.
                marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
                marshaller.marshal(element, os);
            } else {
                // The transformer writes through a UTF-8 writer, uses the processor-specific
                // indent-amount key for two-space indentation, and puts standalone='yes' into the
                // declaration.
                OutputStreamWriter dataWriter = new OutputStreamWriter(os, "UTF-8");
                TransformerFactory tf = TransformerFactory.newInstance();
                Transformer t = tf.newTransformer();

                t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                t.setOutputProperty(OutputKeys.INDENT, "yes");
                t.setOutputProperty(OutputKeys.STANDALONE, "yes");

                // JAXBSource feeds the marshaller's events into the identity transformer, so the
                // transformer properties shape the output.
                JAXBSource source = new JAXBSource(marshaller, element);
                StreamResult result = new StreamResult(dataWriter);
                t.transform(source, result);
            }
        } catch (Exception e) {
            // Any JAXB, transformer or encoding failure is rethrown as DataHandlerException.
            throw new DataHandlerException(e);
        }
    }

    protected Marshaller getMarshaller()
        throws DataHandlerException {
        try {
            // A new JAXBContext is built on every call from the object's package name and class
            // loader, which needs an ObjectFactory or jaxb.index in that package.
            JAXBContext jaxbContext = JAXBContext.newInstance(_object.getClass().getPackage().getName(),
                                                              _object.getClass().getClassLoader());
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            return marshaller;
        } catch (Exception e) {
            throw new DataHandlerException(e);
        }
    }

    /** {@inheritDoc} **/
    @Override
    public void save(StringBuffer sb)
        throws DataHandlerException {
        // The document is appended to sb, not written over its existing contents.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        save(baos);
        // The bytes are decoded as UTF-8, the charset save writes.
        sb.append(new String(baos.toByteArray(), StandardCharsets.UTF_8));
    }

    /** {@inheritDoc} **/
    @Override
    public void saveJson(File file)
        throws DataHandlerException {
        try {
            // The JSON utility class is loaded dynamically.
            JaxbDataHandler.class.getClassLoader().loadClass("com.oracle.cie.common.dao.jaxb.JaxbJsonHandler").getMethod("saveJson", Object.class, File.class).invoke(null, getObject(), file);
        } catch (Exception e) {
            // A missing helper class or method, or any exception the helper's static saveJson
            // throws, arrives here and is rethrown as DataHandlerException.
            throw new DataHandlerException("Failed to save JSON to file " + file, e);
        }
    }

    /** {@inheritDoc} **/
    @Override
    public void saveJson(OutputStream os)
        throws DataHandlerException {
        try {
            // The same reflective call, selecting the helper's saveJson(Object, OutputStream)
            // overload.
            JaxbDataHandler.class.getClassLoader().loadClass("com.oracle.cie.common.dao.jaxb.JaxbJsonHandler").getMethod("saveJson", Object.class, OutputStream.class).invoke(null, getObject(), os);
        } catch (Exception e) {
            throw new DataHandlerException("Failed to save JSON to output stream.", e);
        }
    }

    /** {@inheritDoc} **/
    @Override
    public IDataHandler copy() {
        // Only Cloneable objects are copied, and getMethod finds clone only when a public one
        // exists, since Object.clone is protected; otherwise the failure is printed and null
        // returned. The copy keeps this handler's element name.
        if (Cloneable.class.isAssignableFrom(_object.getClass())) {
            try {
                return new JaxbDataHandler(_object.getClass().getMethod("clone").invoke(_object), getElement());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        // Non-Cloneable objects give null rather than an exception.
        return null;
    }

    /** {@inheritDoc} **/
    @Override
    public boolean validate() {
        try{
            // The schema is looked up by this handler's namespace and element name through the
            // SPI.
            Schema schema = JaxbDataHandlerSpiImpl.getSchema(getNamespace(), getElement(), _object.getClass().getClassLoader());

            if (schema != null) {
                JAXBContext jaxbContext = JAXBContext.newInstance(_object.getClass().getPackage().getName(),
                _object.getClass().getClassLoader());
                Marshaller marshaller = jaxbContext.createMarshaller();
                marshaller.setSchema(schema);
                JAXBElement element = new JAXBElement(new QName(getNamespace(), getElement()),
                                                     _object.getClass(), _object);
                // Marshalling into an empty DefaultHandler discards the output; with the schema
                // set, a violation raises a JAXBException.
                marshaller.marshal(element, new DefaultHandler());
            } else {
                // A missing schema only logs a warning, and the object is reported valid.
                _log.warning("Unable to locate schema for element: " + getElement() + "@" + getNamespace() + " (Note: The JaxbDataHandler does not currently support validation of xml fragments.)");
            }
        } catch (JAXBException e) {
            _log.log(Level.SEVERE, "Validation failed.", e);
            // Only JAXB failures count as invalid.
            return false;
        } catch (Exception e) {
            // Any other exception is logged at FINE, and validate still returns true.
            _log.log(Level.FINE, e.getMessage(), e);
        }

        return true;
    }

    /**
     * Comments are not supported for the JAXB library.
     *
     * @return Empty string array.
     */
    @Override
    public String[] getComments() {
        return new String[0];
    }

    public Object getValueFromObject(String name) {
        try {

            // The SPI turns the element name into a bean property name; the getter is tried first
            // as getX and then as isX.
            String property = JaxbDataHandlerSpiImpl.getPropertyFromElement(name);
            Class<?> objCls = _object.getClass();
            Method method = null;

            try {
                method = objCls.getMethod("get" + property);
            } catch (NoSuchMethodException nsme) {
                try {
                    method = objCls.getMethod("is" + property);
                } catch (NoSuchMethodException nsme2) {
                    _log.warning("Unable to locate \"get\" or \"is\" method for " + property);
                }
            }

            if (method == null) {
                // Null is returned alike for a missing getter, a failed call and a null property,
                // so callers cannot tell them apart.
                return null;
            }

            return method.invoke(_object);
        } catch (Exception e) {
            _log.warning("Unable to get value for property " + name + " on " + _object);
        }

        return null;
    }

    public void setValueToObject(String name, Object value) {
        try {
            String methodName = "set" + JaxbDataHandlerSpiImpl.getPropertyFromElement(name);
            Method method = null;

            // The first public one-argument method with the setter's name is used; with overloads
            // the pick follows getMethods order, which is unspecified.
            for (Method m : _object.getClass().getMethods()) {
                if (methodName.equals(m.getName())) {
                    if (m.getParameterTypes() != null && m.getParameterTypes().length == 1) {
                        method = m;
                        break;
                    }
                }
            }

            if (method != null) {
                Object actualValue = value;

                if (actualValue != null) {
                    Class<?>[] params = method.getParameterTypes();

                    // A String for an enum parameter is converted by the enum's static
                    // fromValue(String); for an enum without fromValue, control ends in the catch
                    // below and the property stays unchanged.
                    if (params[0].isEnum() && value instanceof String) {
                        Method enumMethod = null;
                        enumMethod = params[0].getMethod("fromValue", String.class);
                        if (enumMethod != null) {
                            actualValue = enumMethod.invoke(null, value);
                        }
                    } else if (value instanceof GregorianCalendar) {
                        actualValue = DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) value);
                    }
                    else if (value instanceof Calendar) {
                        // Any other Calendar is copied by its instant into a new GregorianCalendar
                        // in the default time zone before conversion.
                        GregorianCalendar gcal = new GregorianCalendar();
                        gcal.setTimeInMillis(((Calendar)value).getTimeInMillis());
                        actualValue = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
                    }
                }

                // Null values skip every conversion and reach the setter as null.
                method.invoke(_object, actualValue);
            } else {
                _log.warning("Unable to locate set method " + methodName + " for element " + name);
            }
        } catch (Exception e) {
            // Failures are logged and never thrown, so a set that had no effect shows only in the
            // log.
            _log.log(Level.WARNING, "Unable to set property " + name + " on " + _object, e);
        }
    }

    private String capitalize(String s) {
        // Upper-cases only the first character, e.g. 'content' becomes 'Content'; s must not be
        // empty.
        return (s != null ? s.substring(0, 1).toUpperCase() + s.substring(1) : null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        if (_object != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Uses the fragment path, so there is no XML declaration;
                // ByteArrayOutputStream.toString decodes with the platform default charset, and
                // any save failure yields an empty string.
                save(baos, true);

                return baos.toString();
            } catch (DataHandlerException e) {
                return "";
            }
        }

        return "";
    }

    /**
     * Internal class that stores element, attribute and type information
     * about the object that the JaxbDataHandler is wrapping. It is a cached
     * implementation to improve performance so that reflection is only performed
     * once for a particular type.
     *
     */
    private class TypeInfo {
        private Class<?> _typeClass;
        /**
         * Element name to field for elements holding a primitive, a String, a list of those, or
         * anything marked with XmlSchemaType.
         */
        private Map<String, Field> _simpleElements = new HashMap<String, Field>();
        /**
         * Element name to field for every other element, including each name of an XmlElements or
         * XmlElementRefs group, all of which map to the same field.
         */
        private Map<String, Field> _complexElements = new HashMap<String, Field>();
        /**
         * Element name to the Java class bound to that name within a shared-field group; presence
         * in this map is what marks a name as unsequenced.
         */
        private Map<String, Class<?>> _unsequencedComplexTypes = new HashMap<String, Class<?>>();
        /**
         * Names whose entries in the shared list are JAXBElement wrappers.
         */
        private List<String> _jaxbElements = new ArrayList<String>();
        private Map<String, Field> _attributes = new HashMap<String, Field>();
        /**
         * The XmlValue field, if any; the last one met while walking the class chain wins.
         */
        private Field _simpleContentField;

        /**
         * Constructor.
         */
        private TypeInfo(Class<?> typeClass) {
            _typeClass = typeClass;
            // TypeInfo is an inner class, so the namespace, class loader and element name used
            // while loading come from the handler that first built it.
            loadTypeInfo(_typeClass, this);
        }

        public Class<?> getTypeClass() {
            return _typeClass;
        }

        private void loadTypeInfo(Class<?> cls, TypeInfo typeInfo) {
            Field[] fields = cls.getDeclaredFields();

            for (Field field : fields) {
                // Synthetic fields carry no JAXB annotations, so skip them.
                if (!field.isSynthetic()) {
                    XmlAttribute attrib = field.getAnnotation(XmlAttribute.class);

                    if (attrib != null) {
                        String name = attrib.name();

                        // The '##default' marker means the XML name equals the Java field name.
                        if ("##default".equals(name)) {
                            name = field.getName();
                        }

                        typeInfo.addAttribute(name, field);
                    } else {
                        String name = null;
                        XmlElements xmlElements = field.getAnnotation(XmlElements.class);
                        XmlElementRefs xmlElementRefs = field.getAnnotation(XmlElementRefs.class);
                        XmlValue xmlValue = field.getAnnotation(XmlValue.class);

                        if (xmlElements != null) {
                            XmlElement[] elements = xmlElements.value();

                            for (XmlElement element : elements) {
                                name = element.name();
                                Class<?> type = element.type();
                                // A group entry declared as JAXBElement carries no usable class,
                                // so the real class is looked up through the SPI in the
                                // ObjectFactory for this namespace and element name.
                                boolean jaxbElement = JAXBElement.class.isAssignableFrom(type);

                                if (jaxbElement) {
                                    type = JaxbDataHandlerSpiImpl.getClassFromObjectFactory(getNamespace(), name, cls, _object.getClass().getClassLoader());

                                    // With no class found, the name is registered without a type,
                                    // so it is still marked as JAXBElement but not treated as
                                    // unsequenced.
                                    if (type == null) {
                                        _log.severe("Unable to determine class type for element \"" + name + "\" which is a child of the element \"" + getElement() + "@" + getNamespace() + "\"");
                                    }
                                }

                                typeInfo.addElement(name, field, type, jaxbElement);
                            }
                        } else if (xmlElementRefs != null) {
                            // Element references are registered the same way as XmlElements
                            // entries.
                            XmlElementRef[] elements = xmlElementRefs.value();

                            for (XmlElementRef element : elements) {
                                name = element.name();
                                Class<?> type = element.type();
                                boolean jaxbElement = JAXBElement.class.isAssignableFrom(type);

                                if (jaxbElement) {
                                    type = JaxbDataHandlerSpiImpl.getClassFromObjectFactory(getNamespace(), name, cls, _object.getClass().getClassLoader());

                                    if (type == null) {
                                        _log.severe("Unable to determine class type for element \"" + name + "\" which is a child of the element \"" + getElement() + "@" + getNamespace() + "\"");
                                    }
                                }

                                typeInfo.addElement(name, field, type, jaxbElement);
                            }
                        } else if (xmlValue != null) {
                            // The XmlValue field is kept apart as simple content and is not
                            // registered as an element.
                            _simpleContentField = field;
                        } else {
                            XmlSchemaType xmlSchemaType = field.getAnnotation(XmlSchemaType.class);
                            XmlType xmlType = field.getType().getAnnotation(XmlType.class);
                            XmlElement element = field.getAnnotation(XmlElement.class);

                            if (xmlSchemaType != null) {
                                // An XmlSchemaType name takes precedence over the XmlElement name
                                // as the element name.
                                name = xmlSchemaType.name();
                            } else if (element != null) {
                                name = element.name();
                            }

                            if (name == null || "##default".equals(name)) {
                                name = field.getName();
                            }

                            // Without XmlSchemaType, a field whose type carries XmlType or is a
                            // List is judged by its type; every other field is simple. E.g.
                            // 'List<String> names' is simple, 'List<HostType> hosts' complex, 'int
                            // port' simple.
                            if (xmlSchemaType == null && (xmlType != null || List.class.isAssignableFrom(field.getType()))) {
                                typeInfo.addElement(name, field, null);
                            } else {
                                typeInfo.addElement(name, field, null, false, true);
                            }
                        }
                    }
                }
            }
            // Superclass fields are read after the class's own, so a name declared in both ends up
            // mapped to the superclass field; the walk stops before Object.
            if (cls.getSuperclass() != null && !cls.getSuperclass().equals(Object.class)) {
                loadTypeInfo(cls.getSuperclass(), typeInfo);
            }
        }

        public Field getSimpleElementField(String name) {
            return _simpleElements.get(name);
        }

        public Class<?> getSimpleElementType(String name) {
            // name must be a simple element; an unknown name throws NullPointerException here, as
            // it does in the type getters below.
            return _simpleElements.get(name).getType();
        }

        public Field getComplexElementField(String name) {
            return _complexElements.get(name);
        }

        public Class<?> getComplexElementType(String name) {
            // Group members report the class bound to their name; other elements report the
            // field's declared type, which is List for list elements.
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
            Class<?> fieldType = field.getType();
            // A list field is judged by its type argument, so List<String> counts as simple, while
            // a raw or wildcard list stays List and counts as complex.
            if (List.class.isAssignableFrom(fieldType)) {
                Class<?> genericClass = getGenericClass(field);
                if (genericClass != null) {
                    fieldType = genericClass;
                }
            }

            addElement(name, field, type, jaxbElement, (fieldType.isPrimitive() || fieldType.equals(String.class)));
        }

        void addElement(String name, Field field, Class<?> type, boolean jaxbElement, boolean simpleType) {
            // A null name or field adds nothing to the element maps, but the type and JAXBElement
            // marks below are still recorded under name.
            if (name != null && field != null) {
                Class<?> fieldType = field.getType();

                if (fieldType != null) {
                    if (simpleType) {
                        _simpleElements.put(name, field);
                    } else {
                        _complexElements.put(name, field);
                    }
                }
            }

            // Elements declared through @XmlElements or @XmlElementRefs share a
            // single field, so their types are tracked by element name.
            if (type != null) {
                _unsequencedComplexTypes.put(name, type);
            }

            if (jaxbElement) {
                // A name registered twice appears twice in this list, which does not change the
                // result of contains.
                _jaxbElements.add(name);
            }
        }

        void addAttribute(String name, Field field) {
            _attributes.put(name, field);
        }

        /**
         * Returns true if the provide element name has an associated unsequenced
         * type (an element that shares its field with other elements),
         * otherwise it returns false.
         *
         * @param name Name of the element.
         * @return True if is an unsequenced type, otherwise false.
         */
        boolean isUnsequencedComplexType(String name) {
            return _unsequencedComplexTypes.containsKey(name);
        }

        boolean isListElementFieldType(String name) {
            return List.class.isAssignableFrom(_complexElements.get(name).getType());
        }

        boolean isJaxbElementFieldType(String name) {
            return _jaxbElements.contains(name);
        }

        public String[] getAttributeNames() {
            // Names come back in hash-map order, not declaration order, as they do for the simple
            // and complex names below.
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

        public boolean hasSimpleContentField() {
            return (_simpleContentField != null);
        }

        public Field getSimpleContentField() {
            return _simpleContentField;
        }
    }
    /**
     * {@inheritDoc}
     * @return the encoding used
     */
	@Override
	public String getEncoding() {
		return this._encoding;
	}
    /**
     * {@inheritDoc}
     */
	@Override
	public void setEncoding(String encoding) {
		this._encoding = encoding;
		
	}
}
