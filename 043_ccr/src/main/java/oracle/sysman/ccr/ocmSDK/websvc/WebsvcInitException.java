package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The web service client has no collector configuration (setInstallRoot or setOCMConfig was not called).
 */
public class WebsvcInitException extends WebsvcException
{
  public WebsvcInitException()
  {
    super(formatMsg(WebsvcExceptionMsgID.INIT_ERR));
  }
}
