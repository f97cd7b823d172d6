/*
 * Provides the ccr.properties configuration as a lazily created singleton and resolves, once, the
 * address of the service endpoint. getOCMServiceEndPoint takes the endpoint from a system
 * property, then the configuration, then a built-in default; it pairs it with a repeater flag and
 * caches the resulting EndPointAddr. reload and reloadExcludingProps rebuild the singleton,
 * optionally leaving out given properties, and clear the cached endpoint so the next lookup uses
 * the new settings. The constants also name the property keys other classes use for registration,
 * proxy and platform settings.
 */
package oracle.sysman.ccr.collector.util;

import HTTPClient.ParseException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.EndPointAddr;
import oracle.sysman.ccr.util.UplinkPath;

public class UplinkSystemConfig extends OCMConfig {
   private static final String OVERRIDE_PROPERTY = "CCR_SYSTEM_CONFIG";
   /**
    * Replaced as a whole by reloadExcludingProps, so readers see either the old or the new
    * instance.
    */
   private static Config m_instance = null;
   static final String FILENAME = "ccr.properties";
   static final String SYSPROP_ENDPOINT_OVERRIDE = "ocm.endpoint";
   public static final String DEFAULT_OCM_SERVICE_ENDPOINT = "https://ccr.oracle.com";
   public static final boolean DEFAULT_OCM_SERVICE_ENDPOINT_IS_REPEATER = false;

   /**
    * Cache for getOCMServiceEndPoint; null means it must be resolved again, as after a reload.
    */
   private static EndPointAddr s_endPointAddr = null;

   private static final Logger s_logger = Logger.getInstance(UplinkSystemConfig.class);

   // properties
   public static final String LIVELINK_ENDPOINT_PROP = "ccr.endpoint";
   public static final String LIVELINK_ENDPOINT_ISREPEATER_PROP  = "ccr.endpoint.is_repeater";

   public static final String LIVELINK_CERTIFICATE_FILE_PROP = "certificate_file";
   public static final String REGISTRATION_METHOD = "ccr.registration_mode";
   public static final String REGISTRATION_METHOD_CSI = "csi";
   public static final String REGISTRATION_METHOD_EMAIL = "email";
   public static final String REGISTRATION_METHOD_ANON = "anon";
   public static final String LIVELINK_METALINK_EMAILID_PROP = "ccr.metalink_email.address";
   public static final String LIVELINK_METALINK_PWD_PROP = "ccr.metalink_email.password";
   public static final String LIVELINK_METALINK_PWDSEED_PROP = "ccr.metalink_email.seed";
   public static final String LIVELINK_METALINK_PWDSEED_PROP_V2 = "ccr.metalink_email.seed.v2";
   public static final String LIVELINK_SUPPORTID_PROP = "ccr.support_id";
   public static final String LIVELINK_METALINKID_PROP = "ccr.metalink_id";
    public static final String LIVELINK_COUNTRYCODE_PROP = "ccr.country_code";

   public static final String HOSTNAME_PROP = "oracle.sysman.ccr.hostname"; // this will be a system property

   public static final String PLATFORM_PROP = "os.name";
   public static final String LD_SHLIB_PROP = "SHLIB_VAR";

   public static final String PROXY_USER = "http.proxyUser";
   public static final String PROXY_PASSWORD = "http.proxyPassword";
   public static final String PROXY_HOST = "http.proxyHost";
   public static final String PROXY_PORT = "http.proxyPort";
   public static final String CCR_PROXY_PSWD_SEED ="ccr.proxypswd.seed";
   public static final String CCR_PROXY_PSWD_SEED_V2 ="ccr.proxypswd.seed.v2";
   public static final String REGISTRATION_CIPHERTEXT = "ccr.registration_ct";


   private UplinkSystemConfig() throws IOException  {
      this(new HashMap());
   }

   /**
    * Passes the excluded-properties map and the GC-mode flag unchanged to OCMConfig, which decides
    * what they do.
    */
   private UplinkSystemConfig(HashMap htExcludedProperties) throws IOException {
      // when not in GC mode, the last argument is true
      super(FILENAME, OVERRIDE_PROPERTY, htExcludedProperties, !UplinkPath.isGCMode());
   }

   public static Config getInstance() {
      // Double-checked creation under the class lock, as in the other config singletons; a load
      // failure is rethrown as IllegalStateException.
      if (m_instance == null) {
         synchronized (UplinkSystemConfig.class) {
            if (m_instance == null) {
               try {
                  m_instance = new UplinkSystemConfig();
               } catch (IOException ex) {
                  throw new IllegalStateException("Unable to load config properties (" + FILENAME + ") " + ex.getMessage());
               }
            }
         }
      }
      return m_instance;
   }

    
    
