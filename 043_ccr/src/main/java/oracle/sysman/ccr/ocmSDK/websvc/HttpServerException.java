package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The service answered with a server error (HTTP 5xx).
 */
public class HttpServerException extends WebsvcException
{
  private int m_code;

  public HttpServerException(int code)
  {
    super(formatMsg(WebsvcExceptionMsgID.HTTP_SERVER_ERR, new Object[] { String.valueOf(code) }));
    // The code is kept so callers can tell one server error from another.
    m_code = code;
  }

  public int getStatusCode()
  {
    return m_code;
  }
}
