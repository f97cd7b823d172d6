package oracle.sysman.ccr.util.crypt;

/**
 * An encrypted value and the mechanism it was encrypted with.
 */
public class OCMEncryptedObject
{
   private static final int AES_ALG = 2;

   private int m_mechanism;
   private String m_data;

   /**
    * Package-private, so only the crypt package creates these.
    */
   OCMEncryptedObject(int mechanism, String data)
   {
      m_mechanism = mechanism;
      m_data = data;
   }

   /** The id of the AES mechanism (values encrypted with it keep their seed as seed.v2). */
   public static int getAesAlg()
   {
      return AES_ALG;
   }

   /**
    * Returns AES_ALG for values made by OCMCrypt.encrypt.
    */
   public int getencryptMechanism()
   {
      return m_mechanism;
   }

   public String getencryptData()
   {
      return m_data;
   }
}
