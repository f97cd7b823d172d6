package oracle.sysman.ccr.ocmSDK.websvc;

import HTTPClient.CookieModule;
import HTTPClient.DefaultAuthHandler;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;
import HTTPClient.URI;


import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import java.security.cert.X509Certificate;

import oracle.sysman.ccr.common.Config;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;
import org.xml.sax.ContentHandler;

/**
 * Base class for submitting requests to the OCM web services.
 * The doRequest methods of this abstract class implement base-class
 * functionality required of all requests.
 *
 * @see OCMConfig
 */ 
public abstract class Webservice
{
  /**
   * Static, so one configuration serves every Webservice instance and every thread.
   */
  private static OCMConfig m_ocmConfig = null;
  private final String HTTPS_PROTOCOL = "https";
  private final int CONNECTION_TIMEOUT = 60000;
  private final int READ_CONNECTION_TIMEOUT = 300000;

  private static final String OCM_KEYSTORE_PROP = "oracle.sysman.ccr.ocmSDK.websvc.keystore";

  private static SecureRandom s_secureRandom = null;
  private static KeyStore s_caKeystore = null;
  private static volatile SSLContext s_sslContext = null;
  private static TrustManager [] s_trustManagers = null;

  // Precompiled regular expressions for common substitutions and matches
  private static RE s_patternCN = null;

  private static RE s_patternDot = null;
  private static RE s_patternWildcard = null;

   static 
   {
      CookieModule.setCookiePolicyHandler(null);
      try 
      {
        // Compiled once at class load and shared by every instance.
        s_patternCN = new RE("^CN=(.*?)(,\\s*(OU|O|L|S|C)=|$)");
        s_patternDot = new RE("([.])");
        s_patternWildcard = new RE("([*])");
      }
      catch ( RESyntaxException ex ) 
      {
      }
   }

   /**
   * Constructor.
   */
   protected Webservice() throws WebsvcInitException
   {
      // setInstallRoot or setOCMConfig must have run first.
      if ( m_ocmConfig == null )
         throw new WebsvcInitException();
   }


   /**
   * Constructor.
   * 
   * @param mustBeConfigured Only throw WebsvcInitException if true and
   * OCMConfig is not initialized.
   */
   protected Webservice( boolean mustBeConfigured ) throws WebsvcInitException
   {
      // Passing false allows construction without configuration for callers of the
      // supplied-endpoint doRequest; the configured-endpoint doRequest still needs it.
      if ( mustBeConfigured && m_ocmConfig == null )
         throw new WebsvcInitException();
   }


   private boolean DNequalURLhost( String a_DN, String a_URLHost )
   {
      // Extract common name and any sub-elements
      String DN = extractCName( a_DN );

      // Turn the common name into a pattern: escape '.' and map '*' to '[^.]*'
      String template = escapePeerChars( DN );

   // Get pattern and see if the whole host name matches

   try
   {
     return( new RE( "^" + template.toLowerCase() + "$" )
           .match( a_URLHost.toLowerCase() ) );
   }
   catch ( RESyntaxException ex )
   {
     throw new RuntimeException(
       WebsvcException.formatMsg( 
         WebsvcExceptionMsgID.INV_CERT_CNAME,
         new String [] { DN } 
        ));
   }
   }

   /*-------------------------------------------------------------------*
   * Posts either the payload (if not null) or the name/value pairs to
   *   the supplied URL and wraps the answer in a WebsvcResponse.
   *
   * Internal note: the endpoint here is SUPPLIED (not derived)
   *
   *-------------------------------------------------------------------*/

