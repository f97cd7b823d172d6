/*
 * Exposes a Tree of XMLTreeData nodes through the IDataHandler model. Attributes live in the
 * node's own data, simple values are child nodes that carry text, and complex values are child
 * nodes wrapped in fresh TreeDataHandler instances that share the live subtree. The constructor
 * fixes the element, type and namespace, then hands itself to TreeDataHandlerSpiImpl. That SPI can
 * fill the name arrays, the complex type map and the default attribute values through the
 * package-private setters. Any name list still unset is derived lazily from the children and
 * cached. Writing XML out through a stream is refused unless a system property enables it.
 */
package com.oracle.cie.common.dao.tree;

import com.oracle.cie.common.dao.CachingDataHandler;
import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.tree.BasicTree;
import com.oracle.cie.common.tree.Tree;
import com.oracle.cie.common.tree.XMLTreeData;
import com.oracle.cie.common.tree.XMLTreeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamWriter;

/**
 * DataHandler for the Tree based data structures.
 */
public class TreeDataHandler extends CachingDataHandler
{
  /**
   * Backing node for every read and write; getObject hands it out, so handlers built over the same
   * tree see each other's changes.
   */
  private Tree _tree;
  private String _element;
  private String _type;
  private String _namespace;
  private ClassLoader _classloader;

  /**
   * A null array means not yet known; the getters then derive it once from the current children
   * and keep it, so children added later are not reflected.
   */
  private String[] _complexNames;
  /**
   * Maps a child element name to the qualified type used when wrapping that child; names without
   * an entry inherit this handler's namespace and a null type.
   */
  private Map<String, QName> _complexTypes;
  private String[] _simpleNames;
  private String[] _attributeNames;
  /**
   * Used only when an attribute is absent from the node itself.
   */
  private Map<String, String> _defaultAttribVals;
  /**
   * Zero means not yet computed; hashCode stores its first result here.
   */
  private int cachedHash;
  private String _encoding;

  public TreeDataHandler(Tree tree,
                         String element,
                         String type,
                         String namespace,
                         ClassLoader classloader)
  {
    this._tree = tree;
    this._element = element;
    // A null type is resolved from element and namespace, so child wrappers and copies that pass
    // null still end up with a type name.
    this._type = type != null ? type :
      TreeDataHandlerSpiImpl.getTypeName(element, namespace, classloader);
    this._namespace = namespace;
    _classloader = classloader;

    // Called last so that element, type and namespace are already assigned when the SPI receives
    // this handler.
    TreeDataHandlerSpiImpl.populateTypeInfo(this, _namespace, _classloader);
  }

  public String getElement()
  {
    return _element;
  }

  public String getType()
  {
    return _type;
  }

  public String getNamespace()
  {
    return _namespace;
  }

  public Object getSimpleContent()
  {
    // The node data must be XMLTreeData; any other data class fails this cast with
    // ClassCastException.
    XMLTreeData data = (XMLTreeData)_tree.getData();
    return data.getText();
  }

  void setAttributeNames(String[] attributeNames)
  {
    _attributeNames = attributeNames;
  }

  void setComplexNames(String[] complexNames)
  {
    _complexNames = complexNames;
  }

  void setComplexTypes(Map<String, QName> complexTypes)
  {
    _complexTypes = complexTypes;
  }

  void setSimpleNames(String[] simpleNames)
  {
    _simpleNames = simpleNames;
  }

  void setDefaultAttributeValues(Map<String, String> defaultAttribVals)
  {
    _defaultAttribVals = defaultAttribVals;
  }

  @Override
  public Object getAttributeValueInternal(String name)
  {
    XMLTreeData data = (XMLTreeData)_tree.getData();
    Properties attribs = data.getAttributes();

    String value = null;

    // An attribute present on the node wins over a default, even when its value is empty.
    if (attribs.containsKey(name))
    {
      value = data.getAttribute(name);
    }
    else if (_defaultAttribVals != null && _defaultAttribVals.containsKey(name))
    {
      // fall back to the default value, if one can be found
      value = _defaultAttribVals.get(name);
    }

    if (value != null)
    {
      // Only the exact lowercase strings become Booleans, whether they came from the node or from
      // the defaults; "TRUE" or "yes" are returned as plain strings.
      if ("true".equals(value))
        return Boolean.valueOf(true);
      else if ("false".equals(value))
        return Boolean.valueOf(false);
      else
        return value;
    }
    else
    {
      return null;
    }
  }

