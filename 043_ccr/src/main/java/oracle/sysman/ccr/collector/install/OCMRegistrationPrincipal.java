/*
 * Abstract base for registration identities that holds the cipher text a subclass obtains in
 * validatePrincipal and later writes to configuration. filterConfigurationProperties clears the
 * registration keys from a ConfigWriter, so a new principal's addConfigurationProperties starts
 * without leftovers from another registration method.
 */
package oracle.sysman.ccr.collector.install;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.netmgr.NetworkException;

/**
 * OCMRegistrationPrincipal.
 */
public abstract class OCMRegistrationPrincipal extends ConfigurationResponseInfo
{
   static final long serialVersionUID = -6296377376773970996L;

   /**
    * Null until it is given to the constructor or set by setCipherText.
    */
   String  m_strCipherText       = null;

   public OCMRegistrationPrincipal (String strCipherText)
   {
      m_strCipherText = strCipherText;
   }

   /**
    * Removes the mode, cipher text, MetaLink id, email address, password, both seed keys, support
    * id and country code, whichever registration method wrote them.
    */
   static void filterConfigurationProperties(ConfigWriter configWriter, ConfigWriter configWriterSys, ConfigurationResponseInfo configTemplate)
   {
      configWriter.removeProperty("ccr.registration_mode");
      configWriter.removeProperty("ccr.registration_ct");
      configWriter.removeProperty("ccr.metalink_id");
      configWriter.removeProperty("ccr.metalink_email.address");
      configWriter.removeProperty("ccr.metalink_email.password");
      configWriter.removeProperty("ccr.metalink_email.seed");
      configWriter.removeProperty("ccr.metalink_email.seed.v2");
      configWriter.removeProperty("ccr.support_id");
      configWriter.removeProperty(UplinkSystemConfig.LIVELINK_COUNTRYCODE_PROP);
   }

   String getCipherText()
   {
      return m_strCipherText;
   }


   /**
    * Default for principals without a username; the email subclass returns its username instead.
    */
   protected String getMetaLinkPrincipal()
   {
      return null;
   }

   void setCipherText(String strText)
   {
      m_strCipherText = strText;
   }


   // validates the principal against the given endpoint
   protected abstract void  validatePrincipal(EndPoint ep, NetworkConfiguration netConfig) throws NetworkException;


}
