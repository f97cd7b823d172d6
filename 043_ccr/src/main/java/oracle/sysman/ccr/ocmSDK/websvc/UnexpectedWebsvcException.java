package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * An error the client cannot recover from (bad URL, SSL set-up, malformed answer).
 */
public class UnexpectedWebsvcException extends WebsvcException
{
  public UnexpectedWebsvcException(Throwable cause)
  {
    // String.valueOf turns a null message into "null"; cause itself must not be null.
    super(formatMsg(WebsvcExceptionMsgID.UNEXPECTED_ERR, new Object[] { String.valueOf(cause.getMessage()) }), cause);
  }
}
