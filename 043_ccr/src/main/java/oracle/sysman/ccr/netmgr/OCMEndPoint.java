package oracle.sysman.ccr.netmgr;

import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.URI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.common.network.EndPointAddr;

/**
 * The collector service as the collector uses it: registration of a
 * support-site account, diagnostic uploads and file downloads, over an
 * EndPoint's connection.
 */
public class OCMEndPoint
{
   /** The path registrations are posted to (form fields user and password). */
   public static final String REGISTRATION_URI = "/em/register";

   /**
    * One bundle shared by every instance for the message texts.
    */
   private static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.netmgr.OCMNetwork");

   private EndPoint m_endPoint = null;
   private OCMHTTPConnection m_connection = null;

   public OCMEndPoint(URI uri, boolean isRepeater) throws NetworkException
   {
      this(new EndPointAddr(uri, isRepeater));
   }

   /**
    * Any failure building the EndPoint other than a NetworkException comes out as a
    * NetworkException naming the URI, with the cause kept.
    */
   public OCMEndPoint(EndPointAddr addr) throws NetworkException
   {
      try
      {
         init(new EndPoint(addr));
      }
      catch (NetworkException e)
      {
         // Rethrown as is, so the catch below does not wrap it a second time.
         throw e;
      }
      catch (Exception e)
      {
         throw new NetworkException(s_msgBundle.getMessage(OCMNetworkMsgID.CONNECT_ERR, false,
                                                           new Object[] { addr.getURI() }), e);
      }
   }

   public OCMEndPoint(EndPoint ep) throws NetworkException
   {
      init(ep);
   }

   private void init(EndPoint ep) throws NetworkException
   {
      m_endPoint = ep;
      // The connection is made once here and reused for every request of this endpoint.
      m_connection = OCMHTTPConnection.createConnection(ep.getConnection(), ep.getIsRepeater());
   }

   /**
    * Registers the account; the service answers with the registration's
    * cipher text. A refused account raises ServerAccessException.
    */
   public String authenticateUser(String user, byte[] password) throws NetworkException
   {
      try
      {
         // new String(password) decodes the bytes with the platform's default charset.
         OCMHTTPResponse resp = m_connection.Post(REGISTRATION_URI, new NVPair[] {
                                                     new NVPair("user", user),
                                                     new NVPair("password", new String(password)) });
         // The body is read as UTF-8 and trimmed, so a trailing newline is not part of the
         // returned text.
         return new String(resp.getData(), "UTF-8").trim();
      }
      catch (ServerAccessException e)
      {
         // A refusal is rethrown with the account message. This catch must stay before the
         // NetworkException one, which would otherwise take it.
         throw new ServerAccessException(s_msgBundle.getMessage(OCMNetworkMsgID.AUTH_FAILED, false), e);
      }
      catch (NetworkException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         // Every other failure becomes one NetworkException with the original as cause.
         throw wrap(e);
      }
   }

   /** Posts a diagnostic request and returns the service's answer. */
   public byte[] sendDiagnosticRequest(String uri, byte[] data, NVPair[] headers) throws NetworkException
   {
      try
      {
         // The answer is returned as raw bytes; DiagnosticResponse parses it.
         return m_connection.Post(uri, data, headers).getData();
      }
      catch (NetworkException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         throw wrap(e);
      }
   }

   /** Downloads the file at path of the service. */
   public InputStream getFile(String path) throws NetworkException
   {
      try
      {
         // The whole file is held in memory before the stream is returned.
         return new ByteArrayInputStream(m_connection.Get(path).getData());
      }
      catch (NetworkException e)
      {
         throw e;
      }
      catch (Exception e)
      {
         throw wrap(e);
      }
   }

   /**
    * Callers see only NetworkException, with the original failure kept as cause.
    */
   private NetworkException wrap(Exception e)
   {
      return new NetworkException(s_msgBundle.getMessage(OCMNetworkMsgID.NETWORK_ACCESS_ERR, false), e);
   }
}
