package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * SSL cannot be set up for the web service client.
 */
public class SSLInitializationException extends WebsvcException
{
  /**
   * msgId is a key of the websvc bundle whose text takes no arguments.
   */
  public SSLInitializationException(String msgId, Throwable cause)
  {
    super(formatMsg(msgId), cause);
  }

  public SSLInitializationException(String msgId, String[] args)
  {
    super(formatMsg(msgId, args));
  }
}
