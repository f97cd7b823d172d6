/*
 * Typed view over an IDataHandler: subclasses read and write attributes, simple values and nested
 * complex values by name, and these helpers turn the raw stored objects into strings, booleans,
 * numbers, calendars, string arrays or wrapper instances. Every accessor goes through the handler
 * given to the constructor. The child-aware helpers first resolve the first occurrence of a named
 * complex value, creating it on demand for setters, then apply the same logic to that child
 * handler. Reflection and parse failures are logged at SEVERE and become null or a default instead
 * of an exception.
 */
package com.oracle.cie.common.dao;

import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A simple wrapper that knows how to attach itself to an IDataHandler and provide basic means of
 * extracting data from the data handler.
 *
 */
public abstract class AbstractDataHandlerWrapper implements IDataHandlerWrapper {
    
    private static final Logger _log = Logger.getLogger(AbstractDataHandlerWrapper.class.getName());

    /**
     * Backing handler that every single-argument helper delegates to; within this class it is
     * assigned only in the constructor.
     */
    private IDataHandler _dataHandler;

    protected AbstractDataHandlerWrapper(IDataHandler dataHandler) {
        // A non-null handler is a precondition, but the assert checks it only when the JVM runs
        // with assertions enabled.
        assert(dataHandler != null);
        _dataHandler = dataHandler;
    }

    public IDataHandler getDataHandler() {
        return _dataHandler;
    }

    /**
     * Requires getObject() on the handler to return non-null, since its class supplies the loader.
     */
    public ClassLoader getObjectClassLoader() {
        return getDataHandler().getObject().getClass().getClassLoader();
    }

    /**
     * Non-String values are rendered with toString, so a stored Integer 5 reads as "5"; a missing
     * value stays null.
     */
    protected String getStringAttribute(String name) {
        Object value = getDataHandler().getAttributeValue(name);
        if ((value != null) && !(value instanceof String)) {
            return value.toString();
        }
        return (String)value;
    }


    protected void setAttribute(String name, Object value) {
        getDataHandler().setAttributeValue(name, value);
    }

    protected void setSimpleValue(String name, Object value) {
        setSimpleValue(getDataHandler(), name, value);
    }

    protected void setSimpleValue(IDataHandler dataHandler, String name, Object value) {
        dataHandler.setSimpleValue(name, value);
    }

    protected boolean getBooleanAttribute(String name) {
        return getBooleanAttribute(name, false);

    }

