package oracle.sysman.ccr.common.network;

/**
 * Thrown (unchecked, from the encryption of stored passwords) when the Java
 * cryptography extension cannot be initialised.
 */
public class JCEInitializationException extends RuntimeException
{
   /**
    * Unchecked, so callers of encrypt need not declare it. The cause is kept.
    */
   public JCEInitializationException(String error, Throwable t)
   {
      super(error, t);
   }
}
