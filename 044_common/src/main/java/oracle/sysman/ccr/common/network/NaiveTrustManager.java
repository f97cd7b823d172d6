package oracle.sysman.ccr.common.network;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.TrustedKeystore;

/**
 * This is a so-called 'naive trust manager'.  In some cases, we are required to
 * perform SSL connections without having prior knowledge of the CA used to sign
 * the remote host's server certificate (the OCM repeater being the immediate
 * example).  There are different strategies for handling this case, notably:
 *    1) Always trust the remote server's certificate chain;
 *    2) Obtain the remote server's server certificate over an insecure channel
 *       and add it to the list of trusted certificates/CAs for the connection;
 *    3) Always trust remote hosts that are on a pre-defined list of IP addresses.
 *
 * None of them keeps an interceptor out, so this trust manager checks the chain
 * against the trusted CA keystore (TrustedKeystore: the file named by ocm.keystore,
 * else the JDK's cacerts) as every other connection does; a repeater's
 * certificate, or its CA, belongs there.
 */
public class NaiveTrustManager implements X509TrustManager
{
   /**
    *  This is our Logger for the component
    *
    */
   private static Logger s_log =
                       Logger.getInstance(NaiveTrustManager.class);

   // private members
   private static NaiveTrustManager s_instance = null;
   private static TrustManager[] s_tm = null;

   /**
    * Class constructor.  Ensures that the trust manager is not visible to users.
    */
   private NaiveTrustManager()
   {
      // No-op
   }

   // static initializer constructs the singleton instance
   static
   {
      s_instance =  new NaiveTrustManager();
      s_tm = new TrustManager[] {s_instance};
   }

   /**
    * Returns no accepted issuers.
    */
   public X509Certificate[] getAcceptedIssuers()
   {
      return null;
   }

   /**
    * Returns an array of trust managers associated with this trust manager
    * class.
    */
   public static TrustManager[] getNaiveTrustManagers()
   {
      return  s_tm;
   }

   /**
    * Trusts the client's certificate chain only when the trusted CA keystore does.
    */
   public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
   {
      getKeystoreTrustManager().checkClientTrusted(chain, authType);
   }

   /**
    * Trusts the server's certificate chain only when the trusted CA keystore does.
    */
   public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
   {
      getKeystoreTrustManager().checkServerTrusted(chain, authType);
   }

   /**
    * The SunX509 trust manager over the trusted CA keystore, as EndPoint builds it.
    */
   private static X509TrustManager getKeystoreTrustManager() throws CertificateException
   {
      try
      {
         TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
         tmf.init(TrustedKeystore.getInstance());
         return (X509TrustManager) tmf.getTrustManagers()[0];
      }
      catch (Exception e)
      {
         throw new CertificateException("Unable to load the trusted keystore", e);
      }
   }

}
