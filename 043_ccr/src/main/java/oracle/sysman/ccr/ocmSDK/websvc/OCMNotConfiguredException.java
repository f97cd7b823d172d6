package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The collector install root has no collector configuration (ccr.properties).
 */
public class OCMNotConfiguredException extends WebsvcException
{
  /**
   * path is the install root, named in the message.
   */
  public OCMNotConfiguredException(String path)
  {
    super(formatMsg(WebsvcExceptionMsgID.NOT_CONFIGURED, new Object[] { path }));
  }
}
