package oracle.sysman.ccr.util;

import java.security.SecureRandom;

/**
 * The source of randomness for SSL and keys.
 */
public class SecureRandomUtil
{
   private static SecureRandom s_random = null;

   /**
    * Created once on the first call, then shared by all callers.
    */
   public static synchronized SecureRandom getSecureRandomInstance()
   {
      if (s_random == null)
         s_random = new SecureRandom();
      return s_random;
   }
}