   private WebsvcResponse doRequest( String       a_urlToUse,  
                                     String       a_proxyHost, 
                                     String       a_proxyPort,
                                     String       a_payLoad,
                                     NVPair []    a_name_value_pair,
                                     ContentHandler a_responseHandler, 
                                     boolean      a_suppressAuthDialog )
                                     throws CommunicationsException,
                                            UnexpectedWebsvcException,
                                            HttpClientException,
                                            HttpServerException
   {
      URL             urlAndContext   = null;
      HTTPConnection  httpConnection  = null;

      WebsvcResponse  returnvalue;

      // Register the Handlers and create object representing this URL

      try 
      {
        // Only http and https URIs get through; other schemes and unparsable URIs are rethrown as
        // UnexpectedWebsvcException.
        urlAndContext = 
          registerURLHandlers( new URI( a_urlToUse ) );
        httpConnection = new HTTPConnection(urlAndContext);
      }
      catch ( MalformedURLException urlmfe )
      {
        throw new UnexpectedWebsvcException( urlmfe );
      }
      catch ( ProtocolNotSuppException psne )
      {
        throw new UnexpectedWebsvcException( psne );
      }
      catch ( ParseException pe )
      {
        throw new UnexpectedWebsvcException( pe );
      }
      
      httpConnection.setAllowUserInteraction(true);

      // Setup authentication dialog
      if ( a_suppressAuthDialog == false )
      {
        // The prompter is set on the class, not on this connection. The name/value overload always
        // suppresses it, while the configured-endpoint overload never does.
        if ( m_ocmConfig != null )
          DefaultAuthHandler.setAuthorizationPrompter( m_ocmConfig );
      }

      // The client waits on response for 5 minutes
      httpConnection.setTimeout(READ_CONNECTION_TIMEOUT);

      // Waiting to connect for 1 minute
      httpConnection.setConnectionTimeout(CONNECTION_TIMEOUT);
      
      if ( a_proxyHost != null && a_proxyHost.trim().length() > 0 )
      {
        // With a proxy host but no port, port 80 is used. A non-numeric port throws
        // NumberFormatException here, outside the try below, so it is not wrapped.
        int proxyPort = 80;
        if ( a_proxyPort != null && a_proxyPort.trim().length() > 0 )
          proxyPort = Integer.parseInt(a_proxyPort);
        httpConnection.setCurrentProxy( a_proxyHost, proxyPort );
      }

      // The socket factory must be set before connect() starts the handshake; initializeSSL builds
      // the shared context only on the first HTTPS request.
      if ( isHttpsConnection(httpConnection) )
      {
        // Get an SSL context and initialize it with our keystore
        initializeSSL();

        // Pass this SSL context to the HTTPS connection
        httpConnection.setSSLSocketFactory( s_sslContext.getSocketFactory() );
      }

      //----------------------------------------------------------
      // Application level code
      //----------------------------------------------------------
      try 
      {
        httpConnection.connect();

        // Verification needs the session that connect() creates, so it runs after connect and
        // before anything is posted; a failure stops the request before the body is sent.
        if ( isHttpsConnection(httpConnection) )
        {
          // Do cert verification checks. The fall-through is 
          // that no exception is thrown.
          verifyConnection(httpConnection,urlAndContext.getHost());
        }

         // A payload response is parsed with interception on, so STATUS and MESSAGE are captured
         // and only REQUEST_DATA content reaches the handler. Name/value responses turn
         // interception off and forward every parse event.
         if ( a_payLoad != null )
         {
           HTTPResponse response = 
                   httpConnection.Post( urlAndContext.getFile(), a_payLoad );
        
           // Intercept REQUEST_DATA
           returnvalue = new WebsvcResponse( response, a_responseHandler );
         }
         else // payload null, use name value pairs
         {
           HTTPResponse response = 
                  httpConnection.Post( urlAndContext.getFile(), a_name_value_pair );
        
           returnvalue = new WebsvcResponse( response, a_responseHandler, false );
         }
      }

      catch ( RuntimeException pse )
      {
        // This includes the RuntimeException that DNequalURLhost throws for a common name that
        // does not form a valid pattern.
        throw new UnexpectedWebsvcException( pse );
      }
      catch ( IOException ioe )
      {
        // SSLPeerUnverifiedException from verifyConnection is an IOException, so a rejected
        // certificate reaches the caller as a CommunicationsException.
        throw new CommunicationsException( ioe );
      }
      catch ( ModuleException me )
      {
        throw new UnexpectedWebsvcException( me );
      }
      //------------------------------------------------------------

     return returnvalue; 
  }

  /*-------------------------------------------------------------------*
  * doRequest - posts name/value pairs to the supplied endpoint and
  *    returns WebsvcResponse, a wrapper around HTTPResponse
  * 
  * Internal note: the endpoint here is SUPPLIED
  *
  *-------------------------------------------------------------------*/
  protected WebsvcResponse doRequest( String          a_endPoint,
                                      String          a_proxyHost, 
                                      String          a_proxyPort,
                                      NVPair []       a_name_value_pair,
                                      ContentHandler a_responseHandler )
                             throws CommunicationsException,
                                    UnexpectedWebsvcException,
                                    HttpClientException,
                                    HttpServerException
  { 
    WebsvcResponse returnvalue;

  returnvalue = doRequest( a_endPoint, a_proxyHost, a_proxyPort,
     null, a_name_value_pair, a_responseHandler, true );
   
   return returnvalue;
  }


