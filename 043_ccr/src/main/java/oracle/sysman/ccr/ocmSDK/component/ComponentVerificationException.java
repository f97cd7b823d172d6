package oracle.sysman.ccr.ocmSDK.component;

/**
 * A downloaded component failed its checksum or signature check.
 */
public class ComponentVerificationException extends Exception
{
  public ComponentVerificationException(String msg)
  {
    super(msg);
  }

  /**
   * cause is the SecurityException raised when a signature does not match the content.
   */
  public ComponentVerificationException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
