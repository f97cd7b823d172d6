/*
 * Presents a list of files as one stream: reads open each file only when needed, drain it, close
 * it and go on to the next, so bytes come in array order.
 */
package oracle.sysman.ccr.netmgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The collected files of an upload read one after the other as one stream.
 */
public class CollectionInputStream extends InputStream
{
   private File[] m_files;
   /**
    * m_index is the next file to open; m_current is the open one, null between files.
    */
   private int m_index = 0;
   private InputStream m_current = null;

   public CollectionInputStream(File[] files)
   {
      m_files = files;
   }

   /** The number of bytes the stream gives. */
   public long length()
   {
      long n = 0;
      for (int i = 0; i < m_files.length; i++)
         n += m_files[i].length();
      return n;
   }

   public int read() throws IOException
   {
      byte[] b = new byte[1];
      // Masking keeps a 0xFF byte as 255 rather than the end marker -1.
      return (read(b, 0, 1) <= 0) ? -1 : (b[0] & 0xff);
   }

   public int read(byte[] b, int off, int len) throws IOException
   {
      while (true)
      {
         if (m_current == null)
         {
            if (m_index >= m_files.length)
               return -1;
            m_current = new FileInputStream(m_files[m_index++]);
         }
         int n = m_current.read(b, off, len);
         if (n > 0)
            return n;
         // A file that gives no bytes, such as an empty one, is closed and skipped.
         m_current.close();
         m_current = null;
      }
   }

   public void close() throws IOException
   {
      if (m_current != null)
         m_current.close();
      m_index = m_files.length;
   }
}
