package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * ManifestInfo contains static classes for doing various manifest related
 * operations.
 */
public class ManifestInfo
{
  protected final static Log s_logger = LogFactory.getLog(ManifestInfo.class.getName());

  /**
   * Allows access to the manifest of a JAR.
   * @param jar The JarFile whose Manifest you want
   * @param name The name of the attribute that you are interested in
   * @return Returns the String value of the attribute being looked for. If the
   * manifest is null, null is returned.
   */  
  public static String getAttributeValue(JarFile jar, String name)
    throws IOException
  {
    return getAttributeValue(jar, name, null);
  }

  /**
   * Allows access to the manifest of a jar.
   * @param jar The JarFile whose Manifest you want
   * @param name The name of the attribute you are interested in
   * @param section The section that the attribute is in
   * @return Returns the String value of the attribute being looked for. If the
   * manifest is null, null is returned.
   */
  public static String getAttributeValue(JarFile jar, String name,
                                         String section)
    throws IOException
  {
    return getAttributeValue(jar,new Attributes.Name(name),section);
  }

  /**
   * @param jar
   * @param name
   * @return String
   * @see ManifestInfo#getAttributeValue(JarFile, String)
   */
  public static String getAttributeValue(JarFile jar, Attributes.Name name)
    throws IOException
  {
    return getAttributeValue(jar, name, null);
  }

  /**
   * @param jar
   * @param name
   * @param section
   * @return String
   * @see ManifestInfo#getAttributeValue(JarFile, String, String)
   */
  public static String getAttributeValue(JarFile jar, Attributes.Name name, String section)
    throws IOException
  {
    String value = null;
    Manifest manifest = jar.getManifest();

    if(manifest != null)
    {
      Attributes a = null;

      if(section != null)
      {
        a = manifest.getAttributes(section);
      }
      else
      {
        a = manifest.getMainAttributes();
      }

      if(a != null)
      {
        value = a.getValue(name);
      }
      else
      {
        s_logger.warn("Unable to find any attributes in " + jar.getName());
      }
    }
    else
    {
      s_logger.warn("Unable to find a manifest in " + jar.getName());
    }

    return value;
  }

  /**
   * getRunningJarName()
   *
   * @param clazz Class to get the jar name for
   * @return Name of jar file by class, of null if can't be determined
   */
  public static String getRunningJarName(Class clazz)
  {
    String jarName = null;
    URL url;

    // locate the class file resource of the given class
    url = clazz.getResource("/" + clazz.getName().replace('.', '/') + ".class");
    s_logger.debug("url=" + url);

    // only a class loaded from a jar has a jar name
    if("jar".equals(url.getProtocol()))
    {
      try
      {
        jarName =
            clazz.getProtectionDomain().getCodeSource().getLocation().getPath();
        s_logger.debug("jarName=" + jarName);

        // The code source path is URL-encoded, e.g. a space arrives as "%20" and must be decoded
        // before it can be used as a file name.
        jarName = URLDecoder.decode(jarName, "UTF-8");
        // Decoding and canonicalisation failures are only logged at debug level, leaving the
        // partly processed name as the result.
        jarName = new File(jarName).getCanonicalPath();
      }
      catch(UnsupportedEncodingException uee)
      {
        s_logger.debug("Caught UnsupportedEncodingException: " + uee.getMessage());
      }
      catch(IOException ioe)
      {
        s_logger.debug("Caught IOException: " + ioe.getMessage());
      }
    }
    s_logger.debug("getRunningJarName=" + jarName);
    return jarName;
  }

  /**
   * getRunningJar()
   *
   * @param clazz Class to get the jar file based on
   * @return JarFile for the current running jar being executed from, or null
   * can't be determined
   * @throws IOException
   */
  public static JarFile getRunningJar(Class clazz)
    throws IOException
  {
    JarFile jar;
    String jarName = getRunningJarName(clazz);

    jar = (jarName != null) ? new JarFile(jarName) : null;

    return jar;
  }

  /**
   * util method for replacing all ocurrences of <code>find</code> in
   * <code>s</code> with <code>replace</code>
   * @param s
   * @param find
   * @param replace
   * @return String
   */
  public static String replaceAll(String s, String find, String replace)
  {
    StringBuffer buffer = new StringBuffer(s);
    int i = 0;
    while((i = buffer.toString().indexOf(find, i)) > -1)
    {
      buffer.replace(i, i + find.length(), replace);
      i += replace.length();
    }
    return buffer.toString();
  }
}
