package com.oracle.cie.common.dao;

import com.oracle.cie.common.xmldiff.XmlDiffAspect;

import java.io.File;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamWriter;

/**
 * A view over one element of a model, with access by name to its attributes, its simple child
 * values and its complex child handlers.
 */
public interface IDataHandler extends XmlDiffAspect {
    
    String getElement();
    
    String getType();
    
    String getNamespace();
    
    String getEncoding();
    
    void setEncoding(String encoding);
    
    // calls to setAttributeValue/setSimpleValue must
    // be valid for the data handler;
    // calls to getAttributeValue/getSimpleValue may or may not
    // be valid depending on the underlying model
    
    Object getAttributeValue(String name);
    
    void setAttributeValue(String name, Object value);

    /**
     * Returns null both when the value is absent and when the name is unknown. The has*Name
     * methods tell these two cases apart.
     */
    Object getSimpleValue(String name);

    void setSimpleValue(String name, Object value);

    Object getSimpleContent();
    
    IDataHandler[] getComplexValue(String name);
    
    void setComplexValue(String name, IDataHandler[] value);
    
    void setComplexValue(String name, IDataHandler value);
    
    /**
     * Appends a new, empty child and returns its handler. setComplexValue, by contrast, replaces
     * the children stored under the name.
     */
    IDataHandler addComplexValue(String name);
    
    IDataHandler createComplexValue(String name);
    
    void addComplexValue(String name, IDataHandler dataHandler);
    
    String[] getAttributeNames();
    
    boolean hasAttributeName(String name);
    
    String[] getSimpleNames();
    
    boolean hasSimpleName(String name);
    
    String[] getComplexNames();
    
    boolean hasComplexName(String name);
    
    /**
     * Internal object retrieval.  Ideally, callers
     * should not use the "object" to manipulate the
     * underlying data likely resulting in data handler
     * state corruption.
     */
    Object getObject();
    
    void save(File file) throws DataHandlerException;
    
    void save(OutputStream os) throws DataHandlerException;

    void save(StringBuffer buffer) throws DataHandlerException;
    
    void save(XMLStreamWriter writer) throws DataHandlerException;
    
    void saveJson(File file) throws DataHandlerException;
    
    void saveJson(OutputStream os) throws DataHandlerException;

    IDataHandler copy();

    boolean validate();
	
	String[] getComments();
}
