/*
 * Builds a logger setup by parsing an XML configuration with SAX callbacks. startDocument resets
 * the file-handler list and package table, and createElementHandlers wires LOGGER as the root with
 * HANDLERS/FILEHANDLER and PACKAGES/PACKAGE nested under it. The LOGGER handler creates the shared
 * logger that each FILEHANDLER then attaches files to, so a file handler only works once the
 * logger element has started. setLogLoc has to be called before parsing for its directory to take
 * effect, and the getters are meant to be read after parsing finishes.
 */
package oracle.sysman.prov.remoteutil.logger;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import oracle.sysman.oii.oiio.oiiol.OiiolFileHandler;
import oracle.sysman.oii.oiio.oiiol.OiiolLogger;
import oracle.sysman.prov.remoteutil.xml.DefaultXMLHandler;
import oracle.sysman.prov.remoteutil.xml.ElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConfigXMLHandler extends DefaultXMLHandler
{
  // logger as configured
  private OiiolLogger           m_clusterLogger = null;
  private boolean               m_bPrintSourceInfo = false;
  private boolean               m_bTraceThreads = false;
  /**
   * Holds the file handlers returned for each FILEHANDLER element; handlers that came back null
   * are never added.
   */
  private Vector                m_logHandlers = null;

  /**
   * Maps a package name to a false Boolean for packages the configuration switches off; packages
   * switched on are left out.
   */
  private Hashtable             m_packageTraceTable = null;

  //Directory in which the logs will be created
  private String                m_sLogLoc = null;

  private static final String   LOGGER             = "LOGGER";
  private static final String   HANDLERS           = "HANDLERS";
  private static final String   FILEHANDLER        = "FILEHANDLER";
  private static final String   PACKAGES           = "PACKAGES";
  private static final String   PACKAGE            = "PACKAGE";
  private static final String   NAME               = "NAME";
  private static final String   LEVEL              = "LEVEL";
  private static final String   PRINT_SOURCE       = "PRINT_SOURCE";
  private static final String   PRINT_THREAD_ID    = "PRINT_THREAD_ID";
  private static final String   DIR                = "DIR";
  private static final String   EXTN               = "EXTN";
  private static final String   LIMIT              = "LIMIT";
  private static final String   COUNT              = "COUNT";
  private static final String   LIMITEXCEEDS       = "LIMITEXCEEDS";
  private static final String   VALUE              = "VALUE";

  public ConfigXMLHandler() throws SAXException
  {
    super();
  }

  public OiiolLogger getLogger()
  {
    return m_clusterLogger;
  }

  public void setLogLoc(String dir)
  {
    m_sLogLoc = dir;
  }

  public boolean getPrintSourceInfo()
  {
    return m_bPrintSourceInfo;
  }

  public boolean getTraceThreads()
  {
    return m_bTraceThreads;
  }

  public Vector getLogHandlers()
  {
    return m_logHandlers;
  }

  public Hashtable getPackageTraceTable()
  {
    return m_packageTraceTable;
  }

  /**
   * @see org.xml.sax.ContentHandler#startDocument()
   */
  @Override
  public void startDocument() throws SAXException
  {
    // Fresh collections per document, so parsing a second document does not keep entries from the
    // first.
    m_logHandlers = new Vector();
    m_packageTraceTable = new Hashtable();
  }


  /**
   * Creates and initializes the element handlers and return the root "document" handler
   */
  @Override
  protected ElementHandler createElementHandlers()
  {
    ElementHandler handlerLogger = new LoggerElementHandler(LOGGER);
    ElementHandler handlerHandlers = new ElementHandler(HANDLERS);
    ElementHandler handlerHandler = new FileHandlerElementHandler(FILEHANDLER);
    handlerHandlers.addChildHandler(FILEHANDLER, handlerHandler);

    ElementHandler handlerPackages = new ElementHandler(PACKAGES);
    ElementHandler handlerPackage = new PackageElementHandler(PACKAGE);
    handlerPackages.addChildHandler(PACKAGE, handlerPackage);

    // HANDLERS and PACKAGES are registered only under LOGGER, which makes LOGGER the only root
    // handler returned.
    handlerLogger.addChildHandler(HANDLERS, handlerHandlers);
    handlerLogger.addChildHandler(PACKAGES, handlerPackages);

    return handlerLogger;
  }

  // class that handles Logger element
  private class LoggerElementHandler extends ElementHandler
  {
    public LoggerElementHandler(String name)
    {
      super(name);
    }
    @Override
    public void onStart(String name, Attributes atts)
    {
      String loggername = atts.getValue(NAME);
      String level = atts.getValue(LEVEL);

      m_clusterLogger = OiiolLogger.getOiiolLogger(loggername);
      // Level.parse throws if LEVEL is missing or is not a known level name or integer.
      m_clusterLogger.setLevel(Level.parse(level));

      String printSource = atts.getValue(PRINT_SOURCE);
      // Boolean(String) is true only for "true" in any case, so a missing or misspelled attribute
      // gives false.
      m_bPrintSourceInfo = new Boolean(printSource).booleanValue();

      String printThread = atts.getValue(PRINT_THREAD_ID);
      m_bTraceThreads = new Boolean(printThread).booleanValue();
    }
  }

  // class that handles FileHandler elements
  private class FileHandlerElementHandler extends ElementHandler
  {
    public FileHandlerElementHandler(String name)
    {
      super(name);
    }
    @Override
    public void onStart(String name, Attributes atts)
    {
      String filename = atts.getValue(NAME);
      String dir = atts.getValue(DIR);
      String extn = atts.getValue(EXTN);
      String level = atts.getValue(LEVEL);
      String limit = atts.getValue(LIMIT);
      String count = atts.getValue(COUNT);
      String limitExceeds = atts.getValue(LIMITEXCEEDS);

      int nLimit = 0;
      int nCount = 1;
      int nLimitExceeds = 0;

      // LIMIT and COUNT share one try block, so if either fails to parse, both fall back:
      // LIMIT="1000" with COUNT="x" ends with nLimit 0 and nCount 1.
      try
      {
        // Integer.parseInt(null) also throws NumberFormatException, so a missing attribute takes
        // the defaults as well.
        nLimit = Integer.parseInt(limit);
        nCount = Integer.parseInt(count);
      }
      catch(NumberFormatException nfe)
      {
        nLimit = 0;
        nCount = 1;
        System.err.println(nfe.toString());
      }

      try
      {
      // Parsed on its own, so a bad LIMITEXCEEDS resets only this value to 0.
      nLimitExceeds = Integer.parseInt(limitExceeds);
      }
      catch(NumberFormatException nfe)
      {
        nLimitExceeds = 0;
        System.err.println(nfe.toString());
      }

      // a configured log location overrides the directory from the xml
      if(m_sLogLoc != null)
        dir = m_sLogLoc;

      // Uses the logger created by the LOGGER element, and passes dir after any setLogLoc
      // override.
      OiiolFileHandler fHandler = (OiiolFileHandler) m_clusterLogger.setLogLocationWithTimestamp(dir,filename,extn,Level.parse(level), null, nLimit, nCount, nLimitExceeds);

      if(fHandler != null)
        m_logHandlers.add(fHandler);
    }
  }

  // class that handles Package elements
  private class PackageElementHandler extends ElementHandler
  {
    public PackageElementHandler(String name)
    {
      super(name);
    }

    @Override
    public void onStart(String name, Attributes atts)
    {
      String packagename = atts.getValue(NAME);
      // A missing VALUE gives false here, so such a package is recorded as switched off.
      Boolean value = new Boolean(atts.getValue(VALUE));
      // VALUE="TRUE" is not stored, while VALUE="no" is stored as false.
      if(value != null && value.booleanValue() == false)//Track the packages that are set to false
        m_packageTraceTable.put(packagename, value);
    }
  }
}
