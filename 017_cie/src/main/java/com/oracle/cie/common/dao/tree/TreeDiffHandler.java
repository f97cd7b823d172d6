/*
 * Picks out jar entries by file extension and compares two versions of such an XML entry. Each
 * file is parsed into a tree wrapped in a TreeDataHandler. A second StAX pass reads the declared
 * encoding onto that handler. XmlDiff then compares the content, and a change of encoding is
 * reported on its own. Findings go to the optional DiffReport, and diff returns whether anything
 * changed.
 */
package com.oracle.cie.common.dao.tree;

import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.tree.Tree;
import com.oracle.cie.common.tree.XMLTreeDataFactory;
import com.oracle.cie.common.util.DiffReport;
import com.oracle.cie.common.util.JarDiff;
import com.oracle.cie.common.util.JarHelper;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.common.xmldiff.XmlDiff;
import com.oracle.cie.common.xmldiff.XmlDiffException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

/*
 * Implement the JarDiff.DiffHandler.  This diff checks the whole xml file 
 * contents and catch any tree data diffs.
 */
public class TreeDiffHandler implements JarDiff.DiffHandler
{
  /**
   * Extensions are held without the dot and matched exactly, so case matters: "XML" does not match
   * "xml".
   */
  private List<String> _handledTypes;
  private DiffReport _report;
  private static Logger _log = Logger.getLogger(TreeDiffHandler.class.getName());

  public TreeDiffHandler(String[] handledTypes, DiffReport report)
  {
    this._report = report;
    _handledTypes = Arrays.asList(handledTypes);
  }

  @Override
  public boolean isHandled(File jarFile, String entryName) throws Exception
  {
    return isHandled(entryName);
  }

  @Override
  public boolean isHandled(JarHelper jarHandler, String entryName) throws Exception
  {
    return isHandled(entryName);
  }

  /**
   * Both public overloads ignore the jar and go only by the text after the last dot:
   * "META-INF/a.xml" gives "xml". No dot, or a trailing dot, gives false; a null or empty name
   * throws.
   */
  private boolean isHandled(String entryName) throws Exception
  {
    if (StringUtil.isNullOrEmpty(entryName))
      throw new Exception("The entry name is not provided.");

    if (entryName.lastIndexOf(".") == -1)
      return false;

    String extension = entryName.substring(entryName.lastIndexOf(".") + 1);

    if (StringUtil.isNullOrEmpty(extension))
      return false;

    if (_handledTypes.contains(extension))
    {
      _log.finest(entryName + " is handled by TreeDiffHandler.");
      return true;
    }

    return false;
  }

  @Override
  public boolean diff(String entryName, File file1, File file2)
    throws IOException
  {

    // Exactly one missing file counts as a difference without any parsing.
    if ((file1 != null && file2 == null) || (file1 == null && file2 != null))
      return true;

    boolean diff = false;

    // ensure that the file sizes are within a threshold (10 MB).
    if (file1.length() <= 10485760L &&
        file2.length() <= 10485760L)
    {
      IDataHandler dataHandler1 = getDataHandler(file1);
      IDataHandler dataHandler2 = getDataHandler(file2);

      try
      {
        _log.finest("Comparing xml file " + entryName);
        // An XmlDiffException from the comparison is rethrown as an IOException naming both files.
        XmlDiff diffTree = new XmlDiff(dataHandler1, dataHandler2);

        if (diffTree.hasDiffs())
        {
          _log.finest(file2.getName() + " has changed, diff tree is: " +
            diffTree.getDiffTree());

          if (_report != null)
            _report.addDiff(entryName, diffTree.getDiffTree().toString(),
              null);

          diff = true;
        }
      }
      catch (XmlDiffException e)
      {
        throw new IOException("Failed to perform XmlDiff on " + file1 + " vs. " +
          file2, e);
      }

      // also report encoding diffs, even when there are no content diffs.
      if (!dataHandler1.getEncoding().equalsIgnoreCase(dataHandler2.getEncoding()))
      {
        _log.finest(entryName + " has different xml encoding. " +
          dataHandler1.getEncoding() + " -> " + dataHandler2.getEncoding());

        if (_report != null)
          _report.addDiff(entryName, "xml encoding changed: " + 
                          dataHandler1.getEncoding() + " -> " +
                          dataHandler2.getEncoding(),
                          null);

        diff = true;
      }
    }
    else
    {
      _log.finest("Size of " + file1.getCanonicalPath() + " and patched " +
        file2.getCanonicalPath() + " are too large.");
      throw new IOException("Failed to perform XmlDiff on " + file1 +
        " vs. " + file2 + " as the files are too large.");
    }

    return diff;
  }

  /* 
   * Get the IDataHandler for the xml data, and populate the encoding if any.
   * By default, we'll assume the data is XML with default UTF-8 encoding.
   */
  private IDataHandler getDataHandler(File file ) throws IOException
  {
    FileInputStream fis = null;
    IDataHandler dataHandler = null;

    try
    {
      fis = new FileInputStream(file);
      // Any parse failure is rethrown as an IOException naming the file, so a malformed entry
      // aborts the diff.
      Tree tree1 = XMLTreeDataFactory.create(fis, true);
      // The root id serves as both element and type, with a null namespace and class loader.
      dataHandler = new TreeDataHandler(tree1, tree1.getId(), 
        tree1.getId(), null, null);
    }
    catch (Exception e)
    {
      throw new IOException("Failed to parse file " + file + " : " + 
        e.getMessage(), e);
    }
    finally
    {
      if (fis != null)
        fis.close();
    }

    // UTF-8 is kept when the file declares no encoding, or when this second read fails; such a
    // failure is only logged.
    String encoding = "UTF-8";
      
    try
    {
      fis = new FileInputStream(file);

      XMLInputFactory factory = XMLInputFactory.newInstance();
      // External entity resolution is switched off for this read, which only needs the XML
      // declaration.
      factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
      XMLStreamReader xmlStreamReader = factory.createXMLStreamReader(fis);

      // StAX returns the encoding named in the XML declaration, or null when the declaration has
      // none.
      if (xmlStreamReader.getCharacterEncodingScheme() == null)
      {
        _log.finest("No explicit xml encoding was found, reading as default UTF-8 xml encoding");
      }
      else
      {
        // we'll record any xml encoding specified in the file.
        encoding = xmlStreamReader.getCharacterEncodingScheme();
      }
    }
    catch (Exception e)
    {
      _log.warning("Failed to parse encoding for file " + file + 
                   ". Reading as default UTF-8 xml encoding. Error : " +
                   e.getMessage());
    }
    finally
    {
      if (fis != null)
        fis.close();
    }

    // The handler carries the encoding so that diff can compare both files' declarations.
    dataHandler.setEncoding(encoding);
    return dataHandler;
  }

  public DiffReport getReport()
  {
    return _report;
  }

  public void setDiffReport(DiffReport report)
  {
    _report = report;
  }
}
