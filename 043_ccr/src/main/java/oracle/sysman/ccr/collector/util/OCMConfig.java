package oracle.sysman.ccr.collector.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.UplinkPath;

/**
 * A configuration file of the collector: the shipped copy in
 * ORACLE_HOME/ccr/config/default, overlaid by the site's copy in
 * CCR_CONFIG_HOME/config (or ORACLE_HOME/ccr/config), overlaid by the file
 * the override system property names.
 */
public class OCMConfig extends Config
{
   public OCMConfig(String fileName, String overrideProperty) throws IOException
   {
      // An empty exclusion map and a true flag: all three files are read and nothing is removed.
      this(fileName, overrideProperty, new HashMap(), true);
   }

   /**
    * With bUseDefaults false the shipped copy is not read; the properties
    * named in excludedProperties are left out.
    */
   public OCMConfig(String fileName, String overrideProperty, HashMap excludedProperties, boolean bUseDefaults)
      throws IOException
   {
      // The shipped copy is loaded first and the site's copy and override file after it, so their
      // values win; Config raises FileNotFoundException when none of them exists.
      super(fileName, bUseDefaults ? defaultDir() : null, userDir(), overrideProperty);
      // Exclusions are applied after the files are merged, so a property is dropped whichever file
      // set it.
      for (Iterator it = excludedProperties.keySet().iterator(); it.hasNext();)
         m_props.remove(it.next());
   }

   private static String defaultDir()
   {
      return FileSpec.catfile(new String[] { UplinkPath.LIVE_LINK_PATH, UplinkPath.DEFAULT_CONFIG_PATH });
   }

   private static String userDir()
   {
      // Without CCR_CONFIG_HOME the site's copy sits under the same home as the shipped copy.
      String home = System.getProperty(UplinkHomeConfig.CCR_CONFIG_HOME_PROP);
      return FileSpec.catfile(new String[] { home != null ? home : UplinkPath.LIVE_LINK_PATH, UplinkPath.CONFIG_PATH });
   }

   /**
    * Sets a property; with bPersist it is also written to the site's copy
    * of the file.
    */
   public void setProperty(String key, String value, boolean bPersist) throws IOException
   {
      // value must not be null, since Properties rejects null before anything is written. The
      // in-memory value changes even when bPersist is false.
      m_props.setProperty(key, value);
      if (bPersist)
      {
         // The site's copy is re-read and rewritten with this one key changed; values from the
         // shipped copy or the override file are not copied into it.
         ConfigWriter writer = new ConfigWriter(new File(getUserFile()));
         writer.setProperty(key, value);
         writer.write();
      }
   }
}