  public void setAttributeValueInternal(String name, Object value)
  {
    // Null removes the attribute; any other value is stored via toString, so Boolean.TRUE is
    // stored as "true" and reads back as a Boolean.
    if (value != null)
    {
      ((XMLTreeData)_tree.getData()).setAttribute(name, value.toString());
    }
    else
    {
      ((XMLTreeData)_tree.getData()).removeAttribute(name);
    }
  }

  public Object getSimpleValueInternal(String name)
  {
    List<Tree> children = _tree.getChildTreesWithId(name);

    // No matching child gives null, one gives its text as a String, and several give a String
    // array in child order: two children with texts "a" and "b" yield {"a","b"}.
    if ((children != null) && (children.size() > 0))
    {
      if (children.size() == 1)
      {
        return ((XMLTreeData)children.get(0).getData()).getText();
      }
      else
      {
        String[] strArray = new String[children.size()];
        for (int x = 0; x < children.size(); x++)
        {
          strArray[x] = ((XMLTreeData)children.get(x).getData()).getText();
        }

        return strArray;
      }
    }
    else
    {
      return null;
    }
  }

  public void setSimpleValueInternal(String name, Object value)
  {
    // Remove any children with the given name
    removeChildren(name);

    if (value != null)
    {
      Object[] array;
      // A non-array is wrapped into a one-element array. An array value must hold objects, because
      // a primitive array such as int[] fails the cast to Object[]. Each element becomes its own
      // text child named name, appended after the existing children.
      if (!value.getClass().isArray())
      {
        array = new Object[] {value};
      }
      else
      {
        array = (Object[])value;
      }

      for (Object obj : array)
      {
        BasicTree tree = new BasicTree(name, new XMLTreeData());
        ((XMLTreeData)tree.getData()).setText(obj.toString());
        _tree.addChild(tree);
      }
    }
  }

  public IDataHandler[] getComplexValueInternal(String name)
  {
    List<Tree> children = _tree.getChildTreesWithId(name);

    // Returns an empty array rather than null when no child matches; each wrapper holds the live
    // child, so writes through it change this tree.
    IDataHandler[] dataHandlers = new IDataHandler[children.size()];
    for (int x = 0; x < children.size(); x++)
    {
      dataHandlers[x] = createTreeDataHandler(children.get(x), name);
    }

    return dataHandlers;
  }

  /**
   * The QName mapped to the element name supplies the type and namespace; otherwise the type stays
   * null for the constructor to resolve, and this handler's namespace is inherited.
   */
  private TreeDataHandler createTreeDataHandler(Tree tree, String elementName)
  {
    String typeName = null;
    String namespace = getNamespace();
    
    QName qname = _complexTypes != null ? _complexTypes.get(elementName) : null;
    if (qname != null)
    {
      typeName = qname.getLocalPart();
      namespace = qname.getNamespaceURI();
    }
    
    return new TreeDataHandler(tree, elementName, typeName, namespace, _classloader);    
  }

  public void setComplexValueInternal(String name, IDataHandler[] values)
  {
    // Remove any children with the given name
    removeChildren(name);

    if (values != null)
    {
      for (IDataHandler value : values)
      {
        // Each value must wrap a Tree. Its node is attached itself rather than a copy, and it is
        // renamed to name so later lookups under that name find it.
        Tree valueTree = (Tree)value.getObject();

        if (!name.equals(valueTree.getId()))
        {
          valueTree.setId(name);
        }

        _tree.addChild(valueTree);
      }
    }
  }

  @Override
  public void setComplexValueInternal(String name, IDataHandler value)
  {
    // Routes through the base class's setComplexValue with a one-element array.
    setComplexValue(name, new IDataHandler[] {value});
  }

