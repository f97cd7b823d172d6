package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The collector configuration cannot be read.
 */
public class UnexpectedOCMConfigException extends WebsvcException
{
  public UnexpectedOCMConfigException(String path, Throwable cause)
  {
    // path is the install root; the read failure is kept as cause.
    super(formatMsg(WebsvcExceptionMsgID.CONFIG_READ_ERR, new Object[] { path }), cause);
  }
}