  protected WebsvcResponse doRequest( String          a_message_type,
                                      String          a_message_payLoad,
                                      ContentHandler a_responseHandler )
                             throws CommunicationsException,
                                    UnexpectedWebsvcException,
                                    HttpClientException,
                                    HttpServerException
  {
    WebsvcResponse  returnvalue;

    String proxyHost     = null;
    String proxyPort     = null;

   // Build URL from end_point and message_type
   String end_point =
     ((Config) m_ocmConfig).getProperty( "ccr.endpoint" );

   StringBuffer message_end_point = new StringBuffer( end_point );

   message_end_point.append( a_message_type );

   //
   // Fetch proxy host and port, if the  
   // property is set
   //

    proxyHost = ((Config) m_ocmConfig).getProperty( "http.proxyHost" );

    // The proxy port is read only when a non-blank proxy host is set; the private doRequest then
    // defaults it to 80.
    if ( proxyHost != null && proxyHost.trim().length() > 0 )
    {
      proxyPort = ((Config) m_ocmConfig).getProperty( "http.proxyPort" );
    }

  returnvalue = 
      doRequest( message_end_point.toString(), proxyHost, proxyPort,
         a_message_payLoad, null, a_responseHandler, false );
   
   return returnvalue;
  }

  //----------------------------------------------------------------------------------*
  // escapePeerChars() - Replace regex chars '.' and '*' with '\.' and '[^.]*'
  // Failure returns null (CN was null on cert)
  //----------------------------------------------------------------------------------*
  private String escapePeerChars( String a_InputStr )
  {
    String returnvalue = null;

    if (a_InputStr != null )
    {
      // Dots are escaped before '*' is replaced, so the '.' in "[^.]*" is not escaped; the
      // wildcard stands for one label of the host name only.
      // The shared patterns keep their match state, so one thread uses them at a time.
      synchronized ( s_patternDot )
      {
        String result = s_patternDot.subst( a_InputStr, "\\." );
        returnvalue = s_patternWildcard.subst( result, "[^.]*" );
      }
    }
    return returnvalue;
  }

 
  //----------------------------------------------------------------------------------*
  // extractCName() - extract the CN value, i.e. the part of the DN before the
  // first following OU, O, L, S or C attribute, or the rest of the DN if there is
  // none. Returns null if the DN does not start with CN.
  //----------------------------------------------------------------------------------*
  private String extractCName( String a_InputStr )
  {
     String returnvalue = null;

   synchronized ( s_patternCN )
   {
    if( s_patternCN.match(a_InputStr) )
    {
     returnvalue = s_patternCN.getParen(1);
    }
   }
   return returnvalue;
  }

  //----------------------------------------------------------------------------------*
  //  getTrustManagers()
  //----------------------------------------------------------------------------------*
   private static TrustManager [] getTrustManagers( KeyStore a_caKeyStore )
      throws UnexpectedWebsvcException
   {
     // Get TrustManagerFactory for the "SunX509" algorithm
     TrustManagerFactory tmf = null;

      // Add the trusted certificates from the OCM
      // keystore to the TrustManagers.

     try 
     {
        // A missing SunX509 algorithm is reported as TRUSTFACTORY_INIT_ERR, and a keystore the
        // factory cannot use is reported as TRUSTMGR_INIT_ERR.
        tmf = TrustManagerFactory.getInstance("SunX509");

        tmf.init( a_caKeyStore );
     }

     catch ( NoSuchAlgorithmException nsae )
     {
       throw new UnexpectedWebsvcException(
         new SSLInitializationException(
           WebsvcExceptionMsgID.TRUSTFACTORY_INIT_ERR, nsae ));
     }
     catch ( KeyStoreException kse )
     {
       throw new UnexpectedWebsvcException( 
         new SSLInitializationException(
          WebsvcExceptionMsgID.TRUSTMGR_INIT_ERR, kse ));
     }

     return tmf.getTrustManagers();
   }

