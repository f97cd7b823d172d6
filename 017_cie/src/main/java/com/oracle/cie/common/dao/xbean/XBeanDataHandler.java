/*
 * Wraps an XMLBeans XmlObject behind the IDataHandler interface, reaching the object's generated
 * get, set, isSet, unset and addNew methods by reflection using the Java property names recorded
 * in its schema type. The constructor builds a map from each property's local name to its
 * SchemaProperty, and the attribute, simple and complex name lists are derived from that map on
 * first use and cached. Reads and writes convert string enumeration values to and from XMLBeans
 * enum objects, fall back to schema defaults, and unset optional single values that are cleared or
 * set to their default. Complex children are wrapped in new handlers, and saving first tries to
 * wrap a non-document object in a generated document type.
 */
package com.oracle.cie.common.dao.xbean;

import com.oracle.cie.common.dao.CachingDataHandler;
import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamWriter;

import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.XmlBase64Binary;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlDuration;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlQName;
import org.apache.xmlbeans.XmlShort;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XBeanDataHandler implements IDataHandler to access data in an XMLBeans XMLObject.
 * 
 */
public class XBeanDataHandler
  extends CachingDataHandler
{
  /** The logger instance. */
  private static final Logger _log = Logger.getLogger(XBeanDataHandler.class.getName());
  
  /** The raw object being handled. */
  private XmlObject _object = null;
  
  /** The name of this object. */
  private String _element;
  
  /** Properties of objects. */
  private HashMap<String, SchemaProperty> _propertyMap = null;
  
  /** The list of attribute names. */
  private ArrayList<String> _attributeNames = null;
  /** The list of simple value names. */
  private ArrayList<String> _simpleNames = null;
  /** The list of complex value names. */
  private ArrayList<String> _complexNames = null;
  
  /**
   * Only stored and returned by the encoding accessors; the file and stream saves take their
   * encoding from getXmlOptions, which sets UTF-8.
   */
  private String _encoding;

  /**
   * Constructs an XBeanDataHandler.
   */
  protected XBeanDataHandler()
  {
  }

  /**
   * Constructs an XBeanDataHandler that can handle the object. 
   * @param object the object to handle  
   * @param element the name of the object
   */
  public XBeanDataHandler(XmlObject object, String element)
  {
    _object = object;
    _element = element;
    // _object must be assigned before this call because the map is built from its schema type's
    // properties.
    loadPropertyMap();
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getObject()
   */
  public Object getObject()
  {
    return _object;
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getElement()
   */
  public String getElement()
  {
    return _element;
  }
  
  /**
   * Returns the object type.
   */
  public String getType()
  {
    // Only the local part of the schema type's qualified name is returned; getNamespace supplies
    // the URI part.
    return _object.schemaType().getName().getLocalPart();
  }
  
  /**
   * @return The namespace of the local object.
   */
  public String getNamespace()
  {
    return _object.schemaType().getName().getNamespaceURI();
  }
  
  /**
   * @return For simpleType elements, the content. If there is no content null is returned.
   */
  public Object getSimpleContent()
  {
    String value = null;
    // Only types whose content is plain text yield a value; element-only, mixed or empty content
    // returns null.
    if(_object.schemaType().getContentType() == SchemaType.SIMPLE_CONTENT)
    {
      // The cursor yields the element's text value and is disposed right away to release it.
      XmlCursor cursor = _object.newCursor();
      value = cursor.getTextValue();
      cursor.dispose();
    }
    // Null here means either non-simple content or no cursor read at all; simple content with no
    // text comes back as the cursor's text, not null.
    return value;
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#save(java.io.File)
   */
  public void save(File file)
    throws DataHandlerException
  {
    // A non-document object is wrapped in a matching document type when one is found; otherwise
    // the object itself is saved.
    XmlObject obj = getDocumentObject(); 
    
    XmlOptions opts = getXmlOptions();

    File backup = null;
    // An existing file is backed up through IOUtil first, and a failure to back up aborts the save
    // before the file is written.
    if(file.exists())
    {
      try
      {
        backup = IOUtil.backupFile(file, false);
      }
      catch(Exception e)
      {
        throw new DataHandlerException(e);
      }
    }
    try
    {
      obj.save(file, opts);
    }
    catch (IOException e)
    {
      // On a failed write the partial file is removed and the backup renamed into its place;
      // failures of either step are only logged, so the original IOException still reaches the
      // caller.
      if(file.exists() && ! file.delete())
      {
        _log.warning("Unable to delete failed save " + file);
      }
      if(backup != null && !backup.renameTo(file))
      {
        _log.warning("Unable to restore backup of " + file + ". " + 
                     "At this point data may be corrupt. " + 
                     "It is recommended that you exit and manually rename " + 
                     backup + " to " + file);
      }
      throw new DataHandlerException(e);
    }
    finally
    {
      // Runs on success and failure alike: after a successful save the backup is deleted, and
      // after a restore it has been renamed, so exists() is false and nothing is removed.
      if(backup != null && backup.exists() && ! backup.delete())
      {
        _log.warning("Unable to cleanup backup file " + backup);
      }
    }
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#save(java.io.OutputStream)
   */
  public void save(OutputStream os)
    throws DataHandlerException
  {
    XmlObject obj = getDocumentObject();
    
    XmlOptions opts = getXmlOptions();
    try
    {
      obj.save(os, opts);
    }
    catch (IOException e)
    {
      throw new DataHandlerException(e);
    }
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#save(java.lang.StringBuffer)
   */
  public void save(StringBuffer sb)
  {
    // The buffer is cleared first, so its previous contents are replaced, not appended to; the
    // text comes from toString rather than the options of getXmlOptions.
    sb.setLength(0);
    sb.append(getDocumentObject().toString());
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#save(XMLStreamWriter)
   */
  public void save(XMLStreamWriter writer)
    throws DataHandlerException
  {
    throw new DataHandlerException("The ability to save to a XmlStreamWriter " + 
                                    "is currently not supported.");
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#copy()
   */
  public IDataHandler copy()
  {
    // XMLBeans copy() gives a separate tree, so edits through the returned handler do not change
    // this one; the new handler builds its own property map.
    return new XBeanDataHandler(_object.copy(), getElement());
  }
  
  /**
   * Validates the local object.
   * @return true if this is a valid object, otherwise false.
   */
  public boolean validate()
  {
    XmlOptions validateOptions = new XmlOptions();
    List<XmlError> errorList = new ArrayList<XmlError>();
    // Collecting errors in a list lets each failure be logged with its line, message and XML
    // fragment, not just the boolean result.
    validateOptions.setErrorListener(errorList);
    boolean valid = _object.validate(validateOptions);
    
    if(valid == false)
    { 
      for(XmlError error : errorList)
      {
        _log.severe("  Location of invalid XML: " + error.getLine() + " " +
                    "  Message: " + error.getMessage() + 
                    " XML: " + error.getCursorLocation().xmlText());
      }
    }
    
    return valid;
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getComments()
   */
  @SuppressWarnings("boxing")
  public String[] getComments()
  {
    // Only direct children of the object's DOM node are scanned, so comments inside nested
    // elements are not returned; a null object or DOM node gives an empty array.
    List<String> comments = new ArrayList<String>();
    if(_object != null)
    {
      Node node = _object.getDomNode();
      if(node != null)
      {
        NodeList nl = node.getChildNodes();
        for(int x = 0; x < nl.getLength(); x++)
        {
          Node n = nl.item(x);
          if(n.getNodeType() == Node.COMMENT_NODE)
          {
            comments.add(n.getNodeValue());
          }
        }
      }
    }
    return comments.toArray(new String[comments.size()]);
  }

  /**
   * Searches the document types of the object's type system for the first whose generated class
   * declares a one-parameter method taking exactly this object's generated class, creates a
   * document through that class's nested Factory, and invokes the method with the object. Returns
   * that document, or the object itself when it already is a document, when nothing matches, or
   * when any reflective step throws, which is logged only at FINE.
   */
  @SuppressWarnings("unchecked")
  private XmlObject getDocumentObject()
  {
    XmlObject obj = null;
    if(_object.schemaType().isDocumentType() == false)
    {
      try
      {
        // The parameter type is compared with equals, so a method declared with a supertype or
        // subtype of this class does not match.
        Class objClass = _object.schemaType().getJavaClass();
        SchemaType[] docs = _object.schemaType().getTypeSystem().documentTypes();
        for(SchemaType doc : docs)
        {
          Class c = doc.getJavaClass();
          Method[] methods = c.getDeclaredMethods();
          for(Method method : methods)
          {
            Class[] params = method.getParameterTypes();
            if(params.length == 1 && params[0].equals(objClass))
            {
              // found the document method that takes this object
              Class factoryClass = null;
              // The Factory is looked up among the document class's nested public classes; the
              // first whose name ends in Factory is used.
              Class[] classes = doc.getJavaClass().getClasses();
              for(Class cls : classes)
              {
                if(cls.getName().endsWith("Factory"))
                {
                  factoryClass = cls;
                  break;
                }
              }
              if(factoryClass == null)
              {
                throw new ClassNotFoundException("Unable to locate Factory class " + 
                                                 "in xbean class " + doc.getJavaClass());
              }
              Method newInstance = factoryClass.getMethod("newInstance", new Class[]{});
              obj = (XmlObject) newInstance.invoke(null, new Object[]{});
              // Places the object into the freshly created document through the matched method;
              // the break then ends the scan of this document's methods.
              method.invoke(obj, new Object[]{ _object });
              break;
            }
          }
          // The outer loop stops at the first document type that produced an instance.
          if(obj != null)
          {
            break;
          }
        }
      }
      catch(Exception e)
      {
        // Errors are swallowed so callers fall back to saving the bare object.
        if(_log.isLoggable(Level.FINE))
        {
          _log.log(Level.FINE, e.getMessage(), e);
        }
      }
    }
    return obj == null ? _object : obj;
  }
  
  /**
   * Save options shared by the file and stream saves: pretty printing with two-space indent, UTF-8
   * output and the default-namespace setting.
   */
  public static XmlOptions getXmlOptions()
  {
    XmlOptions opts = new XmlOptions();
    opts.setSavePrettyPrint();
    opts.setSavePrettyPrintIndent(2);
    opts.setCharacterEncoding("UTF-8");
    opts.setUseDefaultNamespace();
    return opts;
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getSimpleNames() 
   */
  public String[] getSimpleNames()
  {
    // The list is built once from the property map and cached; each call returns a new array, so
    // callers cannot change the cached list.
    loadSimpleNames();
    return _simpleNames.toArray(new String[_simpleNames.size()]);
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#hasSimpleName(java.lang.String)
   */
  public boolean hasSimpleName(String name)
  {
    loadSimpleNames();
    return _simpleNames.contains(name);
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getSimpleType(java.lang.String)
   */
  public Class getSimpleType(String name)
  {
    // Enumerations are reported as String, matching getValueFromObject, which hands enum values
    // out as strings; an unknown name gives null.
    SchemaProperty schemaProperty = _propertyMap.get(name);
    return schemaProperty != null ? getJavaClassType(schemaProperty, true) : null;
  }

  /**
   * A non-attribute property counts as simple when XMLBeans gives it a nonzero Java type code or
   * its schema type is simple; loadComplexNames takes non-attribute properties with code zero and
   * a non-simple type.
   */
  protected void loadSimpleNames()
  {
    if(_simpleNames == null)
    {
      _simpleNames = new ArrayList<String>();
      
      for(String name : _propertyMap.keySet())
      {
        SchemaProperty prop = _propertyMap.get(name);
        if(prop != null && !prop.isAttribute() && 
           (prop.getJavaTypeCode() > 0 || prop.getType().isSimpleType()))
        {
          _simpleNames.add(name);
        }
      }
    }
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getComplexNames()
   */
  public String[] getComplexNames()
  {
    loadComplexNames();
    return _complexNames.toArray(new String[_complexNames.size()]);
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#hasComplexName(java.lang.String)
   */
  public boolean hasComplexName(String name)
  {
    loadComplexNames();
    return _complexNames.contains(name);
  }

  protected void loadComplexNames()
  {
    if(_complexNames == null)
    {
      _complexNames = new ArrayList<String>();
      
      for(String name : _propertyMap.keySet())
      {
        SchemaProperty prop = _propertyMap.get(name);
        if(prop != null && prop.getJavaTypeCode() == 0 && 
           ! prop.isAttribute() && ! prop.getType().isSimpleType())
        {
          _complexNames.add(name);
        }
      }
    }
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getAttributeValue(java.lang.String)
   */
  public Object getAttributeValueInternal(String name)
  {
    // Attributes and simple elements go through the same reflective read; being an attribute does
    // not change how the value is fetched.
    return getValueFromObject(name);
  }
  
  public void setAttributeValueInternal(String name, Object value)
  {
    setValueToObject(name, value);
  }
  
  public Object getSimpleValueInternal(String name)
  {
    return getValueFromObject(name);
  }
  
  public void setSimpleValueInternal(String name, Object value)
  {
    setValueToObject(name, value);
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getComplexValue(java.lang.String)
   */
  public IDataHandler[] getComplexValueInternal(String name)
  {
    // A repeating property yields an array and a single one a lone object; each element is wrapped
    // in its own handler under the same name, and no value gives an empty array.
    return createDataHandler(getValueFromObject(name), name);
  }
 
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#setComplexValue(java.lang.String, 
   *      com.oracle.cie.common.dao.IDataHandler[])
   */
  public void setComplexValueInternal(String name, IDataHandler[] value)
  {
    // The handlers' objects are unwrapped into an array typed by the first object's class, which
    // setValueToObject passes on to the generated set...Array method.
    setValueToObject(name, getObjectArray(value));
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#setComplexValue(java.lang.String, 
   *      com.oracle.cie.common.dao.IDataHandler)
   */
  public void setComplexValueInternal(String name, IDataHandler value)
  {    
    // A null handler is passed on as null, which setValueToObject unsets when the property is
    // optional and single.
    setValueToObject(name, value != null ? value.getObject() : null);
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#addComplexValue(java.lang.String)
   */
  public IDataHandler addComplexValueInternal(String name)
  {
    // The generated addNew method attaches a new empty child to this object, so the returned
    // handler edits the live tree.
    return createDataHandler(addNewValueToObject(name), name)[0];
  }
  

  public void addComplexValueInternal(String name, IDataHandler dataHandler)
  {
    // Instead of addNew, the current children are read, the given handler appended, and the whole
    // array set back; for example two existing children give a three-element array with the new
    // one last.
    IDataHandler[] array = getComplexValue(name);
    IDataHandler[] newArray = null;
    if(array != null)
    {
      newArray = new IDataHandler[array.length + 1];
      System.arraycopy(array, 0, newArray, 0, array.length);
      newArray[array.length] = dataHandler;
    }
    else
    {
      newArray = new IDataHandler[]{ dataHandler };
    }
    setComplexValue(name, newArray);
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#createComplexValue(java.lang.String)
   */
  @SuppressWarnings("unchecked")
  public IDataHandler createComplexValue(String name)
  {
    // Builds a detached instance of the property's type through its nested Factory; it belongs to
    // no parent until set or added. Null is returned for an unknown name, a type with no Factory,
    // or a failed instantiation.
    SchemaProperty schemaProperty = getSchemaProperty(name);
    if(schemaProperty != null)
    {
      Class factoryClass = null;
      Class[] classes = schemaProperty.getType().getJavaClass().getClasses();
      for(Class cls : classes)
      {
        if(cls.getName().endsWith("Factory"))
        {
          factoryClass = cls;
          break;
        }
      }
      if(factoryClass != null)
      {
        try
        {
          Method newInstance = factoryClass.getMethod("newInstance", new Class[]{});
          return new XBeanDataHandler((XmlObject)newInstance.invoke(null, 
                                                                    new Object[]{}),
                                      name);
        }
        catch (Exception e)
        {
          _log.log(Level.WARNING, "Failed to create complex value " + name, e);
          return null;
        }
      }
    }
    else
    {
      _log.log(Level.WARNING, "Unable to locate complex value with name " + name);
    }
    return null;
  }


  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getAttributeNames()
   */
  public String[] getAttributeNames()
  {
    loadAttributeNames();
    return _attributeNames.toArray(new String[_attributeNames.size()]);
  }

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#hasAttributeName(java.lang.String).
   */
  public boolean hasAttributeName(String name)
  {
    loadAttributeNames();
    return _attributeNames.contains(name);
  }
  
  /**
   * @see com.oracle.cie.common.dao.IDataHandler#getAttributeType(java.lang.String).
   */
  public Class getAttributeType(String name)
  {
    SchemaProperty schemaProperty = _propertyMap.get(name);
    return schemaProperty != null ? getJavaClassType(schemaProperty, true) : null;
  }
  
  /**
   * A property is listed as an attribute purely by isAttribute, whatever its type.
   */
  protected void loadAttributeNames()
  {
    if(_attributeNames == null)
    {
      _attributeNames = new ArrayList<String>();
      
      for(String name : _propertyMap.keySet())
      {
        SchemaProperty prop = _propertyMap.get(name);
        if(prop != null && prop.isAttribute())
        {
          _attributeNames.add(name);
        }
      }
    }
  }
  
  /**
   * The array's component type is the runtime class of the first handler's object, so every
   * element must be that class or a subclass or the store throws ArrayStoreException; null or
   * empty input gives an empty Object array.
   */
  @SuppressWarnings("unchecked")
  protected Object[] getObjectArray(IDataHandler[] value)
  {
    if(value != null && value.length > 0)
    {
      Object[] array = (Object[])Array.newInstance(value[0].getObject().getClass(), 
                                                   value.length);
      for(int x = 0; x < value.length; x++)
      {
        array[x] = value[x].getObject(); 
      }
      return array;
    }
    else
    {
      return new Object[0];
    }
  }
  
  /**
   * Arrays are detected at runtime because getters of repeating properties return arrays and
   * single ones return one object; every element is cast to XmlObject.
   */
  private IDataHandler[] createDataHandler(Object object, String element)
  {
    IDataHandler[] array;
    if(object != null)
    {
      if(object.getClass().isArray() == true)
      {
        Object[] objs = (Object[])object;
        array = new XBeanDataHandler[objs.length];
        for(int x = 0; x < objs.length; x++)
        {
          array[x] = new XBeanDataHandler((XmlObject)objs[x], element);
        }
      }
      else
      {
        array = new XBeanDataHandler[1];
        array[0] = new XBeanDataHandler((XmlObject)object, element);
      }
    }
    else
    {
      array = new IDataHandler[0];
    }
    return array;
  }
  
  /**
   * Reads a property by name through the generated get<Name> or get<Name>Array method, skipping
   * the call when isSet<Name> reports it unset. A null result for a property whose default is
   * consistent falls back to the schema default, and string enumerations are returned as strings,
   * one per element for arrays. Reflection errors are logged at FINE and leave the value null.
   */
  @SuppressWarnings("unchecked")
  public Object getValueFromObject(String name)
  {
    SchemaProperty prop = getSchemaProperty(name);
    
    String javaName = prop.getJavaPropertyName();
    Object value = null;
    try
    {
      // Properties with no isSet method count as set here, so they are always read through their
      // getter.
      if(isValueSet(javaName)) 
      {
        Method m; 
        // Repeating properties use the Array form, which returns every occurrence; for a Java name
        // Server the method is getServerArray.
        if(prop.extendsJavaArray())
        {
          m = _object.getClass().getMethod("get" + javaName + "Array", new Class[]{});
        }
        else
        {
          m = _object.getClass().getMethod("get" + javaName, new Class[]{});
        }
        value = m.invoke(_object, new Object[]{});
      }
    }
    catch(Exception e)
    {
      if(_log.isLoggable(Level.FINE))
      {
        _log.log(Level.FINE, e.getMessage(), e);
      }
    }
    if(value == null && prop.hasDefault() == SchemaProperty.CONSISTENTLY)
    {
      value = getDefaultValue(prop);
    }
    // Enum objects are replaced by their toString text so callers see plain strings; an array of
    // two enum values becomes a String array of length two.
    if(value != null && prop.getType().hasStringEnumValues())
    {
      if(prop.extendsJavaArray())
      {
        Object[] objs = (Object[])value;
        String[] values = new String[objs.length];
        for(int x = 0; x < objs.length; x++)
        {
          values[x] = objs[x].toString();
        }
        value = values;
      }
      else
      {
        value = value.toString();
      }
    }
    return value;
  }
  

  /**
   * @see com.oracle.cie.common.dao.IDataHandler#setValue(java.lang.String, java.lang.Object).
   */
  @SuppressWarnings("unchecked")
  public void setValueToObject(String name, Object value)
  {
    // Writes a property by name through generated set<Name>, set<Name>Array or unset<Name>
    // methods, after turning strings for enumerated types into enum objects. An optional single
    // property given null, an empty object array or a value equal to its schema default is unset
    // instead of written, so the default stays implicit in the XML. Reflection errors are logged
    // at FINE and otherwise ignored.
    SchemaProperty prop = getSchemaProperty(name);
    
    String javaName = prop.getJavaPropertyName();
    // With treatEnumAsString false an enum property resolves to its generated enum class, the
    // parameter type its setter takes.
    Class type = getJavaClassType(prop);
    
    if(value != null && prop.getType().hasStringEnumValues())
    {
      if(prop.extendsJavaArray())
      {
        Object[] values = (Object[])value;
        // The enum array is created with the generated enum class as component type so it matches
        // the set...Array parameter.
        Object[] objs = (Object[])Array.newInstance(type, values.length);
        for(int x = 0; x < objs.length; x++)
        {
          objs[x] = prop.getType().enumForString(values[x].toString());
        }
        value = objs;
      }
      else
      {
        value = prop.getType().enumForString(value.toString());
      }
    }
    // For example an optional single property with default 5 is unset when given 5 and written
    // when given 6; a null getMaxOccurs, which XMLBeans uses for unbounded, skips this branch.
    if(prop.getMaxOccurs() != null && prop.getMaxOccurs().intValue() == 1 && 
       prop.getMinOccurs().intValue() == 0 && 
       (value == null || (value.getClass().isArray() && 
                          !value.getClass().getComponentType().isPrimitive() && 
                          ((Object[])value).length == 0) || 
        value.equals(getDefaultValue(prop))))
    {
      try
      {
        // Nothing is called when the value is already absent.
        if(isValueSet(javaName))
        {
          _object.getClass().getMethod("unset" + javaName, new Class[]{}).
                            invoke(_object, new Object[]{});
        }
      }
      catch(Exception e)
      {
        if(_log.isLoggable(Level.FINE))
        {
          _log.log(Level.FINE, "Error unsetting value to _object=" + _object + 
                                " name=" + name, e);
        }
      }
      // Returning here keeps a null or default value from reaching a setter.
      return;
    }
    try
    {
      if(prop.extendsJavaArray())
      {
        // arrayClass always stays the array of the mapped type, which fixes the set...Array
        // overload looked up; the empty array is what gets written for null or an empty array,
        // clearing every occurrence.
        Object arrayVal = Array.newInstance(type, 0);
        Class arrayClass = arrayVal.getClass();
        if(value != null)
        {
          // A single value, or one whose class equals the mapped type itself such as byte[] for
          // binary, is wrapped in a one-element array of its own runtime class.
          if(! value.getClass().isArray() || value.getClass().equals(type))
          {
            arrayVal = Array.newInstance(value.getClass(), 1);
            ((Object[])arrayVal)[0] = value;
          }
          else if(((Object[])value).length > 0)
          {
            // A non-empty array is passed as given; an empty one leaves arrayVal as the empty
            // array built above.
            arrayVal = value;
          }
        }
        _object.getClass().getMethod("set" + javaName + "Array", 
                                     new Class[]{ arrayClass }).
                                     invoke(_object, new Object[]{ arrayVal });
      }
      else
      {
        // Scalar properties given an object array take its first element, or null if the array is
        // empty; a primitive array, such as a binary value, is passed whole. The value passed to
        // set... must match the mapped type, so primitive properties rely on reflection unboxing.
        if(value.getClass().isArray() && !value.getClass().getComponentType().isPrimitive())
        {
          Object[] array = (Object[])value;
          value = array.length > 0 ? array[0] : null;
        }
        _object.getClass().getMethod("set" + javaName, 
                                     new Class[]{ type }).
                                     invoke(_object, new Object[]{ value });
      }
    }
    catch(Exception e)
    {
      if(_log.isLoggable(Level.FINE))
      {
        _log.log(Level.FINE, "Error setting value to _object=" + _object + 
                 " val=" + value + " name=" + name + " type=" + type + 
                 " isArray=" + prop.extendsJavaArray(), e);
      }
    }
  }

  
  /**
   * Calls the generated addNew<Name> method, which creates and attaches an empty child; null is
   * returned if the method is missing or the call throws.
   */
  @SuppressWarnings("unchecked")
  private XmlObject addNewValueToObject(String name)
  {
    SchemaProperty prop = getSchemaProperty(name);
    
    String javaName = prop.getJavaPropertyName();
    
    try
    {
      return (XmlObject)_object.getClass().getMethod("addNew" + javaName, new Class[]{}).
                                invoke(_object, new Object[]{});
    }
    catch(Exception e)
    {
      if(_log.isLoggable(Level.FINE))
      {
        _log.log(Level.FINE, "Error adding new object with name " + name + " to " + 
                             _object, e);
      }
      return null;
    }
  }

  /**
   * Builds the property map on demand if it is not built yet; an unknown name gives null.
   */
  private SchemaProperty getSchemaProperty(String name)
  {
    if(_propertyMap == null)
    {
      loadPropertyMap();
    }
    return _propertyMap.get(name);
  }
  
  @SuppressWarnings("boxing")
  private void loadPropertyMap()
  {
    // Keys are local names, so namespaces are ignored; if two properties shared a local name, the
    // later in getProperties order would replace the earlier.
    _propertyMap = new HashMap<String, SchemaProperty>();
    SchemaProperty[] props = _object.schemaType().getProperties();
    for(SchemaProperty prop : props)
    {
      _propertyMap.put(prop.getName().getLocalPart(), prop);
    }
  }

  protected Class getJavaClassType(SchemaProperty prop)
  {
    return getJavaClassType(prop, false);
  }

  /**
   * Maps the XMLBeans Java type code to the class used in generated accessor signatures, with
   * primitives for boolean and numeric codes so reflective getMethod lookups match. Date, calendar
   * and gDate codes all give Calendar. Enums give String when treatEnumAsString is set and the
   * generated enum class otherwise. Code zero and any unlisted code fall to the type's own
   * generated Java class, as for complex types.
   */
  protected Class getJavaClassType(SchemaProperty prop, boolean treatEnumAsString)
  {
    Class type = null;
    switch(prop.getJavaTypeCode())
    {
      case SchemaProperty.JAVA_BOOLEAN:
        type = boolean.class;
        break;
      case SchemaProperty.JAVA_FLOAT:
        type = float.class;
        break;
      case SchemaProperty.JAVA_DOUBLE:
        type = double.class;
        break;
      case SchemaProperty.JAVA_BYTE:
        type = byte.class;
        break;
      case SchemaProperty.JAVA_SHORT:
        type = short.class;
        break;
      case SchemaProperty.JAVA_INT:
        type = int.class;
        break;
      case SchemaProperty.JAVA_LONG:
        type = long.class;
        break;
      case SchemaProperty.JAVA_BIG_DECIMAL:
        type = BigDecimal.class;
        break;
      case SchemaProperty.JAVA_BIG_INTEGER:
        type = BigInteger.class;
        break;
      case SchemaProperty.JAVA_STRING:
        type = String.class;
        break;
      case SchemaProperty.JAVA_BYTE_ARRAY:
        type = byte[].class;
        break;
      case SchemaProperty.JAVA_GDATE:
        type = Calendar.class;
        break;
      case SchemaProperty.JAVA_GDURATION:
        type = GDuration.class;
        break;
      case SchemaProperty.JAVA_DATE:
        type = Calendar.class;
        break;
      case SchemaProperty.JAVA_QNAME:
        type = QName.class;
        break;
      case SchemaProperty.JAVA_LIST:
        type = List.class;
        break;
      case SchemaProperty.JAVA_CALENDAR:
        type = Calendar.class;
        break;
      case SchemaProperty.JAVA_ENUM:
        type = treatEnumAsString ? String.class : prop.getType().getEnumJavaClass();
        break;
      case SchemaProperty.JAVA_OBJECT:
        type = Object.class;
        break;
      default:
        type = prop.getType().getJavaClass();
    }
    return type;
  }
  
  /**
   * Converts the schema default into the Java form the getters return, boxing primitives, so
   * setValueToObject can compare it with new values and getValueFromObject can return it.
   * XmlObjectBase offers every typed getter and is tried first; other instances are cast to the
   * matching XMLBeans type. List, calendar, gDate and object codes return the raw default, enums
   * return the enum value, and no default or an unlisted code gives null.
   */
  protected Object getDefaultValue(SchemaProperty prop)
  {
    XmlAnySimpleType type = prop.getDefaultValue();
    Object value = null;
    if(type != null)
    {
      switch(prop.getJavaTypeCode())
      {
        case SchemaProperty.JAVA_BOOLEAN:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getBooleanValue() :
                  ((XmlBoolean)type).getBooleanValue();
          break;
        case SchemaProperty.JAVA_FLOAT:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getFloatValue() : 
                  ((XmlFloat)type).getFloatValue();
          break;
        case SchemaProperty.JAVA_DOUBLE:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getDoubleValue() : 
                  ((XmlDouble)type).getDoubleValue();
          break;
        case SchemaProperty.JAVA_BYTE:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getByteValue() :
                  ((XmlByte)type).getByteValue();
          break;
        case SchemaProperty.JAVA_SHORT:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getShortValue() : 
                  ((XmlShort)type).getShortValue();
          break;
        case SchemaProperty.JAVA_INT:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getIntValue() : 
                  ((XmlInt)type).getIntValue();
          break;
        case SchemaProperty.JAVA_LONG:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getLongValue() : 
                  ((XmlLong)type).getLongValue();
          break;
        case SchemaProperty.JAVA_BIG_DECIMAL:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getBigDecimalValue() :
                  ((XmlDecimal)type).getBigDecimalValue();
          break;
        case SchemaProperty.JAVA_BIG_INTEGER:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getBigIntegerValue() : 
                  ((XmlInteger)type).getBigIntegerValue();
          break;
        case SchemaProperty.JAVA_STRING:
          value = type.getStringValue();
          break;
        case SchemaProperty.JAVA_BYTE_ARRAY:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getByteArrayValue() : 
                  ((XmlBase64Binary)type).getByteArrayValue();
          break;
        case SchemaProperty.JAVA_GDATE:
          value = type;
          break;
        case SchemaProperty.JAVA_GDURATION:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getGDurationValue() : 
                  ((XmlDuration)type).getGDurationValue();
          break;
        case SchemaProperty.JAVA_DATE:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getCalendarValue() : 
                  ((XmlDate)type).getCalendarValue();
          break;
        case SchemaProperty.JAVA_QNAME:
          value = type instanceof XmlObjectBase ? 
                  ((XmlObjectBase)type).getQNameValue() : 
                  ((XmlQName)type).getQNameValue();
          break;
        case SchemaProperty.JAVA_LIST:
          value = type;
          break;
        case SchemaProperty.JAVA_CALENDAR:
          value = type;
          break;
        case SchemaProperty.JAVA_ENUM:
          value = ((SimpleValue)type).getEnumValue();
          break;
        case SchemaProperty.JAVA_OBJECT:
          value = type;
          break;
    
      }
    }
    return value;    
  }

  @Override
  public String getEncoding()
  {
    return _encoding;
  }

  @Override
  public void setEncoding(String encoding)
  {
    _encoding = encoding;
  }

  /**
   * Takes the Java property name, not the schema local name; callers pass the result of
   * getJavaPropertyName.
   */
  protected boolean isValueSet(String name)
  {
    try
    {
      return ((Boolean)_object.getClass().getMethod("isSet" + name, new Class[]{}).
                               invoke(_object, new Object[]{})).
                               booleanValue();
    }
    catch(Exception e)
    {
      // no usable isSet method; treat the value as set
      return true;
    }
  }
  
  @Override
  public String toString()
  {
    // Unlike save(StringBuffer), the object is not wrapped in a document type first.
    if(_object != null)
    {
      return _object.toString();
    }
    else
    {
      return "";
    }
  }
}
