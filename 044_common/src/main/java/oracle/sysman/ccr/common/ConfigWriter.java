/*
 * Loads a properties file into memory, lets callers change it, and rewrites the whole file on
 * write; changes stay in memory until write is called.
 */
package oracle.sysman.ccr.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Changes a configuration properties file: set and remove properties, then
 * write the file back.
 */
public class ConfigWriter
{
   private File m_file = null;
   private Properties m_props = new Properties();

   /** An in-memory set of properties, not written anywhere. */
   public ConfigWriter()
   {
   }

   public ConfigWriter(File file) throws IOException
   {
      m_file = file;
      // A missing file starts empty, so write creates it.
      if (file.isFile())
      {
         InputStream in = new FileInputStream(file);
         try
         {
            m_props.load(in);
         }
         finally
         {
            in.close();
         }
      }
   }

   public void setProperty(String key, String value)
   {
      // A null value removes the key, since Properties cannot hold null.
      if (value == null)
         m_props.remove(key);
      else
         m_props.setProperty(key, value);
   }

   public void removeProperty(String key)
   {
      m_props.remove(key);
   }

   public Properties getProperties()
   {
      return m_props;
   }

   public void write() throws IOException
   {
      // Missing parent directories are created first.
      if (m_file.getParentFile() != null)
         m_file.getParentFile().mkdirs();
      OutputStream out = new FileOutputStream(m_file);
      try
      {
         // The file is rebuilt from the properties alone; its former comments and line order are
         // not kept.
         m_props.store(out, null);
      }
      finally
      {
         out.close();
      }
   }
}
