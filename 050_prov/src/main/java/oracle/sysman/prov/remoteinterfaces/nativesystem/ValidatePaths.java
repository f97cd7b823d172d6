/*
 * Works out which path properties files apply to the current platform, merges them, and reports
 * which required executables have no usable path. main reads an optional -dirloc directory and
 * loads platformInfo.properties from it, or from the classpath resource folder if that fails, then
 * maps each numeric platform id to its list of file names. loadPaths merges the files listed for
 * this platform into one map, and validatePaths checks every VARS name against that map. The
 * static maps must be filled in this order: s_platInfo by main, then m_props by loadPaths, then
 * validatePaths reads them.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;

/**
 * This class validates the paths of OS executables that are needed by 
 * remoteinterfaces nativesystem package.
 */

public class ValidatePaths
  implements Constants
{
  /**
   * When true, prints the supported platform ids and every merged property name and value.
   */
  private static boolean DEBUG =  false;
  
  /**
   * Path imformation for all operating system supported.
   */
  private static String[] VARS =
  { "PING_PATH",
    "TRUE",
    "RSH_PATH",
    "RCP_PATH",
    "SSH_PATH",
    "SCP_PATH",
    "SH_PATH",
    "TAR_PATH",
    "UNZIP_PATH",
    "ZIP_PATH",
    "CAT_PATH",
    "MKDIR_PATH",
    "RM_PATH",
    "RMDIR_PATH",
    "CHMOD_PATH",
    "CHOWN_PATH",
    "XARGS_PATH",
    "DF_PATH",
    "MV_PATH",
    "SUDO_PATH",
    "LN_PATH",
    "LS_PATH",
    "TOUCH_PATH",
    "HOSTNAME_PATH",
   	"DATE_PATH",
   	"CP_PATH",
   	"SCRATCHPATH"
  };
  

  /**
   * Holds the platform id to file list mapping, read from the -dirloc directory first and from
   * RESOURCE_LOC as the fallback.
   */
  private static final String PLATFORM_INFO_PROPERTIES = "platformInfo.properties";
  private static final String RESOURCE_LOC = "oracle/sysman/prov/remoteinterfaces/nativesystem/";

  /**
   * Absolute directory given by -dirloc; while it is null, only classpath resources are read.
   */
  private static String s_sPropertiesDir = null;
  /**
   * Maps each Integer platform id to the names of the properties files for that platform; main
   * fills it before loadPaths reads it.
   */
  private static Map s_platInfo = null;
  /**
   * Merged property name to path value, created anew by loadPaths; a later file overwrites an
   * earlier value for the same key.
   */
  private static Map m_props = null;
  
  /**
   * Load Path information from given absolute path to properties file.
   */

  private static boolean loadFile(String path) 
  {
    // A null result makes this return false, which tells loadPaths to read the same file name from
    // the classpath instead.
    Properties temp = loadPropertiesFile(path);
    if (temp == null) {
      return false;
    }

    Enumeration propNames = temp.propertyNames();  
    while (propNames.hasMoreElements()) 
    {
      String propName = (String)propNames.nextElement();
      String propVal = (String)temp.get(propName);
      
      m_props.put(propName, propVal);
    }

    return true;
  }


  /**
   * A resource that cannot be found is skipped quietly and leaves m_props unchanged.
   */
  private static void loadResource(String path) {
    path = OiixPathOps.getNativeForm(path);
    InputStream in = ClassLoader.getSystemResourceAsStream(path);
    Properties temp = null;

    if (in != null) {
      try {
          temp = new Properties();
          temp.load(in);
          in.close();
      } catch (IOException e) {
        System.out.println(e);
      }

      Enumeration propNames = temp.propertyNames();  
      while (propNames.hasMoreElements()) 
      {
        String propName = (String)propNames.nextElement();
        String propVal = (String)temp.get(propName);
      
        m_props.put(propName, propVal);
      }
    }
  }
  
  /**
   * Returns null only when the file cannot be opened; if opening works, the Properties object
   * exists before load runs and is returned.
   */
  private static Properties loadPropertiesFile(String path) {
    path = OiixPathOps.getNativeForm(path);
    FileInputStream fs;
    Properties temp = null;    
    try {
      fs = new FileInputStream(path);
      temp = new Properties();
      temp.load(fs);
      fs.close();
      
    } catch (IOException e2) {
      System.out.println(e2.getMessage()); 
    }
    
    return temp;
  }

  /**
   * Each VARS name whose value is missing, or whose path Assertions.validatePath rejects, is added
   * to the buffer as NAME=value, with an empty value when missing.
   */
  private static void validatePaths() {
    System.out.print("\nVerify paths ..");

    StringBuffer buf = new StringBuffer();
    for (int i=0; i<VARS.length; i++) {
      String propName = VARS[i];
      String val = (String)m_props.get(propName);
      System.out.print(".");

      if (val != null) {
        try {
          Assertions.validatePath(val);
        } catch (FatalException e) {
          buf.append(propName);
          buf.append("=");
          buf.append(val);
          buf.append("\n");
        }
      } else {
          buf.append(propName);
          buf.append("=");
          buf.append("\n");
      }
    }

    // An empty buffer means every name passed; for example, a missing SUDO_PATH adds the line
    // "SUDO_PATH=" and triggers the instructions below.
    if (buf.length() > 0) {
      System.out.println("\n###############################################################\n");
      System.out.println("The following executables were not found at their default locations. Please provide the locations in userPaths.properties.\n");
      System.out.println(buf.toString());
      System.out.println("\nSteps to specify the command locations:");
      System.out.println("  Set system property oracle.sysman.prov.PathsPropertiesLoc to a directory d.\n"+
                         "  Create a file userPaths.properties in the directory d.\n"+
                         "  Specify the correct locations of the commands in the properties file.");
    }
    else
      System.out.println("\nVerification completed successfully.");
  }

  /**
   * A platform with no list of its own falls back to the list stored under -1, but only if the
   * platform is in the UNIX group; if no list is found, the program exits with status 1.
   */
  private static void loadPaths() {
    int platId = OiixPlatform.getCurrentPlatform();
    System.out.println("current platform id: " + platId);
    String[] files =
      (String[])s_platInfo.get(new Integer(platId));

    if (files == null || files.length == 0) {
      // for all of the unix platforms use the global platform id. 
      if (OiixPlatform.isPlatInGroup(-1, platId)) 
        files = (String[])s_platInfo.get(new Integer(-1));

      // If files is null or zero length
      if (files == null || files.length == 0) {
        System.out.println("ERROR: Unable to find properties for the current platform.");
        System.exit(1);
      }    
    }

    // Read Path for all files.
    m_props = new HashMap();
    
    String absPath = null;
    boolean loadResource = true;
    for (int i = 0; i < files.length; i++) {
      // Resets the flag on each pass, so the outcome for one file does not decide how the next
      // file is loaded.
      loadResource = true;

      // Check if we have a file provided by user
      if (s_sPropertiesDir != null) {
        absPath = OiixPathOps.concatPath(s_sPropertiesDir, files[i]);
        System.out.println("Loading properties: " + absPath);
        // loadFile returns true on success, so the classpath copy is skipped only when the user's
        // copy was read.
        loadResource = !loadFile(absPath);
      }

      // No file provided by user. Try to load the file from the jar.
      if (loadResource) {
        absPath = OiixPathOps.concatPath(RESOURCE_LOC+"", files[i]);
        System.out.println("Loading properties from jar: " + absPath);
        loadResource(absPath);
      }
    }

    // Print if debug enabled.
    if (DEBUG) {
      Iterator propNames = m_props.keySet().iterator();  
      while (propNames.hasNext()) {
        String propName = (String)propNames.next();
        String val = (String)m_props.get(propName);
        System.out.println("Set " + propName + " to " + val);
      }
      System.out.println();
    }
  }

  /**
   * The main program for find the default location of required binary and 
   * shell scripts for the Java Native Interface.
   * 
   * @param args command-line arguments
   */
  public static void main(String[] args) {
    
    for (int i = 0; i < args.length; i++) {
      // -dirloc needs a non-blank value after it; any other argument, or a -dirloc with no value
      // after it, prints the usage text and exits with status 1.
      if (args[i].equals("-dirloc") && ((i < (args.length - 1)) && (args[i+1].trim().length() != 0))) {
        s_sPropertiesDir = args[i + 1];
        s_sPropertiesDir = OiixPathOps.getAbsolutePath(s_sPropertiesDir);
        // Skips the value just consumed so it is not read as an option.
        i++;
      } else {
        System.out.println("Optional arguments:\n"+
                           " -dirloc <location where the properties files are present>\n" +
                           "    If the properties file is not present in the specified location, it will search for the file in the classpath.\n");
        System.exit(1);
      }      
    }

    // Read in the platform properites entries.
    boolean loadResource = true;
    Properties temp = null;
    if (s_sPropertiesDir != null) {
      String absPath = OiixPathOps.concatPath(s_sPropertiesDir, PLATFORM_INFO_PROPERTIES);
      System.out.println("Loading platformInfo.properties: " + absPath);

      temp = loadPropertiesFile(absPath);
      // A file in the directory that cannot be opened turns on the classpath fallback below.
      if (temp == null) loadResource = true;
      else loadResource = false;
    }
    
    if (loadResource) {
      String absPath = OiixPathOps.concatPath(RESOURCE_LOC+"", PLATFORM_INFO_PROPERTIES);
      System.out.println("Loading platformInfo.properties from jar: " + absPath);

      InputStream in = ClassLoader.getSystemResourceAsStream(absPath);


        if (in != null) {
          try {
              temp = new Properties();
              temp.load(in);
              in.close();
          } catch (IOException e) {
            System.out.println(e);
          }
        }
    }
    
    // Exits when neither the directory nor the classpath supplied platformInfo.properties.
    if (temp == null) {
      System.out.println("platformInfo.properties was not found.");
      System.exit(1);
    }

    s_platInfo = new HashMap();  
    Enumeration propNames = temp.propertyNames();
    if (DEBUG) System.out.print("Supported platforms: ");

    while (propNames.hasMoreElements()) 
    {
      Integer propName = null;
      String tempName = null;

      try {
        tempName = (String)propNames.nextElement();
        propName = new Integer(tempName);
      } catch (NumberFormatException nfe) {
         System.out.println(nfe);
      }

      String propVal = (String)temp.get(tempName);
      // Splits the value on commas, so "a.properties,b.properties" becomes a two-element array;
      // StringTokenizer drops empty pieces, so ",," adds nothing.
      StringTokenizer st = new StringTokenizer(propVal,",");
      int numFiles = st.countTokens();
      String[] files = new String[numFiles];
      for (int i=0; i<numFiles; i++) {
        files[i] = st.nextToken();
      }
      if (DEBUG) System.out.print( tempName + " " );
      s_platInfo.put(propName, files);
    }
    if (DEBUG) System.out.println();
    // loadPaths needs s_platInfo built above, and validatePaths needs the m_props that loadPaths
    // fills.
    loadPaths();
    validatePaths();
  }
}
