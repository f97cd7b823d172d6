package oracle.sysman.ccr.common.network;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

/**
 * Answers a proxy's request for credentials with the user and password it
 * was made with; a server's request gets none.
 */
public class EndPointAuthHandler implements AuthorizationPrompter
{
   private String m_strUser = null;
   private String m_strPassword = null;

   public EndPointAuthHandler(String user, String password)
   {
      m_strUser = user;
      m_strPassword = password;
   }

   public NVPair getUsernamePassword(AuthorizationInfo info, boolean forProxy)
   {
      // A server's request gets null, and so does a handler missing either value. Only a complete
      // pair is offered, and only to a proxy.
      if (!forProxy || m_strUser == null || m_strPassword == null)
         return null;
      return new NVPair(m_strUser, m_strPassword);
   }
}
