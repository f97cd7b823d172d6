package oracle.sysman.ccr.diagnostic.common;

/**
 * Helpers of the diagnostic upload.
 */
public class DiagnosticUtil
{
   /** The message prefixed with the service request number and the package name. */
   public static String prefixMsg(String msg, String srNumber, String packageName)
   {
      // For example ("failed", "123", "p1") gives "SR 123, package p1: failed"; a null argument
      // prints as "null".
      return "SR " + srNumber + ", package " + packageName + ": " + msg;
   }
}
