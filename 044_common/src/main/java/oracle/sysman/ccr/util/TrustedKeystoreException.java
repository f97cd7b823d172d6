package oracle.sysman.ccr.util;

import oracle.sysman.ccr.common.exception.CCRException;

/**
 * The trusted keystore cannot be read.
 */
public class TrustedKeystoreException extends CCRException
{
   /**
    * Carries the load failure as its cause.
    */
   public TrustedKeystoreException(String error, Throwable t)
   {
      super(error, t);
   }
}
