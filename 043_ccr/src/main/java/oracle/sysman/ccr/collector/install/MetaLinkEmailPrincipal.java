/*
 * Represents a registration identity made of an email-style username and a password.
 * validatePrincipal exchanges these with the service for a cipher text, which the base class
 * keeps. addConfigurationProperties then records the registration mode, that cipher text and the
 * username through a ConfigWriter. Custom serialization keeps the password out of the default
 * stream: writeObject encrypts it into m_strPasswordObf with a freshly generated seed, and
 * readObject decrypts it back into the transient byte array.
 */
package oracle.sysman.ccr.collector.install;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.GeneralSecurityException;
import java.util.Vector;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.ConfigWriter;
import oracle.sysman.ccr.common.network.EndPoint;
import oracle.sysman.ccr.netmgr.NetworkException;
import oracle.sysman.ccr.netmgr.OCMEndPoint;
import oracle.sysman.ccr.util.crypt.OCMCrypt;
import oracle.sysman.ccr.util.crypt.OCMEncryptedObject;

public class MetaLinkEmailPrincipal extends OCMRegistrationPrincipal
{
   static final long serialVersionUID = 6216134147945871037L;

   private String m_strUsername;
   /**
    * Transient, so default serialization does not write it; writeObject and readObject carry it in
    * encrypted form through the three string fields below.
    */
   private transient byte[] m_arrayPassword;
   /**
    * writeObject fills only one of the two seed fields, chosen by the encryption mechanism;
    * readObject passes both to decrypt.
    */
   private String m_strPasswordSeed;
   private String m_strPasswordSeed_v2;
   private String m_strPasswordObf;

   /**
    * Starts with a null cipher text; validatePrincipal fills it after authentication.
    */
   MetaLinkEmailPrincipal(String strMetaLinkUsername, byte[] arrayPasswd)
   {
      super(null);
      m_strUsername=strMetaLinkUsername;
      m_arrayPassword=arrayPasswd;
   }

   /**
    * Used when a cipher text from an earlier registration is already known.
    */
   public MetaLinkEmailPrincipal(String strMetaLinkUsername, byte[] arrayPasswd, String strCiphertext)
   {
      super(strCiphertext);
      m_strUsername=strMetaLinkUsername;
      m_arrayPassword=arrayPasswd;
   }

   void addConfigurationProperties(ConfigWriter configWriter, ConfigWriter configWriterSys)
   {
      configWriter.setProperty("ccr.registration_mode", UplinkSystemConfig.REGISTRATION_METHOD_EMAIL);
      configWriter.setProperty("ccr.registration_ct", getCipherText());
      configWriter.setProperty("ccr.metalink_email.address", m_strUsername);
   }

   protected String getMetaLinkPrincipal()
   {
      return getMetaLinkUsername();
   }

   byte[] getMetaLinkPwd()
   {
      return m_arrayPassword;
   }

   String getMetaLinkUsername()
   {
      return m_strUsername;
   }

   private void readObject(java.io.ObjectInputStream in)
         throws java.io.IOException, ClassNotFoundException
   {
      OCMCrypt ocmCrypt = new OCMCrypt();

      in.defaultReadObject();
      try
      {
         if(null != m_strPasswordObf)
            m_arrayPassword = ocmCrypt.decrypt(m_strPasswordObf, m_strPasswordSeed, m_strPasswordSeed_v2).getBytes();
      }
      catch(GeneralSecurityException gse)
      {
         // Wrapped so the failure surfaces through the IOException that readObject is allowed to
         // throw.
         throw new IOException("Error while decrypting password:" + gse);
      }
   }


   public static boolean validAddress(String strAddress)
   {
      String strEmailAddress = strAddress.trim();
      int     iLocation = strEmailAddress.indexOf("@");
      int    i2Location = strEmailAddress.lastIndexOf(".");

      if (iLocation < 0)
      {
         // not found @ in email id
         return(false);
      }

      if ( (i2Location > iLocation) && (i2Location < (strEmailAddress.length() -1)) )
         return(true);

      return(false);
   }

   /*
    * Registers OCM with MLUserName and password.
    */
   protected  void validatePrincipal(EndPoint ep, NetworkConfiguration netConfig) throws NetworkException
   {
      OCMEndPoint p = new OCMEndPoint(ep);

      // Whatever authenticateUser returns replaces the stored cipher text, which
      // addConfigurationProperties later writes out.
      setCipherText(p.authenticateUser(m_strUsername, m_arrayPassword));
   }

   Vector verboseDisplay()
   {
      Vector v = new Vector();
      // Produces two lines: the registration type with the MLID label filled in, then the
      // username.
      v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REG_TYPE,
                                   false,
                                   new String[]{s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REG_TYPE_MLID,
                                                                       false)
                                               }));
      v.add(s_msgBundle.getMessage(ConfigResponseMsgID.VERBOSE_REG_MLID_VALUES,
                                   false,
                                   new String[]{getMetaLinkUsername()}));
      return v;
   }

   private void writeObject(java.io.ObjectOutputStream out)
         throws java.io.IOException
   {
      OCMCrypt ocmCrypt = new OCMCrypt();
      // A new seed per serialization means the stored ciphertext differs between writes of the
      // same password.
      String    strSeed = ocmCrypt.genOCMProxyKey();
      // The password must be non-null here. It becomes a String with the platform default charset,
      // and readObject reverses this with getBytes, so both sides need the same default charset
      // for the bytes to match.
      OCMEncryptedObject encObject = ocmCrypt.encrypt(new String(m_arrayPassword), strSeed);

      // the seed field depends on the encryption mechanism used
      if(encObject.getencryptMechanism() == OCMEncryptedObject.getAesAlg())
         m_strPasswordSeed_v2 = strSeed;
      else
         m_strPasswordSeed = strSeed;

      // The fields are set before defaultWriteObject so that the encrypted value and seed go into
      // the stream.
      m_strPasswordObf = encObject.getencryptData();
      out.defaultWriteObject();
   }
}
