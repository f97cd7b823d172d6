package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The collector configuration names no service endpoint.
 */
public class InvalidOCMStateException extends WebsvcException
{
  /**
   * path is the install root, named in the message.
   */
  public InvalidOCMStateException(String path)
  {
    super(formatMsg(WebsvcExceptionMsgID.INVALID_STATE, new Object[] { path }));
  }
}
