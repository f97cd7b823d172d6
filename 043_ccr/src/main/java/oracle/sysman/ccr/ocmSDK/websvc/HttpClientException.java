package oracle.sysman.ccr.ocmSDK.websvc;

/**
 * The service answered with a client error (HTTP 4xx).
 */
public class HttpClientException extends WebsvcException
{
  private int m_code;

  public HttpClientException(int code)
  {
    super(formatMsg(WebsvcExceptionMsgID.HTTP_CLIENT_ERR, new Object[] { String.valueOf(code) }));
    // The code is kept so callers can tell, say, 404 from 401.
    m_code = code;
  }

  public int getStatusCode()
  {
    return m_code;
  }
}
