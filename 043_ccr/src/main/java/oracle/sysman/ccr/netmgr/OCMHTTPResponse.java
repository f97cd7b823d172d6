package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;

import java.io.IOException;

import oracle.sysman.ccr.common.MessageBundle;

/**
 * An answer of the collector service: its status and body. Answers with a
 * status of 400 or more are raised as errors.
 */
public class OCMHTTPResponse
{
   public static final int RESPONSE_POST = 1;
   public static final int RESPONSE_GET = 2;

   private static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.netmgr.OCMNetwork");

   private int m_status;
   private byte[] m_data;

   private OCMHTTPResponse(int status, byte[] data)
   {
      m_status = status;
      m_data = data;
   }

   /**
    * Reads the answer to a request of the given kind (RESPONSE_POST or
    * RESPONSE_GET); context names the request in errors (null: none).
    */
   public static OCMHTTPResponse createResponse(HTTPResponse response, int kind, String context)
      throws IOException, ModuleException, NetworkException
   {
      int status = response.getStatusCode();
      // A status of 400 or more never yields a response object. For example 404 with context "GET
      // /x" gives "GET /x: " followed by the bundle text.
      if (status >= 400)
      {
         String msg = s_msgBundle.getMessage(OCMNetworkMsgID.HTTP_STATUS_ERR, false,
                                             new Object[] { String.valueOf(status), response.getReasonLine() });
         if (context != null)
            msg = context + ": " + msg;
         // 401 and 403 are told apart as ServerAccessException, so callers can tell a refused
         // login from other failures.
         if (status == 401 || status == 403)
            throw new ServerAccessException(msg);
         throw new NetworkException(msg);
      }
      // Any status below 400, 3xx included, is accepted and the body kept as read.
      return new OCMHTTPResponse(status, response.getData());
   }

   public int getStatusCode()
   {
      return m_status;
   }

   public byte[] getData()
   {
      return m_data;
   }
}
