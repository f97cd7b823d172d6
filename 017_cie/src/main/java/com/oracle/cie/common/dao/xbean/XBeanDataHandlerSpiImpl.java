/*
 * Builds IDataHandler instances backed by XMLBeans objects. A schema type is looked up by
 * namespace and id through the XMLBeans type loader of the given class loader, or of this class's
 * loader when none is given. The content from a file, stream, string or URL is then parsed against
 * that type. When the type found is a document type, the root element is unwrapped by reflectively
 * calling the generated getter derived from the id. Any parse or reflection failure is rethrown as
 * DataHandlerException, and the source-less create returns a fresh empty instance instead of
 * parsing.
 */
package com.oracle.cie.common.dao.xbean;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.DataHandlerSpi;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

public class XBeanDataHandlerSpiImpl extends DataHandlerSpi
{
	public IDataHandler create(String namespace, String id, ClassLoader classloader)
	{
      SchemaTypeLoader typeLoader = XmlBeans.typeLoaderForClassLoader(classloader != null ? classloader : XBeanDataHandlerSpiImpl.class.getClassLoader());
      // Unlike getSchemaType, this looks only for the global type named id plus "Type", e.g. id
      // "config" looks up "configType", never the "config" document type.
      SchemaType schemaType = typeLoader.findType(new QName(namespace, id + "Type"));
      // The instance is created empty from the type system rather than parsed, so the handler
      // starts with no content.
      return new XBeanDataHandler(schemaType.getTypeSystem().newInstance(schemaType, null), id);
	}
	
	public IDataHandler create(String namespace, String id, File file, ClassLoader classloader) throws DataHandlerException
	{
		XmlObject obj;
		SchemaType schemaType = getSchemaType(namespace, id, classloader);
		
		try
		{
			obj = schemaType.getTypeSystem().parse(file, schemaType, XBeanDataHandler.getXmlOptions());
			if (schemaType.isDocumentType())
                obj = getNonDocumentObject(obj, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		
		return new XBeanDataHandler(obj, id);
	}
	
	public IDataHandler create(String namespace, String id, InputStream is, ClassLoader classloader) throws DataHandlerException
	{
		XmlObject obj;
		SchemaType schemaType = getSchemaType(namespace, id, classloader);
		
		try
		{
			obj = schemaType.getTypeSystem().parse(is, schemaType, XBeanDataHandler.getXmlOptions());
			if (schemaType.isDocumentType())
                obj = getNonDocumentObject(obj, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		
		return new XBeanDataHandler(obj, id);
	}
	
	public IDataHandler create(String namespace, String id, String text, ClassLoader classloader) throws DataHandlerException
	{
		XmlObject obj;
		SchemaType schemaType = getSchemaType(namespace, id, classloader);
		
		// A missing schema type is reported here with the id and namespace, before any parsing is
		// attempted.
		if (schemaType == null)
			throw new DataHandlerException("Unable to locate xbean schema type system for id=" + id + " namespace=" + namespace);
		
		try
		{
			obj = schemaType.getTypeSystem().parse(text, schemaType, XBeanDataHandler.getXmlOptions());
			if (schemaType.isDocumentType())
                obj = getNonDocumentObject(obj, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		
		return new XBeanDataHandler(obj, id);
	}
	
	public IDataHandler create(String namespace, String id, URL url, ClassLoader classloader) throws DataHandlerException
	{
		XmlObject obj;
		SchemaType schemaType = getSchemaType(namespace, id, classloader);
		
		try
		{
			obj = schemaType.getTypeSystem().parse(url, schemaType, XBeanDataHandler.getXmlOptions());
			if (schemaType.isDocumentType())
                obj = getNonDocumentObject(obj, id);
		}
		catch (Exception e)
		{
			throw new DataHandlerException(e);
		}
		
		return new XBeanDataHandler(obj, id);
	}
	
	/**
	 * Tries the document type named exactly id first, then the global type id plus "Type"; returns
	 * null when neither exists in the loader.
	 */
	private SchemaType getSchemaType(String namespace, String id, ClassLoader classloader)
	{
		SchemaTypeLoader typeLoader = XmlBeans.typeLoaderForClassLoader(classloader != null ? classloader : XBeanDataHandlerSpiImpl.class.getClassLoader());
		SchemaType schemaType = typeLoader.findDocumentType(new QName(namespace, id));
		
		if (schemaType == null) // Try non document type
			schemaType = typeLoader.findType(new QName(namespace, id + "Type"));
		
		return schemaType;
	}
	
	/**
	 * Given a document wrapper, returns its root element by invoking the public no-argument getter
	 * whose name getGetterMethod derives from id; reflection failures reach the caller's catch and
	 * become DataHandlerException.
	 */
	private XmlObject getNonDocumentObject(XmlObject obj, String id) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
	{
		Method method = obj.getClass().getMethod(getGetterMethod(id));
		return (XmlObject)method.invoke(obj);
    }

    private String getGetterMethod(String id)
	{
		int index;
		
		// Each pass removes the first remaining hyphen and passes the text after it through
		// StringUtil.capitalize, so the loop ends once no hyphen is left; e.g. "a-b-c" becomes "a"
		// + capitalize("b-c"), then "a" + capitalize("b") + capitalize("c").
		while((index = id.indexOf("-")) != -1) // camel case the getter method
			id = id.substring(0, index) + StringUtil.capitalize(id.substring(index + 1));
		
		return "get" + StringUtil.capitalize(id);
	}
}
