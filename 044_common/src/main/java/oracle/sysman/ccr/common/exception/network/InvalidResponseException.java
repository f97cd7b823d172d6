package oracle.sysman.ccr.common.exception.network;

import oracle.sysman.ccr.common.exception.CCRException;

/**
 * The server's answer cannot be understood.
 */
public class InvalidResponseException extends CCRException
{
   public InvalidResponseException(String error)
   {
      super(error);
   }
}
