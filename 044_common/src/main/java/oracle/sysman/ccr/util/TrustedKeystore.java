package oracle.sysman.ccr.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

/**
 * The keystore of the certificate authorities the collector trusts: the
 * file named by the system property ocm.keystore (JKS or PKCS12, no
 * password), else the JDK's cacerts.
 */
public class TrustedKeystore
{
   public static final String KEYSTORE_PROP = "ocm.keystore";

   private static KeyStore s_keystore = null;
   private static String s_path = null;

   public static synchronized KeyStore getInstance() throws TrustedKeystoreException
   {
      String path = System.getProperty(KEYSTORE_PROP);
      if (path == null)
         path = System.getProperty("java.home") + File.separator + "lib" + File.separator + "security"
                + File.separator + "cacerts";
      // Cached per path only. Setting ocm.keystore to another file loads that file on the next
      // call.
      if (s_keystore != null && path.equals(s_path))
         return s_keystore;
      try
      {
         KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
         InputStream in = new FileInputStream(path);
         try
         {
            ks.load(in, null);
         }
         finally
         {
            // Closed even when load fails.
            in.close();
         }
         // Set only after a successful load, so a failure keeps the earlier cache.
         s_keystore = ks;
         s_path = path;
         return ks;
      }
      catch (Exception e)
      {
         // Any failure, such as a missing file or a wrong format, is reported with the path.
         throw new TrustedKeystoreException("Unable to load the trusted keystore " + path, e);
      }
   }
}
