package com.oracle.cie.common.dao;

import com.oracle.cie.common.xmldiff.XmlDiffAspect;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Improves performance by caching get/setAttribute/SimpleValue calls in the current session.
 * At any point where the model from the data handler is changed, this cache can be cleared by
 * a call to <code>clearCaches</code>.
 *
 * Caches are only valid/used if they are accessing a valid attribute or simple name for the
 * backing data handler.
 * @code
 * example:
 * Attributes: attrA, attrB
 * Simple Names: simpleA
 * 
 * setAttribute("attrA","value") - will result in caching; valid attribute
 * setAttribute("attrC","value") - will not result in caching; not a valid attribute
 * getAttribute("attrB") - will result in caching (empty value if not found); valid attribute
 *
 * setSimpleValue("simpleA","value") - will result in caching; valid simple
 * setSimpleValue("simpleB","value") - will not result in caching; not a valid simple
 * getSimpleValue("simpleA") - will result in caching; valid attribute
 * getSimpleValue("simpleB") - will not result in caching; not a valid simple
 * end-example
 * @endcode
 * 
 */
public abstract class CachingDataHandler implements IDataHandler {

    /**
     * A key that is present with a null value means the value was already looked up and was null.
     * This is why the lookups use containsKey and not a null check on get.
     */
    protected Map<String, Object> _attributeCache = new HashMap();
    protected Map<String, Object> _simpleValueCache = new HashMap();
    protected Map<String, IDataHandler[]> _complexValueCache = new HashMap();

    public CachingDataHandler() {
        
    }
    
    /**
     * Clear any caches held in this data handler.
     */
    public void clearCaches() {
        // Must be called after the backing model is changed other than through this handler, or
        // gets will return values that are out of date.
        _attributeCache.clear();
        _simpleValueCache.clear();
        _complexValueCache.clear();
    }

    public Object getAttributeValue(String name) {
        Object value = null;
        // Only names the handler declares are cached. An unknown name goes to the backing model on
        // every call.
        if (!_attributeCache.containsKey(name)) {
            value = getAttributeValueInternal(name);
            if (hasAttributeName(name))
                _attributeCache.put(name, value);
        } else {
            value = _attributeCache.get(name);
        }

        return value;
    }
    
    protected abstract Object getAttributeValueInternal(String name);

    public void setAttributeValue(String name, Object value) {
        // The backing store is written first, so if that write throws, the cache keeps its old
        // value.
        setAttributeValueInternal(name, value);
        if (hasAttributeName(name))
            _attributeCache.put(name, value);
    }

    protected abstract void setAttributeValueInternal(String name, Object value);

    public Object getSimpleValue(String name) {
        Object value = null;
        if (!_simpleValueCache.containsKey(name)) {
            value = getSimpleValueInternal(name);
            if (hasSimpleName(name))
                _simpleValueCache.put(name, value);
        } else {
            value = _simpleValueCache.get(name);
        }

        return value;
    }
    
    protected abstract Object getSimpleValueInternal(String name);

    public void setSimpleValue(String name, Object value) {
        setSimpleValueInternal(name, value);
        if (hasSimpleName(name))
            _simpleValueCache.put(name, value);
    }
    
    protected abstract void setSimpleValueInternal(String name, Object value);

    public IDataHandler[] getComplexValue(String name) {
        IDataHandler[] value = null;

        if (!_complexValueCache.containsKey(name)) {
            value = getComplexValueInternal(name);
            if (hasComplexName(name))
                _complexValueCache.put(name, value);
        } else {
            value = _complexValueCache.get(name);
        }

        return value;
    }
    
    protected abstract IDataHandler[] getComplexValueInternal(String name);
    
    /**
     * The class loader check runs before anything is stored, so a handler from a foreign loader is
     * never partly stored.
     */
    public void setComplexValue(String name, IDataHandler[] value) {
        validateClassLoaders(value);
        
        setComplexValueInternal(name, value);
        if (hasComplexName(name))
            _complexValueCache.put(name, value);
    }
    
    /**
     * Each element is cast to IDataHandler, so an aspect that is not a data handler raises
     * ClassCastException. A null array is passed through as null.
     */
    public void setComplexValue(String name, XmlDiffAspect[] value) {
        IDataHandler[] dataHandlers = (value != null) ? new IDataHandler[value.length] : null;
        if (value != null) {
            for(int x = 0; x < value.length; ++x)
                dataHandlers[x] = (IDataHandler)value[x];
        }
        
        setComplexValue(name, dataHandlers);
    }
    
    protected abstract void setComplexValueInternal(String name, IDataHandler[] value);

    public void setComplexValue(String name, IDataHandler value) {
        validateClassLoaders(value);
        
        setComplexValueInternal(name, value);
        // The cache keeps the same array shape as getComplexValue returns: one element for a
        // child, or null when the child is cleared.
        if (hasComplexName(name))
            _complexValueCache.put(name, (value == null) ? null : new IDataHandler[] { value });
    }
    
    protected abstract void setComplexValueInternal(String name, IDataHandler value);

    public IDataHandler addComplexValue(String name) {
        // Adding makes the cached array out of date, so the entry is dropped and the next get
        // reads again from the backing model.
        if (hasComplexName(name))
            _complexValueCache.remove(name);

        return addComplexValueInternal(name);
    }
    
    protected abstract IDataHandler addComplexValueInternal(String name);

    public void addComplexValue(String name, IDataHandler dataHandler) {
        if (hasComplexName(name))
            _complexValueCache.remove(name);
        
        validateClassLoaders(dataHandler);        
        addComplexValueInternal(name, dataHandler);
    }
    
    protected abstract void addComplexValueInternal(String name, IDataHandler dataHandler);

    public void saveJson(File file) throws DataHandlerException {
        throw new DataHandlerException("Saving JSON not supported by this handler.");
    }
    
    public void saveJson(OutputStream os) throws DataHandlerException {
        throw new DataHandlerException("Saving JSON not supported by this handler.");        
    }

    /**
     * Each linked handler's object must have been loaded by this object's class loader or by one
     * of that loader's children. To check this, the code walks up the parent chain of the linked
     * object's loader and requires this object's loader to appear in it. Null handlers and
     * handlers with no object are skipped.
     */
    private void validateClassLoaders(IDataHandler... dataHandlers) {
        if ((dataHandlers != null) && (dataHandlers.length > 0)) {
            ClassLoader thisClassLoader = getObject().getClass().getClassLoader();
            
            for(IDataHandler dataHandler : dataHandlers) {
                if (dataHandler == null)
                    continue;
                
                Object obj = dataHandler.getObject();
                if (obj != null) {
                    List<ClassLoader> classLoaders = new ArrayList();
                    for(ClassLoader objClassLoader = obj.getClass().getClassLoader(); objClassLoader != null; objClassLoader = objClassLoader.getParent())
                        classLoaders.add(objClassLoader);
                    
                    if (!classLoaders.contains(thisClassLoader))
                        throw new IllegalStateException("The classloader used by the current data handler object is not the same classloader or a parent classloader of the data handler object provided.");    
                }
            }
        }        
    }
}
