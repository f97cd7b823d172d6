/*
 * Hands the HTTP client proxy credentials kept in static fields, shared by every caller of the
 * single instance; the package sets them before a proxy asks.
 */
package oracle.sysman.ccr.ocmSDK.websvc.content;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

/**
 * Answers the proxy's request for credentials with the user and password
 * given to OCMContent.setConnectionInfo.
 */
public class OCMContentAuthHandler implements AuthorizationPrompter
{
  private static OCMContentAuthHandler s_instance = new OCMContentAuthHandler();
  private static String s_username = null;
  private static byte[] s_password = null;

  public static OCMContentAuthHandler getInstance()
  {
    return s_instance;
  }

  static void setUsername(String username)
  {
    s_username = username;
  }

  static void setPassword(byte[] password)
  {
    s_password = password;
  }

  public NVPair getUsernamePassword(AuthorizationInfo info, boolean forProxy)
  {
    // Null, meaning no credentials, for a non-proxy challenge or before both values are set; the
    // password bytes are decoded with the platform charset.
    if (!forProxy || s_username == null || s_password == null)
      return null;
    return new NVPair(s_username, new String(s_password));
  }
}