  //----------------------------------------------------------------------------------*
  // Load the trusted CA certificates from the JKS keystore named by the
  // OCM keystore system property.
  //----------------------------------------------------------------------------------*
  private static KeyStore getTrustedCAKeystore()
    throws UnexpectedWebsvcException
  {
    KeyStore k = null;

    String caKeystorePath =
         System.getProperty( OCM_KEYSTORE_PROP );

    FileInputStream caKeystoreInputStream = null;

    // The keystore path comes only from this system property; without it, every HTTPS request
    // fails with KEYSTORE_UNDEF.
    if ( caKeystorePath == null )
    {
      throw new UnexpectedWebsvcException(
        new SSLInitializationException(
          WebsvcExceptionMsgID.KEYSTORE_UNDEF, new String [] { OCM_KEYSTORE_PROP }));
    }

    try
    {
      k = KeyStore.getInstance( "JKS" );
      caKeystoreInputStream = new FileInputStream( caKeystorePath );
      // A null password loads the certificates without checking the keystore's integrity.
      k.load(caKeystoreInputStream, null);
      caKeystoreInputStream.close();
    } 
    catch ( KeyStoreException kse ) // Invalid Keystore Type Specified
    {
      throw new UnexpectedWebsvcException(
        new SSLInitializationException( WebsvcExceptionMsgID.KEYSTORE_TYPE_ERR, kse )
      );
    } 
    catch ( FileNotFoundException fnfe ) 
    {
      throw new UnexpectedWebsvcException(
        new SSLInitializationException( WebsvcExceptionMsgID.TRUSTORE_FNF, fnfe ));
    } 
    catch ( NoSuchAlgorithmException nsae ) 
    {
      throw new UnexpectedWebsvcException(
        new SSLInitializationException(
          WebsvcExceptionMsgID.TRUSTORE_VERIFICATION_ERR, nsae )
        );
    } 
    catch ( CertificateException ce ) 
    {
      throw new UnexpectedWebsvcException(
        new SSLInitializationException( WebsvcExceptionMsgID.TRUSTORE_CERT_ERR, ce ));
    } 
    catch ( IOException ioe )
    {
      throw new UnexpectedWebsvcException(
        new SSLInitializationException( WebsvcExceptionMsgID.TRUSTORE_RDRERR, ioe ));
    }
    finally
    {
      if ( caKeystoreInputStream != null )
      {
        try { caKeystoreInputStream.close(); } catch ( IOException e ) {}
      }
    }
    return k;
  }

  //---------------------------------------------------------------------------------*
  // initializeSSL() - initialize cryptographically secure Random Number Generator
  //                   load CA certificate keystore
  //                   load trusted managers (from CA certificate keystore)
  //---------------------------------------------------------------------------------*
  private static void initializeSSL()
    throws UnexpectedWebsvcException
  {
    if ( s_sslContext == null )
    {
      // NOTE - we are checking twice here, so that the 
      // critical section lapses when unnecessary
      synchronized ( Webservice.class )
      {
        if ( s_sslContext == null ) // Initialization done?
        {
          // Setup strong Random number source

          try 
          {
            s_secureRandom = SecureRandom.getInstance( "SHA1PRNG", "SUN" );
          } 
          catch ( NoSuchAlgorithmException nsae )
          {
            // We could throw an exception here if we want to enforce
            // use of secureRandom. 
            // We'll take the default Random Number Generator instead
            s_secureRandom = new SecureRandom();
          } 
          catch ( NoSuchProviderException nspe ) 
          {
            // We could throw an exception here if we want to enforce
            // use of secureRandom. 
            // We'll take the default Random Number Generator instead
            s_secureRandom = new SecureRandom();
          }

          // Set up the new TrustManagers for peer verification
          s_caKeystore = getTrustedCAKeystore();

          // The keystore must load before the trust managers are built. A failure in either throws
          // before s_sslContext is assigned, so a later request retries.
          s_trustManagers = getTrustManagers( s_caKeystore );

          // Create our common SSL Context

          SSLContext sslContext = null;
          try
          {
            sslContext = SSLContext.getInstance( "TLS" );
          }
          catch ( NoSuchAlgorithmException nsae )
          {
            throw new UnexpectedWebsvcException(
              new SSLInitializationException( 
                WebsvcExceptionMsgID.SSLCONTEXT_ERR, nsae
              ));
          }

          try
          {
            // Peers are checked only against the certificates in the OCM keystore.
            sslContext.init( null, // No need for Keymanagers client keys 
                               s_trustManagers, 
                               s_secureRandom );
            s_sslContext = sslContext;
          }
          catch ( KeyManagementException kme )
          {
            // The context is cleared on failure so the next HTTPS request repeats the whole
            // initialization.
            s_sslContext = null;
            throw new UnexpectedWebsvcException( 
              new SSLInitializationException( 
                WebsvcExceptionMsgID.SSLCONTEXT_INIT, kme
              ));
          }

        } // End: Initialization of SSL Done Yet?
      } // End: Critical Section
    } 
  }
  //----------------------------------------------------------------------------------*
  // isHttpsConnection() - Is this an https connection
  //----------------------------------------------------------------------------------*
  private boolean isHttpsConnection( HTTPConnection a_httpc )
  {
    // Compared ignoring case, unlike the exact scheme checks in registerURLHandlers.
    return a_httpc.getProtocol().equalsIgnoreCase( HTTPS_PROTOCOL );
  }
  //----------------------------------------------------------------------------------*
  // registerURLHandlers() - Register URL Factory mechanism in support of HTTPS here
  //                         Any scheme other than http or https is rejected
  //----------------------------------------------------------------------------------*
  private URL registerURLHandlers(URI a_uri) 
    throws MalformedURLException, ProtocolNotSuppException
   {
     URL returnval = null;

   if ( a_uri.getScheme().equals( "http" ) )
   {
    // Each scheme gets its HTTPClient stream handler explicitly, so the URL does not depend on
    // handlers registered with the JVM.
    returnval = new URL( 
                   null, 
                   a_uri.toExternalForm(), 
                   new HTTPClient.http.Handler() );
   }
   else if ( a_uri.getScheme().equals("https") )
   {
    returnval = new URL( 
                   null, 
                   a_uri.toExternalForm(), 
                   new HTTPClient.https.Handler() );
   }
   else
   {
     throw new MalformedURLException(
       "Unknown Protocol: " + a_uri.getScheme() );
   }

    return returnval;
   }