  /**
   * Clears the existing children for a name, so the setters replace values instead of appending to
   * them.
   */
  private void removeChildren(String name)
  {
    List<Tree> children = _tree.getChildTreesWithId(name);
    for (Tree child : children)
    {
      _tree.removeChild(child);
    }
  }

  @Override
  public IDataHandler createComplexValue(String name)
  {
    // The new node is not attached to this tree; the caller must pass the handler to a setter or
    // an add method to attach it.
    BasicTree bt = new BasicTree(name, new XMLTreeData());
    return createTreeDataHandler(bt, name);
  }
  
  @Override
  public IDataHandler addComplexValueInternal(String name)
  {
    // Unlike createComplexValue, the node is appended at once, so the returned handler edits part
    // of this tree.
    BasicTree bt = new BasicTree(name, new XMLTreeData());
    _tree.addChild(bt);
    return createTreeDataHandler(bt, name);
  }

  @Override
  public void addComplexValueInternal(String name, IDataHandler dataHandler)
  {
    // Attaches the handler's tree as is, without renaming it, unlike setComplexValueInternal.
    _tree.addChild((Tree)dataHandler.getObject());
  }

  public String[] getAttributeNames()
  {
    if (_attributeNames == null)
    {
      Enumeration e =
        ((XMLTreeData)_tree.getData()).getAttributes().propertyNames();
      List<String> list = new ArrayList<String>();

      while (e.hasMoreElements())
      {
        String s = (String)e.nextElement();
        // Names starting with "xmlns" are dropped so namespace declarations are not reported as
        // attributes; both "xmlns" and "xmlns:x" are skipped.
        if (!(s.startsWith("xmlns")))
        {
          list.add(s);
        }
      }

      _attributeNames = list.toArray(new String[list.size()]);
    }

    return _attributeNames;
  }

  public boolean hasAttributeName(String name)
  {
    String[] attributeNames = getAttributeNames();

    for (String attributeName : attributeNames)
    {
      if (attributeName.equals(name))
      {
        return true;
      }
    }

    return false;
  }

  public Class getAttributeType(String name)
  {
    return String.class;
  }

  public String[] getSimpleNames()
  {
    if (_simpleNames == null)
    {
      Set<String> childIds = new LinkedHashSet<String>();
      for (int x = 0; x < _tree.getChildCount(); x++)
      {
        Tree child = _tree.getChild(x);
        // A child counts as simple when its data has text and as complex otherwise, so this method
        // and getComplexNames split the children between them. LinkedHashSet keeps the first-seen
        // order and drops repeated ids.
        if (((XMLTreeData)child.getData()).hasText())
        {
          childIds.add(child.getId());
        }
      }

      _simpleNames = childIds.toArray(new String[childIds.size()]);
    }

    return _simpleNames;
  }

  public boolean hasSimpleName(String name)
  {
    String[] simpleNames = getSimpleNames();

    for (String simpleName : simpleNames)
    {
      if (simpleName.equals(name))
      {
        return true;
      }
    }

    return false;
  }

  public Class getSimpleType(String name)
  {
    return String.class;
  }

  public String[] getComplexNames()
  {
    if (_complexNames == null)
    {
      Set<String> childIds = new LinkedHashSet<String>();
      for (int x = 0; x < _tree.getChildCount(); x++)
      {
        Tree child = _tree.getChild(x);
        // Text-less children, including empty ones, count as complex.
        if (!((XMLTreeData)child.getData()).hasText())
        {
          childIds.add(child.getId());
        }
      }
      _complexNames = childIds.toArray(new String[childIds.size()]);
    }

    return _complexNames;
  }

  public boolean hasComplexName(String name)
  {
    String[] complexNames = getComplexNames();

    for (String complexName : complexNames)
    {
      if (complexName.equals(name))
      {
        return true;
      }
    }

    return false;
  }

  public Object getObject()
  {
    return _tree;
  }

  public void save(File file) throws DataHandlerException
  {
    try
    {
      // A file that cannot be opened is reported as a DataHandlerException.
      save(new FileOutputStream(file));
    }
    catch (FileNotFoundException e)
    {
      throw new DataHandlerException(e);
    }
  }

