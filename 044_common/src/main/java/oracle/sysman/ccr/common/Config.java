package oracle.sysman.ccr.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A configuration properties file as the collector reads it: the copy in
 * the default directory, overlaid by the copy in the user's override
 * directory, overlaid by the file the override system property names.
 * Relative directories are taken from ORACLE_HOME. At least one must exist.
 */
public class Config
{
   protected Properties m_props = new Properties();

   private String m_strUserFile = null;

   public Config(String fileName, String defaultPath, String userOverridePath, String overrideSysProp)
            throws IOException
   {
      // Load order sets precedence: the default copy, then the user override, then the
      // system-property file, each overwriting keys of the one before.
      boolean loaded = (defaultPath != null) && load(resolve(defaultPath, fileName));
      if (userOverridePath != null)
      {
         // The user file is remembered even when it does not exist, so a writer can create it
         // later.
         m_strUserFile = resolve(userOverridePath, fileName);
         // |= keeps every load running; loaded becomes true once any one file is read.
         loaded |= load(m_strUserFile);
      }
      String overrideFile = (overrideSysProp == null) ? null : System.getProperty(overrideSysProp);
      if (overrideFile != null)
         loaded |= load(overrideFile);
      // Missing files are skipped, and only when none was read does this fail; a null directory
      // shows as "".
      if (!loaded)
         throw new FileNotFoundException(fileName + " not found in " + resolve(defaultPath, "") + " or "
                                         + resolve(userOverridePath, ""));
   }

   private static String resolve(String dir, String fileName)
   {
      if (dir == null)
         return fileName;
      File d = new File(dir);
      // For example "ccr/config" with ORACLE_HOME /u01 gives /u01/ccr/config/fileName; without
      // ORACLE_HOME the path stays relative to the working directory.
      if (!d.isAbsolute() && System.getProperty("ORACLE_HOME") != null)
         d = new File(System.getProperty("ORACLE_HOME"), dir);
      return new File(d, fileName).getPath();
   }

   private boolean load(String path) throws IOException
   {
      // A missing path or a directory counts as not loaded.
      if (path == null || !new File(path).isFile())
         return false;
      InputStream in = new FileInputStream(path);
      try
      {
         m_props.load(in);
      }
      finally
      {
         in.close();
      }
      return true;
   }

   /** The file the user's own settings go to (in the override directory). */
   protected String getUserFile()
   {
      return m_strUserFile;
   }

   public String getProperty(String key)
   {
      return m_props.getProperty(key);
   }

   public String getProperty(String key, String defaultValue)
   {
      return m_props.getProperty(key, defaultValue);
   }

   public Properties getProperties()
   {
      // The live Properties: changes to it change this Config.
      return m_props;
   }
}
