package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;

/**
 * This class provides NativeSystem objects
 * using the Factory software design pattern.
 */
public class SystemFactory
  implements Constants
{

  /**
   * Platform id of the JVM running this code. It decides which cached NativeSystem counts as the
   * local one and is the fallback id for any node that can't be resolved.
   */
  public static int s_localPlatId = OiixPlatform.getCurrentPlatform();
  /**
   * Holds one NativeSystem per platform id, with Integer keys. On Windows the entry is replaced
   * whenever both the requested and the local platform are Windows.
   */
  private static Map    s_platTable = new Hashtable();
  /**
   * Kept apart from s_platTable so that a WMI instance and a non-WMI instance for the local
   * platform never overwrite each other.
   */
  private static Map    wmi_platTable = new Hashtable();
  private static Map config = new Hashtable();
  
  /**
   * used to map node name to native platform
   */
  private static Map s_platInfo = new Hashtable();

  private final static Logger _logger =
              Logger.getLogger(SystemFactory.class.getName());

  /**
   * Keys are expected to be integers and values comma-separated file lists. A key that won't parse
   * is logged and skipped.
   */
  private static void loadConfig(Properties temp)
  {
    Enumeration propNames = temp.propertyNames();
  
    while (propNames.hasMoreElements())
    {
      Integer propName = null;
      String tempName = null;
      try
      {
        tempName = (String)propNames.nextElement();
        propName = new Integer(tempName);
      }
      catch (NumberFormatException nfe)
      {
        _logger.severe(com.oracle.cie.common.util.StringUtil
                           .getStackTrace(nfe));
        continue;
      }
      String propVal = (String)temp.get(tempName);
      StringTokenizer st = new StringTokenizer(propVal, ",");
      int numFiles = st.countTokens();
      String[] rfiles = new String[numFiles];
      for (int i=0; i < numFiles; i++)
      {
        rfiles[i] = st.nextToken();
      }
      _logger.info("entering config property "+tempName);
      // Keys are Integer objects, so a later lookup with a String key never matches one of these
      // entries.
      config.put(propName, rfiles);
    }
  }

  /**
   * Loads the configuration file and checks for whether to use wmi or not
   */
  public static boolean useWMI() 
                   throws FatalException
  {
    /*
     * Get the paths properties directory. If property not set, WMI is not used.
     */
    String m_sPropertiesDir = System.getProperty("oracle.sysman.prov.PathsPropertiesLoc");
    
    if (m_sPropertiesDir != null)
    {
      m_sPropertiesDir = OiixPathOps.getAbsolutePath(m_sPropertiesDir);
      m_sPropertiesDir = OiixPathOps
              .concatPath(m_sPropertiesDir, "remoteinterfaces_config.properties");

      _logger.finest("remoteinterfaces_config.txt : "+m_sPropertiesDir);


      Properties prop = Commands.loadPropertiesFile(m_sPropertiesDir);
      if (prop!=null)
      {
        loadConfig(prop);
        // The config map holds only numeric keys, so the switch is read from the properties.
        String useWMI = prop.getProperty("useWMI");
        // The comparison is case-sensitive: only the exact text "TRUE" turns WMI on.
        if (useWMI != null && useWMI.trim().equals("TRUE"))
        {
          _logger.finest("useWMI returning true");
          return true;
        }
      }
    }
    _logger.finest("useWMI returning false");
    return false;
  }

  /**
   * Returns -1 when no platform is known. The session's value wins, and the system property is
   * read only when the session gives -1. A property that isn't a number is ignored and leaves -1.
   */
  private static int getRemotePlatform(SessionId sessId)
  {
    // Try platform id of remote nodes
    int remotePlatId_int = -1;
    if (NativeSystem.s_sessions!=null)
    {
      Session sess = (Session)NativeSystem.s_sessions.get(sessId);
      if (sess!=null) remotePlatId_int = sess.getRemoteNodesPlatform();
    }
    
    if(remotePlatId_int == -1)
    {
	    String remotePlatId = System.getProperty("oracle.sysman.prov.remotenodes_platform");
	    if (remotePlatId != null)
	    {
	      try
	      {
	        Integer obj = new Integer(remotePlatId);
	        remotePlatId_int = obj.intValue();
	      }
	      catch (NumberFormatException e)
	      {
	      }
	    }
    }
    
    return remotePlatId_int;
  }
  
  /**
   * Gets the NativeSystem for local host.
   * 
   * @return NativeSystem object
   */
  public static NativeSystem CreateNativeSystemWMI(SessionId sessId) 
                             throws FatalException
  {
    _logger.finest("entering SystemFactory.CreateNativeSystemWMI()");

    // The cache is keyed by the local platform, so every caller gets the first instance, built
    // with the first caller's sessId.
    NativeSystem nativesystem = (NativeSystem)wmi_platTable.get(new Integer(
                                                                 s_localPlatId));
    if (nativesystem != null)
    {
      return nativesystem;
    }

    nativesystem = new WindowsSystemWMI(sessId);    

    wmi_platTable.put(new Integer(s_localPlatId), nativesystem);

    return nativesystem;
  }

  /**
   * Builds a NativeSystem for the local host only. It caches one per platform and records the
   * local hostname's platform so getPlatform can find it later.
   */
  public static NativeSystem CreateNativeSystem(SessionId sessId)
                             throws FatalException
  {
    _logger.finest("entering SystemFactory.CreateNativeSystem()");

    NativeSystem nativeSystem = (NativeSystem)s_platTable.get(new Integer(
                                                                  s_localPlatId));
    
    
    if (nativeSystem != null)
    {
      return nativeSystem;
    }

    // Group -1 is tested before -3, so a platform in both groups gets UnixSystem. Any platform in
    // neither group also falls back to UnixSystem.
    if (OiixPlatform.isPlatInGroup(-1, s_localPlatId))
    {
      _logger.info("creating a NativeSystem object: platformGrp is UNIX");
      nativeSystem = new UnixSystem(sessId);
    }
    else if (OiixPlatform.isPlatInGroup(-3,s_localPlatId ))
    {
      _logger.info("creating a NativeSystem object: platformGrp is Windows");
      nativeSystem = new WindowsSystem(sessId);
    }
    else
    {
      /**
       * otherwise use default platform which should be UNIX
       */
      _logger.info("creating a NativeSystem object: Default platform is UNIX");
      nativeSystem = new UnixSystem(sessId);
    }

    s_platTable.put(new Integer(s_localPlatId), nativeSystem);
    try
    {
      //map the localhost to the platform Id
      String localhost = InetAddress.getLocalHost().getHostName();
      // If the local host can't be resolved, the object is still cached and returned, with no
      // hostname mapping recorded.
      s_platInfo.put(localhost, new Integer(s_localPlatId));
    }
    catch(UnknownHostException e) 
    {
      _logger.severe(com.oracle.cie.common.util.StringUtil
                         .getStackTrace(e));
    }

    return nativeSystem;
  }

  /**
   * On a cache hit this returns the stored object, except on a Windows-to-Windows request. That
   * case rebuilds every time, because WMI (local) and Cygwin (remote) need different
   * implementations for the same platform id. useWMI() re-reads the config file on each such call.
   */
  public static NativeSystem CreateNativeSystem(SessionId sessId, 
                                                int platId)
      throws FatalException
  {
    boolean writeToConsole = _logger.isLoggable(Level.INFO);

    _logger.finest("entering SystemFactory.CreateNativeSystem()");

    NativeSystem nativeSystem = (NativeSystem)s_platTable.get(new Integer(
                                                                  platId));
    /*
     * If we haven't previously created a NativeSystem for this platform,
     * create a new one.
     *
     * On Windows, though, we can have different types NativeSystems for the
     * same platform (e.g., local vs. remote).  Thus more checks are required.
     */
    if (nativeSystem == null ||
        (OiixPlatform.isPlatInGroup(-3,
                                    platId) &&
         OiixPlatform.isPlatInGroup(-3,
                                    s_localPlatId)))
    {
      if (OiixPlatform.isPlatInGroup(-1,platId))
      {
        _logger.info("creating a NativeSystem object: platformGrp is UNIX");
        if (writeToConsole)
          System.out.println("creating a NativeSystem object: platformGrp is UNIX");
        nativeSystem = new UnixSystem(sessId, platId);
      }
      else if (OiixPlatform.isPlatInGroup(-3,platId))
      {
        // Check whether we can use WMI
        if (useWMI())
        {
          // Check for local node (slightly more efficient w/ the above check)
          if (platId == s_localPlatId)
          {
            nativeSystem = new WindowsSystemWMI(sessId, platId);
            if (writeToConsole)
              System.out.println("creating a NativeSystem object: platformGrp is Windows : Using WMI");
            _logger.info("creating a NativeSystem object: platformGrp is Windows : Using WMI");
          }
          else
          {
            if (writeToConsole)
              System.out.println("creating a NativeSystem object: platformGrp is Windows : Using CYGWIN");
            _logger.info("creating a NativeSystem object: platformGrp is Windows : Using CYGWIN");
            nativeSystem = new WindowsSystem(sessId, platId);
          }
        }
        else
        {
          if (writeToConsole) 
            System.out.println("creating a NativeSystem object: platformGrp is Windows : Using CYGWIN");
          _logger.info("creating a NativeSystem object: platformGrp is Windows : Using CYGWIN");
          nativeSystem = new WindowsSystem(sessId, platId);
        }
      }
      else
      {
        /**
         * otherwise use default platform which should be UNIX
         */
        _logger.info("creating a NativeSystem object: Default Platform is UNIX");
        nativeSystem = new UnixSystem(sessId, platId);
      }

      // The new object replaces any earlier one for this platId, so the last session to create it
      // owns the cached entry.
      s_platTable.put(new Integer(platId), nativeSystem);
    }
    
    return nativeSystem;
  }

  public static NativeSystem CreateNativeSystem(SessionId sessId,
                                                String nodename)
      throws FatalException
  {
    _logger.finest("entering SystemFactory.CreateNativeSystem(nodename)");

    
      // Resolution order: local hostname, then the session or system-property platform, then the
      // s_platInfo map, then the local platform id.
      int platId = getPlatform(sessId, nodename);
      return CreateNativeSystem(sessId,platId);
  }

  /**
   * Only these two maps are cleared. WMI instances and the loaded config stay cached across
   * dispose().
   */
  public static void dispose()
  {
    _logger.finest("entering SystemFactory.dispose()");

    s_platTable.clear();
    s_platInfo.clear();
  }
  /**
   * Set platform information mapping node to
   * the platform id.
   * @param platInfo
   */
  public static void setPlatformInfo(Map platInfo)
  {
    _logger.finest("entering SystemFactory.setPlatformInfo()");

    Iterator names = platInfo.keySet().iterator();

  String name = null, value = null, key = null;
  while(names.hasNext())
  {
    key = (String)names.next();
    name = getHostName(key);
    if(name == null) continue;

    // s_platInfo holds Integer values, so only the presence of a mapping is checked here.
    if(s_platInfo.get(name) != null) continue;

    
    //set the new hostname mapping, to avoid duplicate calls
    //to the UnkownHost IP address resolve
    value = (String)platInfo.get(key);
    if(value != null)
    {
      try
      {
        s_platInfo.put(name, new Integer(value));
      }
      catch (NumberFormatException e)
      {
        _logger.severe(com.oracle.cie.common.util.StringUtil
                           .getStackTrace(e));
      }
    }
  }
}
  /**
   * retrieve the platform information for the given nodename.
   * 
   * @param node
   * @return the platform id of the node
   */
  private static int getPlatform(SessionId sessId,String node)
 {
  _logger.finest("entering SystemFactory.getPlatform()");

  int platformId = s_localPlatId;
  boolean found = false;

  // getHostName returns its input unchanged on failure, so node is null only if the caller passed
  // null. In that case equals() throws.
  String hostname = getHostName(node);
  if(hostname != null)
  node = hostname;

  if(node.equals(NativeSystem.s_sHostnameLocal) || node.equals(NativeSystem.s_sFullHostnameLocal)) 
  {
    found = true;
  }

  if(!found)
  {
    //Try the platform id that should be set for the
    //remote nodes
    int remoteplatId = getRemotePlatform(sessId);
    if (remoteplatId != -1)
    {
      platformId = remoteplatId;
      found = true;
    }
  }

  if(!found)
  {
    Integer platId = (Integer)s_platInfo.get(node);
    if(platId != null) 
    {
      platformId = platId.intValue();
      found = true;
    }
  }
  // The result is always cached, even when it is only the local default. A later setPlatformInfo
  // call then skips this node.
  s_platInfo.put(node, new Integer(platformId));
  
  return platformId;
}

/**
 * Canonicalises an address or alias through DNS. If resolution fails, the failure is logged and
 * the input comes back unchanged.
 */
private static String getHostName(String name)
{
  _logger.finest("entering SystemFactory.getHostName()");

  if(name != null)
  {
    try {
      name = InetAddress.getByName(name).getHostName();
    }
    catch(UnknownHostException e) 
    {
     _logger.severe(com.oracle.cie.common.util.StringUtil
                        .getStackTrace(e));
    }
  }
  
  return name;
}
}
