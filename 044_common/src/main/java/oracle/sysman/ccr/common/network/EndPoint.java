package oracle.sysman.ccr.common.network;

import HTTPClient.AuthorizationPrompter;
import HTTPClient.CookieModule;
import HTTPClient.DefaultAuthHandler;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;
import HTTPClient.URI;
import HTTPClient.http.Handler;


import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.SecureRandom;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import java.security.cert.X509Certificate;

import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.SecureRandomUtil;
import oracle.sysman.ccr.util.TrustedKeystore;
import oracle.sysman.ccr.util.TrustedKeystoreException;
import oracle.sysman.ccr.util.Utils;

import org.apache.log4j.PropertyConfigurator;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * This class is the base class for other EndPoint classes.  It wraps
 * an HTTPClient.HTTPConnection to the service endpoint.
 */
public class EndPoint
{

   // messagebundle
   protected static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.common.network.NetMgr");

   // Upload address of the EM service.
   public static final String INTERNET_ADDRESS = "https://ccr.oracle.com/em/upload";

   // Default OCM service endpoint.
   public static final String DEFAULT_OCM_SERVICE_ENDPOINT = "https://ccr.oracle.com";

   // used to set/get the proxy properties
   public static final String PROXY_USER = "http.proxyUser";
   public static final String PROXY_PASSWORD = "http.proxyPassword";
   public static final String PROXY_HOST = "http.proxyHost";
   public static final String PROXY_PORT = "http.proxyPort";

   // proxy password seed property names
   public static final String CCR_PROXY_PSWD_SEED = "ccr.proxypswd.seed";
   public static final String CCR_PROXY_PSWD_SEED_V2 = "ccr.proxypswd.seed.v2";

   /**
    * URI default scheme
    */
   private static final String HTTP_PROTOCOL = "http";
   private static final String HTTPS_PROTOCOL = "https";

   // results from EndPoint.resolveAddr method
   public static final int RETCODE_RESOLVEADDR_SUCCESS = 0;
   public static final int RETCODE_RESOLVEADDR_NULL_HOST = 1;
   public static final int RETCODE_RESOLVEADDR_UNKNOWN_HOST = 2;
   public static final int RETCODE_RESOLVEADDR_NOT_ALLOWED = 3;

   // results from verifyProxy method
   public static final int RETCODE_VERIFYPROXY_VALID_SETTINGS = 0;
   public static final int RETCODE_VERIFYPROXY_NO_PROXY_SET = 1;
   public static final int RETCODE_VERIFYPROXY_UNKNOWN_PROXY = 2;
   public static final int RETCODE_VERIFYPROXY_LOOKUP_NOT_ALLOWED = 3;
   public static final int RETCODE_VERIFYPROXY_NO_CONN_THRU_PROXY = 4;

   // results from testEndPointServiceConnection method
   public static final int RETCODE_TESTSERVICE_SUCCESS = 0;
   public static final int RETCODE_TESTSERVICE_CONN_FAILED = 1;
   public static final int RETCODE_TESTSERVICE_GET_REQ_FAILED = 2;
   public static final int RETCODE_TESTSERVICE_SERVICE_DOWN = 3;

   // The URL of the service endpoint
   protected URL m_URL = null;

   protected EndPointAddr m_endPointAddr = null;

   //the connection used to access the host
   private HTTPConnection m_connection = null;

   public static final int HTTP_INTERNAL_ERROR = 500;
   public static final int HTTP_BAD_GATEWAY = 502;
   
   // trust manager and keystore, sslcontext
   private static volatile boolean s_bSSLInitialized = false;
   private static SecureRandom s_secureRandom = null;
   private static KeyStore s_caKeystore = null;
   private static SSLContext s_sslContext = null;
   private static TrustManager[] s_trustManagers = null;
   private static SSLContext s_repeaterSslContext = null;
   private static TrustManager[] s_repeaterTrustManagers = null;
   private static Logger s_logger = Logger.getInstance(EndPoint.class);

   private static AuthorizationPrompter s_authorizationPrompter = null;

