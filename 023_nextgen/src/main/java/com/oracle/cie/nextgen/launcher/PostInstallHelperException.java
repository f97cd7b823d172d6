package com.oracle.cie.nextgen.launcher;

/**
 * Thrown when the installed distributions of a home cannot be read.
 */
public class PostInstallHelperException extends Exception
{
   public PostInstallHelperException(String msg)
   {
      super(msg);
   }

   /**
    * The message becomes the cause's toString().
    */
   public PostInstallHelperException(Throwable cause)
   {
      super(cause);
   }
}
