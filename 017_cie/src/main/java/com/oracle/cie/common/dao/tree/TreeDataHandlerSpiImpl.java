package com.oracle.cie.common.dao.tree;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.DataHandlerSpi;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.tree.BasicTree;
import com.oracle.cie.common.tree.Tree;
import com.oracle.cie.common.tree.XMLTreeData;
import com.oracle.cie.common.tree.XMLTreeDataFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

/**
 * Schema-less provider: reads any XML into a tree and hands it out as a TreeDataHandler whose
 * attribute, simple and complex names come from the tree itself.
 */
public class TreeDataHandlerSpiImpl extends DataHandlerSpi
{
  /**
   * Without a schema the element name stands for its type.
   */
  static String getTypeName(String element, String namespace, ClassLoader classloader)
  {
    // A type lookup for element "platform" gives "platform".
    return element;
  }

  /**
   * Without a schema there is no type information to add: the handler reads its names and
   * types from the tree.
   */
  static void populateTypeInfo(TreeDataHandler handler, String namespace, ClassLoader classloader)
  {
  }

  @Override
  public IDataHandler create(String namespace, String id, ClassLoader classloader)
  {
    // An empty tree whose root id is the element id.
    return new TreeDataHandler(new BasicTree(id, new XMLTreeData()), id, null, namespace, classloader);
  }

  @Override
  public IDataHandler create(String namespace, String id, File file, ClassLoader classloader)
    throws DataHandlerException
  {
    try
    {
      // Closed in finally even when parsing fails. A failure to close also becomes
      // DataHandlerException.
      InputStream is = new FileInputStream(file);
      try
      {
        return create(namespace, id, is, classloader);
      }
      finally
      {
        is.close();
      }
    }
    catch (IOException e)
    {
      throw new DataHandlerException(e);
    }
  }

  @Override
  public IDataHandler create(String namespace, String id, InputStream is, ClassLoader classloader)
    throws DataHandlerException
  {
    try
    {
      // The stream belongs to the caller and is not closed here.
      return handler(XMLTreeDataFactory.create(is, true), id, namespace, classloader);
    }
    catch (Exception e)
    {
      // Parse errors of every kind are wrapped, and the cause is kept.
      throw new DataHandlerException(e);
    }
  }

  @Override
  public IDataHandler create(String namespace, String id, String xml, ClassLoader classloader)
    throws DataHandlerException
  {
    try
    {
      // The string is the XML text itself, not a path or URL.
      return handler(XMLTreeDataFactory.create(new StringReader(xml)), id, namespace, classloader);
    }
    catch (Exception e)
    {
      throw new DataHandlerException(e);
    }
  }

  @Override
  public IDataHandler create(String namespace, String id, URL url, ClassLoader classloader)
    throws DataHandlerException
  {
    try
    {
      return handler(XMLTreeDataFactory.create(url), id, namespace, classloader);
    }
    catch (Exception e)
    {
      throw new DataHandlerException(e);
    }
  }

  private static IDataHandler handler(Tree tree, String id, String namespace, ClassLoader classloader)
  {
    return new TreeDataHandler(tree, id, null, namespace, classloader);
  }
}
