package oracle.sysman.ccr.util;

import java.io.File;

/**
 * File name helpers.
 */
public class FileSpec
{
   /** Joins the parts with the platform's separator (null parts are skipped). */
   public static String catfile(String[] parts)
   {
      File f = null;
      for (int i = 0; i < parts.length; i++)
      {
         if (parts[i] != null)
            f = (f == null) ? new File(parts[i]) : new File(f, parts[i]);
      }
      // Example: {"a", null, "b"} gives "a/b" on Unix. No non-null part gives "".
      return (f == null) ? "" : f.getPath();
   }
}
