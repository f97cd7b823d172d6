package oracle.sysman.ccr.common.network;

import oracle.sysman.ccr.common.exception.CCRException;

/**
 * Thrown when SSL cannot be set up (trusted keystore, trust managers, context).
 */
public class SSLInitializationException extends CCRException
{
   public SSLInitializationException(String error)
   {
      super(error);
   }

   /**
    * Keeps the underlying failure as the cause; the other constructor keeps none.
    */
   public SSLInitializationException(String error, Throwable t)
   {
      super(error, t);
   }
}