   /**
    * Regular expression object used to extract the Common Name (CN) component
    * of the Distinguished Name (DN)
    */
   private static RE s_patternCN = null;

   /**
    * Regular expression object used to find a period (".") character
    */
   private static RE s_patternDot = null;

   /**
    * Regular expression object used to find an asterisk ("*") character
    */
   private static RE s_patternWildcard = null;

   // These are the connection timeout settings for CCR endpoints
   public static int DEFAULT_CONNECT_TIMEOUT = 0;
   public static int DEFAULT_READ_TIMEOUT = 0;

   // static initializers
   static
   {
      // ensure that cookies are always ignored
      CookieModule.setCookiePolicyHandler(null);

      try
      {
         s_patternCN = new RE("^CN=(.*?),\\s*(OU|O|L|S|C)=");
         s_patternDot = new RE("([.])");
         s_patternWildcard = new RE("([*])");
      }
      catch (RESyntaxException e)
      {
         // No-op
      }
   }

   /**
    * Default constructor.  Requires an address.
    * @param inURI input URI.
    */
   public EndPoint(URI inURI) throws SSLInitializationException, SSLPeerUnverifiedException, MalformedURLException,
                                     ProtocolNotSuppException, ParseException, UnknownHostException, IOException
   {
      this(new EndPointAddr(inURI), new Properties());
   }

   /**
    * Constructor that takes a properties object.
    * @param httpProperties proxy host and port.
    */
   public EndPoint(URI inURI, Properties httpProperties) throws SSLInitializationException,
                                                                SSLPeerUnverifiedException, MalformedURLException,
                                                                ParseException, ProtocolNotSuppException,
                                                                UnknownHostException, IOException
   {
      if (s_logger.isDebugEnabled())
      {
         s_logger.debug(new StringBuffer("Creating an endpoint for ").append(inURI).append(" with httpProperties: ")
                                                                     .append(httpProperties).toString());
      }

      initialize(new EndPointAddr(inURI), httpProperties);
   }

   /**
    * Default constructor.  Requires an address.  Depending on the address, a HTTPS
    * connection is created if the scheme is https.
    * @param inEndPointAddr input EndPointAddr object.
    */
   public EndPoint(EndPointAddr inEndPointAddr) throws SSLInitializationException, SSLPeerUnverifiedException,
                                                       MalformedURLException, ProtocolNotSuppException, ParseException,
                                                       UnknownHostException, IOException
   {
      this(inEndPointAddr, new Properties());
   }

   /**
    * Constructor that takes a properties object.
    * @param httpProperties proxy host and port.
    */
   public EndPoint(EndPointAddr inEndPointAddr, Properties httpProperties)
            throws SSLInitializationException, SSLPeerUnverifiedException, MalformedURLException, ParseException,
                   ProtocolNotSuppException, UnknownHostException, IOException
   {
      if (s_logger.isDebugEnabled())
      {
         s_logger.debug(new StringBuffer("Creating an endpoint for ").append(inEndPointAddr.getURI())
                                                                     .append(" with httpProperties: ")
                                                                     .append(httpProperties).toString());
      }

      initialize(inEndPointAddr, httpProperties);
   }

