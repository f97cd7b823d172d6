package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The service cannot be reached or the connection broke.
 */
public class CommunicationsException extends WebsvcException
{
  public CommunicationsException(java.io.IOException cause)
  {
    // cause must not be null; its message goes into the text.
    super(formatMsg(WebsvcExceptionMsgID.COMMUNICATIONS_ERR, new Object[] { cause.getMessage() }), cause);
  }
}
