package oracle.sysman.ccr.ocmSDK.component;

/**
 * A downloaded component or the public key to check it with cannot be read.
 */
public class InvalidComponentException extends Exception
{
  /**
   * cause is the IOException or CertificateException raised while reading.
   */
  public InvalidComponentException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