  @Override
  public void save(OutputStream os) throws DataHandlerException
  {
    // Boolean.getBoolean is read on every call, so the system property must be "true" at call time
    // for any bytes to be written.
    if (Boolean.getBoolean("TreeDataHandler.save.enabled"))
    {
      try
      {
        XMLTreeWriter.write(_tree, os);
      }
      catch (IOException e)
      {
        throw new DataHandlerException(e);
      }
    }
    else
    {
      throw new DataHandlerException("Saving not permitted using "+
                "TreeDataHandler by default.");
    }
  }

  public void save(StringBuffer sb)
  {
    // This overload writes without checking the system property.
    sb.append(XMLTreeWriter.asString(_tree));
  }
  
  public void save(XMLStreamWriter writer) throws DataHandlerException {
    throw new DataHandlerException("The ability to save to a " +
      "XmlStreamWriter is currently not supported.");
  }
  
  public IDataHandler copy()
  {
    try
    {
      // The copy gets a cloned tree and reruns the constructor, so type info is populated again;
      // if the tree cannot be cloned, copy returns null.
      return new TreeDataHandler((Tree)this._tree.clone(), getElement(), getType(), getNamespace(), _classloader);
    }
    catch (CloneNotSupportedException e)
    {
      return null;
    }
  }
  
  public boolean validate()
  {
    return true;
  }
  
  public String[] getComments()
  {
    // With no tree an empty array is returned.
    List<String> comments = new ArrayList<String>();
    
    if(_tree != null)
    {
      comments = ((XMLTreeData)_tree.getData()).getComments();
    }
    
    return comments.toArray(new String[comments.size()]);
  }
  
  public String getEncoding() {
    // Stays null until setEncoding is called; TreeDiffHandler sets it after reading the XML
    // declaration.
    return _encoding;
  }
  
  public void setEncoding(String encoding) {
    _encoding = encoding;
  }

  public String toString()
  {
    // With no tree this gives an empty string.
    return _tree == null ? "" : XMLTreeWriter.asString(_tree);
  }

  @Override
  public int hashCode()
  {
    // Adds up the hash codes of each attribute name and non-null value, and of each simple name
    // with its value or its array elements. Because it is a plain sum, order does not matter. A
    // total of exactly zero is recomputed on every call.
    int hash = this.cachedHash;
    if (hash == 0)
    {
      getElement().hashCode();
      for (String attribute : getAttributeNames())
      {
        if (getAttributeValue(attribute) != null)
        {
          hash = hash + attribute.hashCode();
          hash = hash + getAttributeValue(attribute).hashCode();
        }
      }

      for (String value : getSimpleNames())
      {
        Object simpleVal = getSimpleValue(value);

        if (simpleVal != null)
        {
          hash = hash + value.hashCode();

          if (simpleVal instanceof String[])
          {
            String[] simpleValues = (String[])simpleVal;
            for (String val : simpleValues)
            {
              hash = hash + val.hashCode();
            }
          }
          else
          {
            hash = hash + simpleVal.hashCode();
          }
        }
      }
      
      this.cachedHash = hash;
    }
    
    return hash;
  }

  /**
   * This overload takes a TreeDataHandler, not Object. It compares the element name, the attribute
   * count and values, and the simple name count and values; complex children are not compared.
   */
  public boolean equals(TreeDataHandler that)
  {
    // first check if they are both element path :
    boolean result = this.getElement().equals(that.getElement());
    // second, if they both been attribute example, we want them at least has same
    // number of attributes first :
    result = result && this.getAttributeNames().length == that.getAttributeNames().length;
    for (String attribute : this.getAttributeNames())
    {
      // Each attribute is looked up on both handlers by this handler's attribute names.
      result = result && this.getAttributeValue(attribute).equals(that.getAttributeValue(attribute));
    }
    // third, if they both been element example, we want them at least has same
    // number of elements first :
    result = result && this.getSimpleNames().length == that.getSimpleNames().length;
    for (String simpleVal : this.getSimpleNames())
    {
      // Simple values returned as arrays are compared element by element.
      result = result && Arrays.deepEquals(new Object[] {this.getSimpleValue(simpleVal)},
                                           new Object[] {that.getSimpleValue(simpleVal)});
    }
    return result;
  }
}
