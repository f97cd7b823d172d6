package oracle.sysman.ccr.common.network;

import HTTPClient.ParseException;
import HTTPClient.URI;

/**
 * The address of the collector service: its URI and whether it is a
 * repeater (a relay whose certificate is not checked against the trusted
 * keystore).
 */
public class EndPointAddr
{
   private URI m_uri = null;
   private boolean m_bIsRepeater = false;

   /**
    * Not a repeater.
    */
   public EndPointAddr(URI uri)
   {
      m_uri = uri;
   }

   public EndPointAddr(URI uri, boolean bIsRepeater)
   {
      m_uri = uri;
      m_bIsRepeater = bIsRepeater;
   }

   /**
    * Throws ParseException when the text is not a URI. The address is not a repeater.
    */
   public EndPointAddr(String uri) throws ParseException
   {
      this(uri, false);
   }

   public EndPointAddr(String uri, boolean bIsRepeater) throws ParseException
   {
      m_uri = new URI(uri);
      m_bIsRepeater = bIsRepeater;
   }

   public URI getURI()
   {
      return m_uri;
   }

   public boolean getIsRepeater()
   {
      return m_bIsRepeater;
   }
}
