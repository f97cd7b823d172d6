package oracle.sysman.ccr.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Certificate name and file digest helpers.
 */
public class Utils
{
   /**
    * CN= must start the name or follow a comma. The match is case-sensitive, so "cn=x" is not
    * found.
    */
   private static final Pattern CN = Pattern.compile("(?:^|,)\\s*CN=([^,]+)");

   /** The common name (CN) of a distinguished name, or null. */
   public static String extractCName(String dn)
   {
      if (dn == null)
         return null;
      Matcher m = CN.matcher(dn);
      // The first CN wins. Example: "CN=web01 , O=Org" gives "web01".
      return m.find() ? m.group(1).trim() : null;
   }

   /** The SHA-256 digest of the file, in lower-case hex. */
   public static String getDigest(File file) throws NoSuchAlgorithmException, IOException
   {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      InputStream in = new FileInputStream(file);
      try
      {
         byte[] buf = new byte[8192];
         int n;
         while ((n = in.read(buf)) > 0)
            md.update(buf, 0, n);
      }
      finally
      {
         in.close();
      }
      StringBuffer hex = new StringBuffer();
      byte[] d = md.digest();
      for (int i = 0; i < d.length; i++)
         hex.append(String.format("%02x", d[i] & 0xff));
      return hex.toString();
   }
}