   //---------------------------------------------------------------------------------*
   // setInstallRoot( String )
   //---------------------------------------------------------------------------------*
   public static void setInstallRoot( String a_rootInstallDir )
     throws FileNotFoundException, 
            PathNotADirectoryException, 
            OCMNotConfiguredException,
            InvalidOCMStateException, 
            UnexpectedOCMConfigException
   {
     // Only initialize the OCMConfig instance if it has not been created.
     if ( m_ocmConfig == null ) 
     {
       // Synchronize instantiation of the singleton OCMConfig
       synchronized ( Webservice.class )
       {
         // Only the first call creates the configuration; later calls with another directory are
         // ignored while m_ocmConfig is set.
         if ( m_ocmConfig == null )
           m_ocmConfig = OCMConfig.getInstance( a_rootInstallDir, null );
       }
     }
   }

   //---------------------------------------------------------------------------------*
   // setOCMConfig( OCMConfig )
   //---------------------------------------------------------------------------------*
   public static void setOCMConfig( OCMConfig a_ocmConfig )
   {
     // Synchronize instantiation of the singleton OCMConfig
     synchronized ( Webservice.class ) { m_ocmConfig = a_ocmConfig; }
   }

   //---------------------------------------------------------------------------------*
   // verifyConnection()
   //---------------------------------------------------------------------------------*
   private void verifyConnection(HTTPConnection a_httpConnection, String a_hostname)
     throws SSLPeerUnverifiedException
   {
     SSLSession s = a_httpConnection.getSSLSession();
     // On an HTTPS connection, a missing SSL session is itself a failure.
     if( s != null )
     {
       java.security.cert.Certificate [] peerCerts = s.getPeerCertificates();
       X509Certificate [] certArray = java.util.Arrays.copyOf( peerCerts, peerCerts.length, X509Certificate[].class );

       if ( certArray.length == 0 )
       {
         throw new SSLPeerUnverifiedException(
            WebsvcException.formatMsg(WebsvcExceptionMsgID.PEER_CERT_NOT_FOUND)
          );
       }

       // Only the first certificate in the chain, the peer's own, is compared with the host name.
       Principal certPrincipal = certArray[0].getSubjectDN();

       if ( certPrincipal == null )
       {
         throw new SSLPeerUnverifiedException( 
                       WebsvcException.formatMsg(WebsvcExceptionMsgID.CERT_SUBJ_UNKNOWN) );
       }

       // getName() gives the full subject DN, for example "CN=host, OU=Web, O=Org"; DNequalURLhost
       // extracts the CN from it.
       String CN = certPrincipal.getName();

       if ( CN == null )
       {
          throw new SSLPeerUnverifiedException( 
                      WebsvcException.formatMsg(WebsvcExceptionMsgID.CERT_NAME_UNKNOWN) );
       }

       if ( !DNequalURLhost( CN, a_hostname ) ) 
       {
         throw new SSLPeerUnverifiedException(
                        WebsvcException.formatMsg(WebsvcExceptionMsgID.CERT_MISMATCH) );
       }
     }
     else
     {
        // This is HTTPS so SSL needs to be established
        throw new SSLPeerUnverifiedException(
           WebsvcException.formatMsg(WebsvcExceptionMsgID.NOT_VERIFIED_NOSSL) );
     }
   }

}