    /**
     * Non-Boolean values are parsed from their text with Boolean.valueOf, so "TRUE" gives true
     * while "yes" or "1" give false; only a null value yields defaultValue.
     */
    protected boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = getDataHandler().getAttributeValue(name);
        if ((value != null) && !(value instanceof Boolean)) {
            return Boolean.valueOf(value.toString()).booleanValue();
        }
        return (value == null) ? defaultValue : ((Boolean)value).booleanValue();
    }
    
    protected Object getSimpleValue(String name) {
        return getDataHandler().getSimpleValue(name);
    }

    protected String getStringSimpleValue(String name) {
        Object value = getSimpleValue(name);
        return (value != null) ? value.toString() : null;
    }

    protected String[] getStringSimpleValueArray(String name) {
        return getStringSimpleValueArray(getDataHandler(), name);
    }

    /**
     * The result is never null: a missing value gives an empty array, a single non-array value
     * gives a one-element array, and an Object[] such as {"a", 3} becomes {"a", "3"}.
     */
    protected String[] getStringSimpleValueArray(IDataHandler dataHandler, String name) {
        Object value = dataHandler.getSimpleValue(name);
        String[] stringArray = null;
        if (value != null) {
            if (value.getClass().isArray()) {
                Object[] valueArray = (Object[])value;
                stringArray = new String[valueArray.length];
                for(int x = 0; x < valueArray.length; ++x) {
                    stringArray[x] = valueArray[x].toString();
                }
            } else
                stringArray = new String[] { value.toString() };
        } else {
            stringArray = new String[0];
        }
        return stringArray;
    }
    
    /**
     * The fallback is built by passing "-1" to the type's String constructor, so Integer.class
     * yields -1; if the type has no such public constructor the failure is logged and the fallback
     * is null.
     */
    protected <T extends Number> T getNumberAttribute(String name, Class<T> type) {
        T def = null;
        try {
            Constructor<T> c = type.getConstructor(String.class);
            def = c.newInstance("-1");
        } catch (Exception exception) {
            _log.log(Level.SEVERE, "An error ocurred while parsing the value of " + name, exception);
        }
        
        return getNumberAttribute(name, type, def);
    }

    /**
     * Resolution order: a value already of the requested type is returned as is; a String goes
     * through the type's String constructor ("42" gives Integer 42), and a parse failure is logged
     * and falls back to def; any other Number is converted with the matching xxxValue call, so
     * Double 3.7 requested as Integer gives 3. Other value types, and target types not in the
     * list, return def.
     */
    protected <T extends Number> T getNumberAttribute(String name, Class<T> type, T def) {
        Object value = getDataHandler().getAttributeValue(name);
        if (value != null) {
            if (type.isAssignableFrom(value.getClass())) {
                return type.cast(value);
            } else if (value instanceof String) {
                try {
                    Constructor<T> c = type.getConstructor(String.class);
                    return c.newInstance((String)value);
                } catch (Exception exception) {
                    _log.log(Level.SEVERE, "An error ocurred while parsing the value of " + name, exception);
                }
            } else if (Number.class.isAssignableFrom(value.getClass())) {
                if (type.equals(Integer.class)) {
                    return type.cast(((Number)value).intValue());
                } else if (type.equals(Long.class)) {
                    return type.cast(((Number)value).longValue());
                } else if (type.equals(Float.class)) {
                    return type.cast(((Number)value).floatValue());
                } else if (type.equals(Double.class)) {
                    return type.cast(((Number)value).doubleValue());
                } else if (type.equals(Short.class)) {
                    return type.cast(((Number)value).shortValue());
                } else if (type.equals(Byte.class)) {
                    return type.cast(((Number)value).byteValue());
                }
            }
        }
        
        return def;
    }

    /**
     * An XMLGregorianCalendar is converted, a Calendar is returned as stored, and anything else is
     * parsed from its text with DateFormat.getInstance(), the default locale's short date-and-time
     * format. An unparseable value is logged and yields null.
     */
    protected Calendar getCalendarAttribute(String name) {
        Calendar calendar = null;

        Object value = getDataHandler().getAttributeValue(name);
        if (value != null) {
            if (value instanceof XMLGregorianCalendar)
                calendar = ((XMLGregorianCalendar)value).toGregorianCalendar();
            else if (value instanceof Calendar)
                calendar = (Calendar)value;
            else {
                try {
                    Date date = DateFormat.getInstance().parse(value.toString());
                    calendar = Calendar.getInstance();
                    calendar.setTime(date);
                } catch (ParseException parseException) {
                    _log.log(Level.SEVERE, "An error ocurred while parsing the value of " + name, parseException);
                }
            }
        }

        return calendar;
    }

    protected IDataHandler getSingleOccuranceComplexValue(String name) {
        return getSingleOccuranceComplexValue(getDataHandler(), name);
    }

    protected IDataHandler getSingleOccuranceComplexValue(String name, boolean create) {
        return getSingleOccuranceComplexValue(getDataHandler(), name, create);
    }

    protected IDataHandler getSingleOccuranceComplexValue(IDataHandler dataHandler, String name) {
        return getSingleOccuranceComplexValue(dataHandler, name, false);
    }
    
    /**
     * Only the first element of the named complex value is used. When none exists and create is
     * true, addComplexValue appends a new child and returns it. A null handler always yields null.
     */
    protected IDataHandler getSingleOccuranceComplexValue(IDataHandler dataHandler, String name, boolean create) {
        IDataHandler data = null;
        if (dataHandler != null) {
            IDataHandler[] value = dataHandler.getComplexValue(name);
            if ((value != null) && (value.length > 0))
                data = value[0];
            else if (create) 
                data = dataHandler.addComplexValue(name);
        }

        return data;
    }

    protected <T> T getSingleOccuranceComplexValueWrapped(String name, Class<T> wrapperClass) {
        return getSingleOccuranceComplexValueWrapped(name, wrapperClass, false);
    }

    protected <T> T getSingleOccuranceComplexValueWrapped(String name, Class<T> wrapperClass, boolean create) {
        return getSingleOccuranceComplexValueWrapped(getDataHandler(), name, wrapperClass, create);
    }

    protected <T> T getSingleOccuranceComplexValueWrapped(IDataHandler dataHandler, String name, Class<T> wrapperClass) {
        return getSingleOccuranceComplexValueWrapped(dataHandler, name, wrapperClass, false);
    }
        
    /**
     * The wrapper class needs a public constructor taking an IDataHandler, because getConstructor
     * finds only public ones; any reflection failure is logged and null is returned.
     */
    protected <T> T getSingleOccuranceComplexValueWrapped(IDataHandler dataHandler, String name, Class<T> wrapperClass, boolean create) {
        T data = null;
        
        IDataHandler value = getSingleOccuranceComplexValue(dataHandler, name, create);
        if (value != null) {
            try {
                Constructor<T> constructor = wrapperClass.getConstructor(IDataHandler.class);
                return constructor.newInstance(value);
            } catch (Exception exception) {
                _log.log(Level.SEVERE, "An error ocurred while parsing the value of " + name, exception);
            }            
        }        
        
        return data;
    }

    protected <T extends IDataHandlerWrapper> void setSingleOccuranceComplexValueWrapped(String name, T wrapper) {
        setSingleOccuranceComplexValueWrapped(getDataHandler(), name, wrapper);
    }
        
    protected <T extends IDataHandlerWrapper> void setSingleOccuranceComplexValueWrapped(IDataHandler dataHandler, String name, T wrapper) {
        // The conditional has type IDataHandler, so this always calls the single-handler
        // setComplexValue overload, with null when no wrapper is given.
        dataHandler.setComplexValue(name, (wrapper != null) ? wrapper.getDataHandler() : null);
    }

    protected <T extends IDataHandlerWrapper> List<T> getComplexValueWrappedList(String name, Class<T> wrapperClass) {
        return DataHandlerHelper.getWrapperList(getDataHandler(), name, wrapperClass);
    }

    protected <T extends IDataHandlerWrapper> void setComplexValueWrappedList(String name, List<T> wrappers) {
        DataHandlerHelper.setWrapperList(getDataHandler(), name, wrappers);
    }
    
    protected <T extends IDataHandlerWrapper> List<T> getSingleOccurrenceChildComplexValueWrappedList(String parentName, String name, Class<T> wrapperClass) {
        // The parent is looked up without creation, so a missing parent reaches the helper as
        // null.
        return DataHandlerHelper.getWrapperList(getSingleOccuranceComplexValue(parentName), name, wrapperClass);
    }

    protected <T extends IDataHandlerWrapper> void setSingleOccurrenceChildComplexValueWrappedList(String parentName, String name, List<T> wrappers) {
        // The parent is created first if absent so that the list has a node to be stored under.
        DataHandlerHelper.setWrapperList(getSingleOccuranceComplexValue(parentName, true), name, wrappers);
    }
    
    protected String[] getSingleOccurrenceChildStringSimpleValueArray(String parentName, String name) {
        IDataHandler parentDataHandler = getSingleOccuranceComplexValue(parentName);
        // A missing parent gives an empty array, the same result as a missing value on an existing
        // parent.
        return (parentDataHandler != null) ? getStringSimpleValueArray(parentDataHandler, name) : new String[0];
    }

    protected void setSingleOccurrenceChildSimpleValue(String parentName, String name, Object value) {
        // Like the list setter, this creates the parent complex value on first use before writing
        // the simple value into it.
        setSimpleValue(getSingleOccuranceComplexValue(parentName, true), name, value);
    }
    
    public String toString() {
        // Returns the backing handler's text, or an empty string when no handler is held.
        return (_dataHandler == null) ? "" : _dataHandler.toString();
    }
}