   /**
    * Get OCM Service endpoint information.
    * Search order:
    * 1) system property "ocm.endpoint"
    * 2) UplinkSystemConfig property "ccr.endpoint"
    * 3) hardcoded default
    * The repeater flag is read from "ccr.endpoint.is_repeater"; when the
    * hardcoded default is used, it is set to false.
    */

   public static EndPointAddr getOCMServiceEndPoint() throws ParseException {

   String strEndPoint = null; // endpoint string including attributes
   boolean bIsRepeater = UplinkSystemConfig.DEFAULT_OCM_SERVICE_ENDPOINT_IS_REPEATER;
   String ers = null;

   if (s_logger.isDebugEnabled()) {
      s_logger.debug("In UplinkSystemConfig.");
   }


   // Fast path: once the address is resolved, it is returned without locking or reading
   // configuration.
   if (s_endPointAddr == null)
   {
       if (s_logger.isDebugEnabled()) {
          s_logger.debug("s_endPointAddr is null");
       }

       synchronized (UplinkSystemConfig.class) {

       // Rechecked inside the lock so that only one thread builds the address.
       if (s_endPointAddr == null)
       {
          if (s_logger.isDebugEnabled()) {
             s_logger.debug("s_strEndPoint is null");
          }

          // 2) look in UplinkSystemConfig
          Config sysConfig = UplinkSystemConfig.getInstance();

          // The repeater flag is read before the endpoint, whatever the endpoint's source.
          // Boolean.valueOf gives true only for 'true' ignoring case, so 'yes' gives false.
          bIsRepeater = UplinkSystemConfig.DEFAULT_OCM_SERVICE_ENDPOINT_IS_REPEATER; // set by default
          ers = sysConfig.getProperty(UplinkSystemConfig.LIVELINK_ENDPOINT_ISREPEATER_PROP);
          if (ers != null)
              bIsRepeater = Boolean.valueOf(ers).booleanValue();

          // 1) system property SYSPROP_ENDPOINT_OVERRIDE
          strEndPoint = System.getProperty(UplinkSystemConfig.SYSPROP_ENDPOINT_OVERRIDE);

          if (strEndPoint == null)
          {
              if (s_logger.isDebugEnabled()) {
                 s_logger.debug(UplinkSystemConfig.SYSPROP_ENDPOINT_OVERRIDE+" SysProp not defined. Looking for UplinkSystemConfig.");
              }

              strEndPoint = sysConfig.getProperty(UplinkSystemConfig.LIVELINK_ENDPOINT_PROP);

              /* 3) hardcoded default */
              if (strEndPoint == null) {
                  // Falling back to the default also overrides the configured flag. With no
                  // endpoint anywhere and is_repeater set to true, the result is the default
                  // endpoint with repeater false.
                  strEndPoint = UplinkSystemConfig.DEFAULT_OCM_SERVICE_ENDPOINT;
                  bIsRepeater = UplinkSystemConfig.DEFAULT_OCM_SERVICE_ENDPOINT_IS_REPEATER;
                  if (s_logger.isDebugEnabled()) {
                      s_logger.debug("Endpoint not specified in the configuration; setting isRepeater to false");
                  }
              }
          }

          if (s_logger.isDebugEnabled()) {
              s_logger.debug("Using UplinkSystemConfig: " + strEndPoint);
          }

          if (s_logger.isDebugEnabled()) {
              // Logs the raw property string, not the resolved boolean; the string is null when
              // the flag was not configured.
              s_logger.debug("Using UplinkSystemConfig isRepeater: " + ers);
          }

          // If building the address throws, the cache stays null and the next call resolves again.
          s_endPointAddr = new EndPointAddr(strEndPoint, bIsRepeater);
       }


       } // synchronized
   }

   return s_endPointAddr;
}

   /**
    * Prints every loaded property as key=value.
    */
   public static void main(String[] args) {
      Config config = getInstance();
      Enumeration enumeration = config.getProperties().propertyNames();
      while (enumeration.hasMoreElements()) {
         String strKey = (String) enumeration.nextElement();
         System.out.println(strKey + "=" + config.getProperty(strKey));
      }
   }

   public static void reload() {
      // Reloads with no excluded properties.
      UplinkSystemConfig.reloadExcludingProps(new HashMap());
   }

   // reload config properties except those params in HashMap provided
   public static void reloadExcludingProps(HashMap htExcludedProperties) {
      // The new instance is built before either field changes, so an IOException leaves the
      // previous instance and cached endpoint untouched. On success, the next
      // getOCMServiceEndPoint resolves from the reloaded properties.
      synchronized (UplinkSystemConfig.class) {
         try
         {
            m_instance = new UplinkSystemConfig(htExcludedProperties);
            // reset the cached endpoint as well
            s_endPointAddr = null ;
         } catch (IOException ex) {
            throw new IllegalStateException("Unable to load config properties (" + FILENAME + ") " + ex.getMessage());
         }
      }
   }
}
