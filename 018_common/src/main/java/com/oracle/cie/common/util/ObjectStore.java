/*
 * Keeps key/value objects for one namespace in a map that starts with the JVM system properties
 * and a "/" entry holding the file separator. A lookup that misses locally falls back to an
 * optional backing store. substitute expands variable names placed between delimiters, using
 * values from the store; its recursion goes through _self, so an object registered with setSelf
 * can supply the lookups. In validating mode a missing key throws
 * ObjectStoreValueNotFoundException instead of giving an empty string or null.
 */
package com.oracle.cie.common.util;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class ObjectStore implements IObjectStore
{
  protected final Map _map = new HashMap(100);
  protected String _namespace = "public";
  protected boolean _validating = false;

  /**
   * Defaults to this object. Both the recursive substitute calls and lookups that do not keep
   * unresolved variables go through this reference.
   */
  protected IObjectStore _self = this;
  protected IObjectStore _backingStore = null;

  ObjectStore(String namespace)
  {
    this(namespace, null);
  }
  
  ObjectStore(String namespace, IObjectStore backingStore)
  {
    if(namespace == null || "".equals(namespace))
    {
      throw new IllegalArgumentException("Namespace must be non-null!");
    }
    else
    {
      // System properties are copied once here, so later changes to them are not seen. Values
      // stored later under the same keys replace the copies.
      _map.putAll(System.getProperties());
      _map.put("/", File.separator);

      _namespace = namespace;
      _backingStore = backingStore; // get may be chained through a backingStore
    }
  }

  public String getNamespace()
  {
    return _namespace;
  }

  public String substitute(String var)
  {
    return substitute(var, "$", "$");
  }

  public String substitute(String var, String startDelim, String endDelim)
  {
    return substitute(var, startDelim, endDelim, false);
  }

  //Recursive method can be overridden by a subclass by passing in a pointer to the subclass via setSelf
  public String substitute(String var, String startDelim, String endDelim, boolean preserveUnresolvedVariables)
  {

    if(var == null)
    {
      return "";
    }
    if(startDelim == null || endDelim == null)
    {
      return var;
    }

    // Each call expands only the first delimited pair and recurses on the rest. With a=x and b=y,
    // "$a$/$b$" gives "x" followed by the expansion of "/$b$", which is "/y", for "x/y". A
    // substituted value is not scanned again.
    int firstIndex = var.indexOf(startDelim);

    if(firstIndex == -1)
    {
      return var;
    }

    // The search starts after the opening delimiter so that it cannot be taken as the closing one
    // when both delimiters are "$".
    int secondIndex = var.indexOf(endDelim, firstIndex + startDelim.length());

    if(secondIndex == -1)
    {
      return var;
    }

    StringBuffer stringStart = new StringBuffer(var.substring(0, firstIndex));
    String delimVariable = var.substring(firstIndex + startDelim.length(), secondIndex);
    String sub;

    if (preserveUnresolvedVariables)
    {
      try
      {
        // Lookup is forced to validate so that a missing key throws; the catch then puts the
        // original "$name$" text back in place.
        sub = getString(delimVariable, true);
      }
      catch (ObjectStoreValueNotFoundException e)
      {
        sub = startDelim + delimVariable + endDelim;
      }
    }
    else
    {
      sub = _self.getString(delimVariable);
    }

    String stringEnd = var.substring(secondIndex + endDelim.length(), var.length());

    stringStart.append(sub);
    stringStart.append(stringEnd.indexOf(startDelim) == -1 ? stringEnd : _self.substitute(stringEnd, startDelim,
                        endDelim, preserveUnresolvedVariables));

    return stringStart.toString();
  }

  public String getString(String key)
  {
    return getString(key, false);
  }
  
  public String getString(String key, boolean forceValidating)
  {
    // A key that is absent here, or stored with a null value, falls through to the backing store,
    // which may throw itself if it validates.
    Object obj = _map.get(key);

    if(obj == null && _backingStore != null)
    {
      obj = _backingStore.retrieveObject(key);
    }

    if(obj == null && (_validating || forceValidating))
    {
      throw new ObjectStoreValueNotFoundException("Unable to locate object store key " + key);
    }
    return obj == null ? "" : obj.toString();
  }

  public Object removeObject(Object key)
  {
    return _map.remove(key);
  }

  public Object retrieveObject(Object key)
  {
    Object obj = _map.get(key);

    if(obj == null && _backingStore != null)
    {
        obj = _backingStore.retrieveObject(key);
    }

    if(_validating && obj == null)
    {
        throw new ObjectStoreValueNotFoundException("Unable to locate object store key " + key);
    }
    return obj;
  }

  public Object storeObject(Object key, Object value)
  {
    return _map.put(key, value);
  }

  public void storeAll(Map map)
  {
    _map.putAll(map);
  }
  
  public void storeNew(Map map)
  {
    Iterator it = map.keySet().iterator();
    Object key, value;
    while (it.hasNext()){
      key = it.next();
      value = map.get(key);
      // The put is undone by putting the old value back, so keys that already have a non-null
      // value keep it and only other keys take the new value.
      Object namespaceValue = _map.put(key, value);
      if(namespaceValue != null)
      {
        _map.put(key, namespaceValue);
      }
    }
    
  }

  public boolean isThreadSafe()
  {
    return false;
  }

  /*
   *
   * This ObjectStore makes calls to local members while recursively evaluating variables chained to variable values  For example  a value
   * of '$a$' for 'a' will not use an override 'a' in a subclass of ObjectStore.
   *
   * If an override set method is called the 'a' in '$a$' would emanate from the subclass.
   *
   */
  public void setSelf(Object obj)
  {
    _self = (IObjectStore)obj;
  }
  
  public Iterator keyIterator() 
  {
    if(_backingStore == null)
    {
      return _map.keySet().iterator();
    }
    final Iterator myIterator = _map.keySet().iterator();
    // Returns the local keys first and then the backing store's keys; a key present in both
    // appears twice.
    return new Iterator() 
    {
      private Iterator[] _itArr = new Iterator[] { myIterator, _backingStore.keyIterator() };
      private int _current = 0;
      public boolean hasNext()
      {
        // Once the local iterator is exhausted, this moves to the backing iterator; with two
        // iterators it can advance at most once.
        return _itArr[_current].hasNext() || (_current < _itArr.length - 1 && _itArr[++_current].hasNext()) ;
      }

      public Object next()
      {
        try
        {
          return _itArr[_current].next();
        }
        catch(NoSuchElementException nse )
        {
          // Covers next() being called without hasNext() after the local keys run out.
          if(_current < _itArr.length - 1)
          {
            return _itArr[++_current].next(); 
          }
          throw nse;
        }
      }

      public void remove()
      {
        // Acts on whichever iterator is current at the time, which depends on earlier hasNext()
        // and next() calls.
        _itArr[_current].remove();
      }
    };
  }

  public void setValidating(boolean validate)
  {
    _validating = validate;
  }
}
