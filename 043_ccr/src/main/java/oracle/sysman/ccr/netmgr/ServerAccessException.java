package oracle.sysman.ccr.netmgr;

/**
 * The collector service was reached but refused or failed the request.
 */
public class ServerAccessException extends NetworkException
{
   /**
    * Being a NetworkException, it must be caught before NetworkException wherever it is handled on
    * its own.
    */
   public ServerAccessException(String error)
   {
      super(error);
   }

   public ServerAccessException(String error, Throwable t)
   {
      super(error, t);
   }
}
