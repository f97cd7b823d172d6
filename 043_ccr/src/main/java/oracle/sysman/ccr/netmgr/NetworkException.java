package oracle.sysman.ccr.netmgr;

import oracle.sysman.ccr.common.exception.CCRException;

/**
 * A failure talking to the collector service.
 */
public class NetworkException extends CCRException
{
   public NetworkException(String error)
   {
      super(error);
   }

   public NetworkException(String error, Throwable t)
   {
      super(error, t);
   }
}