   /**
    * Determines correctness of the CN portion of the peer certificate
    * @param dbHost  The "distinguished name" of the peer certificate,
    *                which includes a CN
    * @param urlHost   The host from the URL for the connection
    * @return true if the CN of dbHost matches urlHost 
    */
   private boolean DNequalURLhost(String dbHost, String urlHost) throws SSLPeerUnverifiedException
   {
      if (s_logger.isDebugEnabled())
      {
         s_logger.debug(
                  new StringBuffer("Comparing DB host ").append(dbHost).append(" with ").append(urlHost).toString());
      }

      String cName = Utils.extractCName(dbHost);

      String hostCN = escapePeerChars(cName);
      if (hostCN == null)
      {
         return false;
      }

      // Create a case-insensitive regular expression object and attempt to match it
      RE patternCNHost;

      try
      {
         patternCNHost = new RE("^" + hostCN.toLowerCase() + "$");
      }
      catch (RESyntaxException e)
      {
         // Use the original host name so that it's used in the message
         throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.INVALID_CNAME_CHARS, false,
                                                                     new String[] { cName }));
      }

      // Both dbHostCN and urlHost are converted to lower case for case-insensitive comparisons
      return patternCNHost.match(urlHost.toLowerCase());
   }

   /**
    * Sets up the connection for to the service endpoint.
    */
   private void connect(URL url, boolean useNaive, Properties httpProperties)
            throws ProtocolNotSuppException, SSLPeerUnverifiedException, IOException
   {

      m_connection = new HTTPConnection(url);

      // Set the default proxy setting
      setProxyProperties(httpProperties);

      if (m_connection.getProtocol().equals(HTTPS_PROTOCOL))
      {
         // for repeaters the NaiveTrustManager checks the certificates against the trusted keystore:
         if (useNaive)
         {
            m_connection.setSSLSocketFactory(s_repeaterSslContext.getSocketFactory());

            if (s_logger.isDebugEnabled())
            {
               s_logger.debug("Using Naive TrustManager");
            }
         }
         else
         {
            m_connection.setSSLSocketFactory(s_sslContext.getSocketFactory());
         }

         if (s_logger.isDebugEnabled())
         {
            s_logger.debug("SSL Protocol Initialized - SSL SocketFactory initialized");
         }
      }

      // check if any subclass has to do anything before connecting.
      preConnect();

      // Actually connect to the server.
      m_connection.connect();

      // If the protocol is https, verify the certificate matches the host.
      if (m_connection.getProtocol().equals(HTTPS_PROTOCOL))
      {
         verifyConnection();
      }
   }

   /**
    * Closes the connection.
    */
   public void disconnect()
   {
      m_connection.stop();
   }

   /**
    * Escapes every period "." to a literal "\." and then turns the "*" wildcard
    * into "[^.]*" so that the name can be used as a regular expression.
    * @param dn    The common name from the peer certificate
    * @return dn with the special regular expression characters escaped
    */
   private String escapePeerChars(String dn)
   {
      String hostCN = null;

      if (dn != null)
      {
         // First escape every period "." in the Distinguished Name and then do the wildcards
         // The shared patterns keep their match state, so one thread uses them at a time.
         synchronized (s_patternDot)
         {
            hostCN = s_patternDot.subst(dn, "\\.");
            hostCN = s_patternWildcard.subst(hostCN, "[^.]*");
         }
      }

      return hostCN;
   }

   /**
    * Performs a GET request on this connection.
    * @param query the path and query string
    * @return the response
    */
   public HTTPResponse get(String query) throws ModuleException, IOException
   {
      return (getConnection().Get(query));
   }

   public static AuthorizationPrompter getAuthorizationHandler()
   {
      return s_authorizationPrompter;
   }

   /**
    * Returns the connection.
    */ 
   public HTTPConnection getConnection()
   {
      return (m_connection);
   }

   /**
    * Returns the connection URL.
    */
   public URL getConnectionURL()
   {
      return (m_URL);
   }

   /**
    * Returns whether the endpoint address is a repeater.
    */
   public boolean getIsRepeater()
   {
      return m_endPointAddr.getIsRepeater();
   }

   /**
    * Initialize the trust managers from the given trusted keystore
    */
   private static TrustManager[] getTrustManagers(KeyStore trustedKeyStore) throws SSLInitializationException
   {
      // create the TrustManagerFactory and TrustManager
      TrustManagerFactory tmf = null;

      // get the TrustManagerFactory for the "SunX509"
      try
      {
         tmf = TrustManagerFactory.getInstance("SunX509");
         tmf.init(trustedKeyStore);
      }
      catch (NoSuchAlgorithmException e)
      {
         throw new SSLInitializationException(s_msgBundle.getMessage(NetMgrMsgID.SSL_TRUSTFACTORY_INIT, false), e);
      }
      catch (KeyStoreException e)
      {
         throw new SSLInitializationException(s_msgBundle.getMessage(NetMgrMsgID.SSL_TRUSTMGR_INIT, false), e);
      }

      // return the TrustManager[]
      return tmf.getTrustManagers();
   }

   /**
    * Returns the trusted CA keystore
    */
   private static KeyStore getTrustedCAKeystore() throws SSLInitializationException
   {
      // get the trusted keystore
      try
      {
         return TrustedKeystore.getInstance();
      }
      catch (TrustedKeystoreException tke)
      {
         throw new SSLInitializationException(s_msgBundle.getMessage(NetMgrMsgID.SSL_TRUSTEDKEYSTORE_ERR, false), tke);
      }
   }

   /**
    * Builds a URL parameter string from the name/value pairs, skipping
    * pairs with a null value.
    */
   public static String getURLParamString(NVPair[] args)
   {
      StringBuffer tmpBuf = new StringBuffer();

      for (int i = 0; i < args.length; i++)
      {
         if (args[i].getValue() == null)
         {
            continue;
         }

         if (tmpBuf.length() > 0)
         {
            tmpBuf.append("&");
         }

         tmpBuf.append(args[i].getName());
         tmpBuf.append("=");
         tmpBuf.append(args[i].getValue());
      }

      return tmpBuf.toString();
   }

   /**
    * Common initialization used by our constructors
    */
   private void initialize(EndPointAddr epa, Properties httpProperties)
            throws SSLInitializationException, MalformedURLException, ProtocolNotSuppException,
                   SSLPeerUnverifiedException, UnknownHostException, IOException
   {
      m_endPointAddr = epa;

      // Register the protocol handlers.
      m_URL = registerURLHandlers(m_endPointAddr.getURI());

      // If the url protocol is https, we need to initialize ssl.
      if (m_URL.getProtocol().equals(HTTPS_PROTOCOL))
      {
         sslInit();
      }

      // Finally, once the init is done, connect to the server.
      connect(m_URL, m_endPointAddr.getIsRepeater(), httpProperties);
   }

   /**
    * Checks whether the scheme is http or https.
    */
   public static boolean isValidScheme(String inputScheme)
   {
      return (inputScheme.equals(HTTP_PROTOCOL) || inputScheme.equals(HTTPS_PROTOCOL));
   }

   /**
    * Main routine for testing EndPoint.
    */
   public static void main(String[] args)
   {

      // Make sure the logger writes debug output to the console:
      Properties props = new java.util.Properties();
      props.put("log4j.appender.Console", "org.apache.log4j.ConsoleAppender");
      props.put("log4j.appender.Console.layout", "org.apache.log4j.PatternLayout");
      props.put("log4j.appender.Console.layout.ConversionPattern", "%d [%t] %-5p - %m%n");

      props.put("log4j.rootCategory", "DEBUG, Console");
      PropertyConfigurator.configure(props);

      // Enable all HTTPClient logging:
      System.setProperty("HTTPClient.log.mask", Integer.toString(-1));
      System.setProperty("ocm.keystore_resource", new String("true"));

      // System properties for proxy access:
      Properties httpProperties = new Properties();

      String proxyHost = System.getProperty(PROXY_HOST);
      if (proxyHost != null)
      {
         httpProperties.put(PROXY_HOST, proxyHost);

         String proxyPort = System.getProperty(PROXY_PORT);
         if (proxyPort != null)
         {
            httpProperties.put(PROXY_PORT, proxyPort);
         }

         // Add the EndPointAuthHandler to manage proxy authentication:
         String proxyUser = System.getProperty(PROXY_USER);
         String proxyPassword = System.getProperty(PROXY_PASSWORD);

         EndPointAuthHandler epah = new EndPointAuthHandler(proxyUser, proxyPassword);

         // The epah is the default AuthHandler.
         EndPoint.setAuthorizationHandler(epah);
      }

      // Try to obtain the EndPoint (the system property ocm.endpoint overrides the service address):
      try
      {
         new EndPoint(new URI(System.getProperty("ocm.endpoint", DEFAULT_OCM_SERVICE_ENDPOINT)), httpProperties);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Placeholder interface method.
    * Doesn't do anything in default implementation;
    * subclasses may do something here before connecting.
    */
   public void preConnect()
   {
      // No-op in base class
   }

   /**
    * Creates the URL with the HTTPClient handler for its scheme.
    * @param endPointURI URI to parse out the HTTP(S) spec
    * @return URL created from the URI
    */
   private URL registerURLHandlers(URI endPointURI) throws MalformedURLException, ProtocolNotSuppException
   {
      URL urlObj = null;
      String sUrl = endPointURI.getScheme();

      // register the 'http' and 'https' handler:
      if (sUrl.equals(HTTP_PROTOCOL))
      {
         urlObj = new URL(null, endPointURI.toExternalForm(), new Handler());
      }
      else if (sUrl.equals(HTTPS_PROTOCOL))
      {
         urlObj = new URL(null, endPointURI.toExternalForm(), new HTTPClient.https.Handler());
      }
      else
      {
         throw new MalformedURLException(s_msgBundle.getMessage(NetMgrMsgID.PROTOCOL_TYPE_UNK, false,
                                                                new String[] { endPointURI.toExternalForm() }));
      }

      return urlObj;
   }

   /**
    * Unsets any proxy host/port settings for this connection.
    */
   public void resetProxyProperties()
   {
      if (s_logger.isDebugEnabled())
      {
         s_logger.debug(new StringBuffer("Connection proxy is: {").append(m_connection.getProxyHost()).append(",")
                                                                  .append(m_connection.getProxyPort())
                                                                  .append("} and being reset to {null,0}.")
                                                                  .toString());
      }

      m_connection.setCurrentProxy(null, 0);
   }

   /**
    * Resolves the given hostname to an ip address.  Given there
    * is a failure (the method throws some exception), it returns the exception type
    *
    * @param hostname to resolve
    * @return an integer corresponding to one of the RETCODE_RESOLVEADDR
    * final values
    */
   public static int resolveAddr(String hostname)
   {

      int returnCode = RETCODE_RESOLVEADDR_SUCCESS;

      if (hostname == null)
      {
         returnCode = RETCODE_RESOLVEADDR_NULL_HOST;
      }
      else
      {
         try
         {
            InetAddress.getAllByName(hostname);
         }
         catch (UnknownHostException uhe)
         {
            returnCode = RETCODE_RESOLVEADDR_UNKNOWN_HOST;
         }
         catch (SecurityException se)
         {
            returnCode = RETCODE_RESOLVEADDR_NOT_ALLOWED;
         }
      }

      return returnCode;
   }

   /**
    * Set the class-wide AuthorizationPrompter
    * @param authorizationPrompter AuthorizationPrompter to set.
    * @return the previous AuthorizationPrompter
    */
   public static AuthorizationPrompter setAuthorizationHandler(AuthorizationPrompter authorizationPrompter)
   {
      if (s_logger.isDebugEnabled())
      {
         s_logger.debug(
                  new StringBuffer("AuthorizationPrompter being set to: ").append(authorizationPrompter).toString());
      }

      AuthorizationPrompter oldHandler = s_authorizationPrompter;

      s_authorizationPrompter = authorizationPrompter;
      DefaultAuthHandler.setAuthorizationPrompter(s_authorizationPrompter);
      return oldHandler;
   }

   /**
    * Set the default timeout used when opening new connections.
    */
   public static void setDefaultConnectionTimeout(int connectTimeout)
   {
      HTTPConnection.setDefaultConnectionTimeout(connectTimeout);
   }

   /**
    * Set the proxy host/port for this connection.
    * @param proxyHost the host to set to.
    * @param proxyPort the port to set to, or null if default should be used
    */
   private void setProxyProperties(String proxyHost, String proxyPort)
   {
      // Set the default proxy setting
      int port = m_connection.getProxyPort();

      if (proxyPort != null)
      {
         port = Integer.parseInt(proxyPort);
      }

      if (proxyHost != null)
      {
         if (s_logger.isDebugEnabled())
         {
            s_logger.debug(new StringBuffer("Connection proxy is: {").append(m_connection.getProxyHost()).append(",")
                                                                     .append(m_connection.getProxyPort())
                                                                     .append("} and being set to {").append(proxyHost)
                                                                     .append(",").append(proxyPort).append("}.")
                                                                     .toString());
         }

         m_connection.setCurrentProxy(proxyHost, port);
      }

      // Clear any proxy host/port settings.
      else if (m_connection != null && m_connection.getProxyHost() == null)
      {
         resetProxyProperties();
      }
   }

   /**
    * Pulls the host/port out of the http properties and sets these proxy related
    * values.
    */
   private void setProxyProperties(Properties httpProperties)
   {
      String proxyHost = httpProperties.getProperty(PROXY_HOST);
      String proxyPort = httpProperties.getProperty(PROXY_PORT);

      setProxyProperties(proxyHost, proxyPort);
   }

   /**
    * Initializes SSL once: loads the trusted CA keystore, builds the SunX509
    * trust managers and initializes the SSL contexts for normal and repeater
    * connections.
    */
   static final void sslInit() throws SSLInitializationException
   {
      if (!s_bSSLInitialized)
      {
         synchronized (EndPoint.class)
         {
            if (!s_bSSLInitialized)
            {
               // get a secure random instance
               s_secureRandom = SecureRandomUtil.getSecureRandomInstance();

               // get the trusted CA keystore
               s_caKeystore = getTrustedCAKeystore();

               // get the trust managers
               s_trustManagers = getTrustManagers(s_caKeystore);

               // get SSL context for 'normal' connections
               try
               {
                  s_sslContext = SSLContext.getInstance("TLS");

                  s_repeaterSslContext = SSLContext.getInstance("TLS");
               }
               catch (NoSuchAlgorithmException e)
               {
                  throw new SSLInitializationException("Unable to construct SSLContext", e);
               }

               // initialize the contexts
               try
               {
                  s_sslContext.init(null, s_trustManagers, s_secureRandom);

                  // initialize the repeater's SSL context
                  s_repeaterTrustManagers = NaiveTrustManager.getNaiveTrustManagers();
                  s_repeaterSslContext.init(null, s_repeaterTrustManagers, s_secureRandom);
               }
               catch (KeyManagementException e)
               {
                  throw new SSLInitializationException("Unable to initialize SSLContext", e);
               }

               s_bSSLInitialized = true;
            }
         }
      }
   }

  /**
   * Initializes a new instance of the EndPoint class and then does a get request
   * @param uri to test
   * @return RETCODE_TESTSERVICE_SUCCESS if the connection was successful
   */
   public static int testEndPointServiceConnection(String uri, String proxyHost, int proxyPort)
   {
      int errorCode = RETCODE_TESTSERVICE_SUCCESS;

      EndPoint epObj = null;
      HTTPConnection conn = null;

      // First test the ability of creating a new connection
      try
      {
         epObj = new EndPoint(new URI(uri));
         conn = epObj.getConnection();
      }
      catch(Exception e)
      {
         return RETCODE_TESTSERVICE_CONN_FAILED;
      }

      // Set proxy
      conn.setCurrentProxy(proxyHost, proxyPort);

      // Now try to connect
      try
      {
         conn.connect();
      }
      catch(Exception e)
      {
         return RETCODE_TESTSERVICE_CONN_FAILED;
      }

      // Make a get request
      int statusCode;
      try
      {
         HTTPResponse resp = conn.Get("/em/upload");
         statusCode = resp.getStatusCode();
      }
      catch(Exception e)
      {
         return RETCODE_TESTSERVICE_GET_REQ_FAILED;
      }

      // Check to see if the http response is a good one
      if(statusCode >= 300)
      {
         errorCode = RETCODE_TESTSERVICE_SERVICE_DOWN;
      }

      return errorCode;
   }

   /**
    * Validate the SSL certificate received from the host.
    */
   private void verifyConnection() throws SSLPeerUnverifiedException
   {
      // perform our verification
      SSLSession s = m_connection.getSSLSession();
      if (s == null)
      {
         throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.NOSSL_SESSION, false));
      }

      // get the certificates
      java.security.cert.Certificate peerCerts[] = s.getPeerCertificates();
      X509Certificate certChain[] = java.util.Arrays.copyOf(peerCerts, peerCerts.length, X509Certificate[].class);
      if (s_logger.isDebugEnabled())
      {
         s_logger.debug(new StringBuffer("Peer Certificate Chain(").append(certChain.length).append("):").toString());
         for (int i = 0; i < certChain.length; i++)
         {
            s_logger.debug(new StringBuffer("    ").append(certChain[i]).toString());
         }
      }

      // verify certificate chain
      if (certChain.length == 0)
      {
         throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_PEER_MISSING, false));
      }

      // get the principal
      Principal principal = certChain[0].getSubjectDN();

      // verify the subject name
      if (principal == null)
      {
         if (s_logger.isDebugEnabled())
         {
            s_logger.debug("No principal Cert name");
         }
         throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_CNAME_ERR, false));
      }

      String name = principal.getName();
      if (name == null)
      {
         if (s_logger.isDebugEnabled())
         {
            s_logger.debug("Certificate DN is null.");
         }
         throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_PRINCIPAL_ERR, false));
      }

      // Make sure the server certificate matches allowed criterion:
      if (!DNequalURLhost(name, m_URL.getHost()))
      {
         // throw security exception here:
         throw new SSLPeerUnverifiedException(s_msgBundle.getMessage(NetMgrMsgID.CERT_MISMATCH, false));
      }
   }

  /**
   * Verifies that the proxy settings are valid.
   *
   * @param uri to test
   * @return RETCODE_VERIFYPROXY_VALID_SETTINGS if the connection was successful
   */
   public static int verifyProxy(String uri, String proxyHost, int proxyPort)
   {
      int errorCode = RETCODE_VERIFYPROXY_VALID_SETTINGS;

      EndPoint epObj = null;
      HTTPConnection conn = null;

      // First create the endpoint connection
      try
      {
         epObj = new EndPoint(new URI(uri));
         conn = epObj.getConnection();
      }
      catch(Exception e)
      {
         return RETCODE_VERIFYPROXY_NO_CONN_THRU_PROXY;
      }

      // Set the proxy host and port
      conn.setCurrentProxy(proxyHost, proxyPort);

      //Check to see if the proxy is valid or not
      if(errorCode == RETCODE_VERIFYPROXY_VALID_SETTINGS)
      {
         // If it is not set, then throw a NO_PROXY_SET error
         final String proxy = conn.getProxyHost();
         if (proxy == null)
         {
            errorCode = RETCODE_VERIFYPROXY_NO_PROXY_SET;
         }

         // Check if the ip address of the proxy is valid or not
         else
         {
            final int resolveAddrResult = EndPoint.resolveAddr(proxy);
            if (resolveAddrResult == EndPoint.RETCODE_RESOLVEADDR_SUCCESS)
            {
               // noop - continue
            }
            else if (resolveAddrResult == EndPoint.RETCODE_RESOLVEADDR_UNKNOWN_HOST)
            {
               errorCode = RETCODE_VERIFYPROXY_UNKNOWN_PROXY;
            }
            else if (resolveAddrResult == EndPoint.RETCODE_RESOLVEADDR_NOT_ALLOWED)
            {
               errorCode = RETCODE_VERIFYPROXY_LOOKUP_NOT_ALLOWED;
            }
         }
      }

      // Test the ability of creating a new connection through the proxy
      if(errorCode == RETCODE_VERIFYPROXY_VALID_SETTINGS)
      {
         try
         {
            conn.connect();
         }
         catch(Exception e)
         {
            errorCode = RETCODE_VERIFYPROXY_NO_CONN_THRU_PROXY;
         }
      }
      return errorCode;
   }
}
