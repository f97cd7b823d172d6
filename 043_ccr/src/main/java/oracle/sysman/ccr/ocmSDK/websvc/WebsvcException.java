package oracle.sysman.ccr.ocmSDK.websvc;

import oracle.sysman.ccr.common.MessageBundle;

/**
 * The base of the web service client's exceptions; formatMsg gives the text
 * of a message id.
 */
public class WebsvcException extends Exception
{
  private static final MessageBundle s_msgBundle =
    MessageBundle.getInstance("oracle.sysman.ccr.ocmSDK.websvc.Websvc");

  public WebsvcException(String msg)
  {
    super(msg);
  }

  public WebsvcException(String msg, Throwable cause)
  {
    super(msg, cause);
  }

  /**
   * Looks up msgId in the websvc bundle; the text is built before the exception exists.
   */
  public static String formatMsg(String msgId)
  {
    return s_msgBundle.getMessage(msgId, false);
  }

  public static String formatMsg(String msgId, Object[] args)
  {
    // args fill the placeholders of the message text in order.
    return s_msgBundle.getMessage(msgId, false, args);
  }
}
