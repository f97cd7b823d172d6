package com.oracle.cie.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.jar.JarFile;

/*
 * JdkHelper
 *
 * This class determines the JDK vendor and its version information considering
 * both Sun JDK and JRockit.
 */
public class JdkHelper
{
  public static final String HOTSPOT = "HotSpot";
  public static final String JROCKIT = "JRockit";

  /**
   * Returns false for null or empty paths before any File is built, so callers may pass unchecked
   * strings.
   */
  public static boolean isJavaHome(String jdkHomePath)
  {
    if (jdkHomePath == null || "".equals(jdkHomePath))
    {
      return false;
    }

    return isJavaHome(new File(jdkHomePath));
  }


  public static boolean isJRVE(String jrvePath)
  {
    if (jrvePath == null || "".equals(jrvePath))
    {
      return false;
    }
    return isJRVE(new File(jrvePath));
  }

  /**
   * Only the path name is tested: an existing file or directory whose absolute path ends in
   * "jrockitve.bin" counts, whatever its contents.
   */
  public static boolean isJRVE(File jrvePath)
  {
    if (jrvePath == null || jrvePath.exists() == false)
    {
      return false;
    }
    if (jrvePath.getAbsolutePath().endsWith("jrockitve.bin"))
    {
      return true;
    }    
    else
    {
      return false;
    }
  }

  /**
   * A home qualifies when lib/rt.jar or lib/core.jar exists, looked up under its "jre"
   * subdirectory if that exists and otherwise directly under the home, so a bare JRE directory
   * also passes; a modular home qualifies by its lib/modules.
   */
  public static boolean isJavaHome(File jdkHome)
  {
    if (jdkHome == null || !jdkHome.exists())
    {
      return false;
    }

    File jreFile = jdkHome;
    if (new File(jdkHome, "jre").exists())
    {
      jreFile = new File(jdkHome, "jre");
    }

    File rtFile = new File(jreFile, "lib/rt.jar");

    if (!rtFile.exists()) {
      // For JRockit style
    	rtFile = new File(jreFile, "lib/core.jar");
      if (!rtFile.exists()) {
    	  // A modular JDK (9 and later) has no rt.jar; its runtime image is lib/modules.
    	  return new File(jdkHome, "lib/modules").exists();
      }
    }
    return true;
  }

  /**
   * Get JDK vendor information
   */
  public static String getJdkVendor(String jdkHomePath)
  {
    if (jdkHomePath == null || "".equals(jdkHomePath))
    {
      return "Unknown";
    }

    return getJdkVendor(new File(jdkHomePath));
  }

  /**
   * Get JDK vendor information
   */
  public static String getJdkVendor(File jdkHome)
  {
    if (jdkHome == null || !jdkHome.exists())
    {
      return "Unknown";
    }

    String jdkVendor = null;
    
    File jreFile = jdkHome;
    if (new File(jdkHome, "jre").exists())
    {
      jreFile = new File(jdkHome, "jre");
    }

    File rtFile = new File(jreFile, "/lib/rt.jar");

    // Jrockit uses different jar name
    if (!rtFile.exists()) {
      rtFile = new File(jreFile, "/lib/core.jar");
    }

    if (rtFile.exists()) {
        try {
            // The JRockit check runs before the manifest is read, so a JRockit home reports
            // "Oracle" whatever its jar manifest says.
            if(JRockitDetector.isJrockit(jdkHome.getPath())) {
                jdkVendor = "Oracle";
            } else {
                JarFile rtJar = new JarFile(rtFile);
                jdkVendor = ManifestInfo.getAttributeValue(rtJar, "Implementation-Vendor");
                // Keeps only the first word of the vendor, e.g. "Sun Microsystems Inc." becomes
                // "Sun".
                if (jdkVendor != null && !jdkVendor.equals("") && (jdkVendor.indexOf(" ") != -1)) {
                  jdkVendor = jdkVendor.substring(0, jdkVendor.indexOf(" "));
                }
            }
        } catch (IOException ioe) {}
    } else {
        // A modular JDK names its vendor in the release file.
        jdkVendor = getReleaseValue(jdkHome, "IMPLEMENTOR");
        if (jdkVendor != null && (jdkVendor.indexOf(" ") != -1)) {
          jdkVendor = jdkVendor.substring(0, jdkVendor.indexOf(" "));
        }
    }

    // Runs after the first-word cut, so only a manifest vendor with no space, or the full name
    // written without one, is mapped to "HP".
    if("Hewlett-Packard".equalsIgnoreCase(jdkVendor))
      jdkVendor="HP";

    if (jdkVendor == null)
    {
      jdkVendor = "Unknown";
    }

    return jdkVendor;
  }

  /**
   * Get VM Type 
   */
  public static String getVMType(File jdkHome) {
    String vendor = getJdkVendor(jdkHome);
    if (vendor != null && vendor.equalsIgnoreCase("Oracle")) {
        if (jdkHome != null && JRockitDetector.isJrockit(jdkHome.getPath()))
            return JdkHelper.JROCKIT;
        else
            return JdkHelper.HOTSPOT;
        
    } else if (vendor != null && vendor.equalsIgnoreCase("Sun")) {
    	return JdkHelper.HOTSPOT;
    }
    return "";
  }
  
  /**
   * Get JDK version information
   */
  public static String getJdkVersion(String jdkHomePath)
  {
    if (jdkHomePath == null || "".equals(jdkHomePath))
    {
      return "";
    }

    return getJdkVersion(new File(jdkHomePath));
  }

  /**
   * Get JDK version information
   */
  public static String getJdkVersion(File jdkHome)
  {
    if (jdkHome == null || !jdkHome.exists())
    {
      return "";
    }

    String jdkVersion = "";
    File jreFile = jdkHome;
    if (new File(jdkHome, "jre").exists())
    {
      jreFile = new File(jdkHome, "jre");
    }
    File rtFile = new File(jreFile, "/lib/rt.jar");

    // For jrockit style
    if (!rtFile.exists())
    {
      rtFile = new File(jreFile, "/lib/core.jar");
    }

    if (rtFile.exists())
    {
      try 
      {
        JarFile rtJar = new JarFile(rtFile);
        jdkVersion = ManifestInfo.getAttributeValue(rtJar,
                                                    "Implementation-Version");
      }
      catch (IOException ioe)
      {
      }
    }
    else
    {
      // A modular JDK names its version in the release file.
      jdkVersion = getReleaseValue(jdkHome, "JAVA_VERSION");
    }


    if (jdkVersion == null)
    {
      jdkVersion = "";
    }


    return jdkVersion;
  }  

  /**
   * Reads a key of the release file of a JDK home, without its quotes; null when absent.
   */
  private static String getReleaseValue(File jdkHome, String key)
  {
    Properties release = new Properties();
    try (FileInputStream fis = new FileInputStream(new File(jdkHome, "release")))
    {
      release.load(fis);
    }
    catch (IOException ioe)
    {
      return null;
    }
    String value = release.getProperty(key);
    return value == null ? null : StringUtil.stripQuotes(value.trim());
  }
}
