package oracle.sysman.osi.osif;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Iterator;
import java.util.List;

import oracle.sysman.oix.oixs.OixsXMLOps;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is responsible for reading the suite metadata file.
 */

public class OsifSuiteMetadataReader
{
  /* XML handler for supporting SAX parser interface methods */

  private OsifSuiteMetadataXMLHandler handler = null;


  /* No argument public constructor */

  public OsifSuiteMetadataReader()
  {
  }


  /* Get handler for the parser */

  public OsifSuiteMetadataXMLHandler getXmlHandler()
  {
    // Null until parse() has run. Each call to parse() replaces the handler, so every getter
    // reports only the most recently parsed file.
    return (handler);
  }


  /**
    * SAX parser
    */

  public void parse(String sFile) throws OsifInvalidInputException
  {
    // Any failure here is rethrown as OsifInvalidInputException carrying only the message text.
    // That covers a missing file, I/O errors, parser creation and malformed content.
    try
    {
      // create the input objects
      FileReader fReader = new FileReader(sFile);

      // This one is used for reading.
      BufferedReader bReader = new BufferedReader(fReader);

      // Create the parser. In this case we use an OIX
      // convenience method to get a SAX2 parser:
      XMLReader reader = OixsXMLOps.createSAXParser().getXMLReader();

      // Do not resolve external entities, where the parser supports it
      try
      {
        // If the parser rejects either feature, the SAXException below is swallowed and parsing
        // continues with the parser's default entity handling.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch(SAXException e)
      {
        // parser does not support these features
      }

      // the SAX2 handler
      try
      {
        // The handler is stored before parsing starts. After a failed parse, the getters therefore
        // return whatever was collected before the error.
        handler = new OsifSuiteMetadataXMLHandler();
        reader.setContentHandler(handler);
        reader.setErrorHandler(handler);

        // Use the parser to parse the document.
        reader.parse(new InputSource(bReader));
      }
      catch(SAXException e)
      {
        // Any exceptions from the reader is wrapped in a SAXException. The
        // original exception thrown by the reader can still be found as
        // sub-exception of this one. But for simplicity, in this case, we
        // don't do anything with the exception except report it.
        e.printStackTrace();
        throw new OsifInvalidInputException(e.getMessage());
      }

      bReader.close();
      fReader.close();

    }
    catch(Exception e)
    {
      e.printStackTrace();
      throw new OsifInvalidInputException(e.getMessage());
    }

  }

  /* Get suite name */

  public String getSuiteName()
  {
    // Every getter below returns null before any parse() call rather than throwing.
    if (handler != null)
      return (handler.getSuiteName());
    else
      return null;
  }


  /* Get suite version */

  public String getSuiteVersion()
  {
    if (handler != null)
      return (handler.getSuiteVersion());
    else
      return null;
  }


  /* Get suite description */

  public String getSuiteDesc()
  {
    if (handler != null)
      return (handler.getSuiteDesc());
    else
      return null;
  }


  // Get prerequisite configuraton file location

  public String getPrereqConfigLocation()
  {
    if (handler != null)
      return (handler.getPrereqConfigLocation());
    else
      return null;
  }

  /**
   * Returns the prereqs entry point, or null if nothing has been parsed or the attribute was
   * absent.
   */
  public String getPrereqEntryPoint()
  {
    if (handler != null)
      return (handler.getPrereqEntryPoint());
    else
      return null;
  }


  /* Get suite runtime properties */

  public List getSuiteRuntimeProperties()
  {
    if (handler != null)
      return (handler.getSuiteRuntimeProperties());
    else
      return null;
  }


  /* Get suite runtime property */

  public OsifIRuntimeProperty getSuiteRuntimeProperty(String propName)
  {
    // Returns the first property whose name equals propName exactly, using case-sensitive equals.
    // Returns null when there is no match, or when no suite_runtime_properties element was read.
    List pList = null;
    if (handler != null)
    {
      pList = handler.getSuiteRuntimeProperties();
      if (pList != null)
      {
        Iterator iter = pList.iterator();
        OsifIRuntimeProperty p = null;
        while (iter.hasNext())
        {
          OsifIRuntimeProperty current = (OsifIRuntimeProperty) iter.next();
          if ((current.getPropName()).equals(propName))
          {
            p = current;
            break;
          }
        }

        return (p);
      }
      else
        return (null);
    }
    else
      return null;
  }


  /* Get suite runtime property value */

  public String getSuiteRuntimePropertyValue(String propName)
  {
    // Same lookup as getSuiteRuntimeProperty, but yields the matching property's value. The result
    // is also null when the match itself has a null value.
    List pList = null;
    if (handler != null)
    {
      pList = handler.getSuiteRuntimeProperties();
      if (pList != null)
      {
        Iterator iter = pList.iterator();
        OsifIRuntimeProperty p = null;
        String retVal = null;
        while (iter.hasNext())
        {
          p = (OsifIRuntimeProperty) iter.next();
          if ((p.getPropName()).equals(propName))
          {
            retVal = p.getPropValue();
            break;
          }
        }

        return (retVal);
      }
      else
        return (null);
    }
    else
      return null;
  }


  /* Get root before config script list */

  public List getRootBeforeConfig()
  {
    if (handler != null)
      return (handler.getRootBeforeConfig());
    else
      return null;
  }


  /* Get root after config script list */

  public List getRootAfterConfig()
  {
    if (handler != null)
      return (handler.getRootAfterConfig());
    else
      return null;
  }


  /* Get action list */

  public List getActionList()
  {
    if (handler != null)
      return (handler.getActionList());
    else
      return null;
  }


  /* Get configuration list */

  public List getConfigList()
  {
    if (handler != null)
      return (handler.getConfigList());
    else
      return null;
  }

}
