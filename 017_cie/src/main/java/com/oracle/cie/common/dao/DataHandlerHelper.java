package com.oracle.cie.common.dao;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the complex values of a data handler and lists of wrappers.
 */
public class DataHandlerHelper {

    /**
     * Wraps each complex value of the name through the wrapper's (IDataHandler) constructor.
     *
     * @param parent the data handler holding the values; null gives an empty list
     */
    public static <T extends IDataHandlerWrapper> List<T> getWrapperList(IDataHandler parent, String name,
                                                                         Class<T> wrapperClass) {
        List<T> list = new ArrayList<T>();
        if (parent == null) return list;
        IDataHandler[] values = parent.getComplexValue(name);
        if (values == null) return list;
        try {
            // The wrapper class needs a public constructor taking exactly IDataHandler, because
            // getConstructor finds no other.
            Constructor<T> constructor = wrapperClass.getConstructor(IDataHandler.class);
            for (IDataHandler value : values) {
                list.add(constructor.newInstance(value));
            }
        } catch (Exception e) {
            // Any failure becomes unchecked: a missing constructor or a constructor that throws.
            // No partial list is returned.
            throw new IllegalArgumentException("Unable to wrap " + name + " in " + wrapperClass.getName(), e);
        }
        return list;
    }

    /**
     * Replaces the complex values of the name with the data handlers of the wrappers; null
     * removes them.
     */
    public static <T extends IDataHandlerWrapper> void setWrapperList(IDataHandler parent, String name,
                                                                      List<T> wrappers) {
        IDataHandler[] values = null;
        if (wrappers != null) {
            values = new IDataHandler[wrappers.size()];
            for (int i = 0; i < values.length; i++) {
                // A null element in the list throws NullPointerException here.
                values[i] = wrappers.get(i).getDataHandler();
            }
        }
        // An empty list sets an empty array. Only a null list passes null.
        parent.setComplexValue(name, values);
    }
}
