package oracle.sysman.ccr.common.exception;

/**
 * The registration key is missing or does not match the server's.
 */
public class KeyMismatchException extends CCRException
{
   public KeyMismatchException(String error)
   {
      super(error);
   }
}
