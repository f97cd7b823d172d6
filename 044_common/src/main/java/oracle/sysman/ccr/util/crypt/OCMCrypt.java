/*
 * Encrypts a string with AES-GCM under a key stretched by PBKDF2 from a caller's seed, and
 * decrypts it again. encrypt draws a fresh salt and IV from the shared SecureRandom, derives the
 * key through key(), and packs salt, IV and cipher text into one base64 string. decrypt splits
 * that same layout apart, so both depend on SALT_LEN and IV_LEN.
 */
package oracle.sysman.ccr.util.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.sysman.ccr.common.network.JCEInitializationException;
import oracle.sysman.ccr.util.SecureRandomUtil;

/**
 * Encrypts passwords stored in the configuration: AES-GCM with a key
 * derived (PBKDF2) from a random seed kept beside the value. The result is
 * base64 of salt, IV and cipher text.
 */
public class OCMCrypt
{
   /**
    * These two lengths fix the byte layout salt, IV, cipher text; changing either makes values
    * already stored undecryptable.
    */
   private static final int SALT_LEN = 16;
   private static final int IV_LEN = 12;

   /** A new random seed. */
   public String genOCMProxyKey()
   {
      // 24 random bytes encode to a 32-character base64 seed (24 / 3 * 4, no padding).
      byte[] seed = new byte[24];
      SecureRandomUtil.getSecureRandomInstance().nextBytes(seed);
      return Base64.getEncoder().encodeToString(seed);
   }

   public OCMEncryptedObject encrypt(String plain, String seed)
   {
      try
      {
         SecureRandom random = SecureRandomUtil.getSecureRandomInstance();
         byte[] salt = new byte[SALT_LEN];
         byte[] iv = new byte[IV_LEN];
         random.nextBytes(salt);
         random.nextBytes(iv);
         Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
         c.init(Cipher.ENCRYPT_MODE, key(seed, salt), new GCMParameterSpec(128, iv));
         // doFinal appends the 128-bit GCM tag, so ct is the plain text's UTF-8 length plus 16
         // bytes.
         byte[] ct = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
         // Example: a 5-byte password gives ct of 21 bytes and out of 16 + 12 + 21 = 49 bytes.
         byte[] out = new byte[SALT_LEN + IV_LEN + ct.length];
         System.arraycopy(salt, 0, out, 0, SALT_LEN);
         System.arraycopy(iv, 0, out, SALT_LEN, IV_LEN);
         System.arraycopy(ct, 0, out, SALT_LEN + IV_LEN, ct.length);
         return new OCMEncryptedObject(OCMEncryptedObject.getAesAlg(), Base64.getEncoder().encodeToString(out));
      }
      catch (GeneralSecurityException e)
      {
         throw new JCEInitializationException("AES is not available: " + e.getMessage(), e);
      }
   }

   /**
    * Decrypts a value; its seed is seedV2 when given, else seed. A wrong
    * seed or a changed value raises GeneralSecurityException.
    */
   public String decrypt(String cipherText, String seed, String seedV2) throws GeneralSecurityException
   {
      String key = (seedV2 != null) ? seedV2 : seed;
      if (key == null || cipherText == null)
         throw new GeneralSecurityException("no seed for the encrypted value");
      byte[] in;
      try
      {
         in = Base64.getDecoder().decode(cipherText);
      }
      catch (IllegalArgumentException e)
      {
         throw new GeneralSecurityException("the encrypted value is not base64");
      }
      // Anything of 28 bytes or fewer has no room for cipher text after the salt and IV.
      if (in.length <= SALT_LEN + IV_LEN)
         throw new GeneralSecurityException("the encrypted value is too short");
      byte[] salt = new byte[SALT_LEN];
      System.arraycopy(in, 0, salt, 0, SALT_LEN);
      Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
      // The IV is read in place from bytes 16 to 27; tag checking in doFinal rejects a wrong seed
      // or altered bytes.
      c.init(Cipher.DECRYPT_MODE, key(key, salt), new GCMParameterSpec(128, in, SALT_LEN, IV_LEN));
      return new String(c.doFinal(in, SALT_LEN + IV_LEN, in.length - SALT_LEN - IV_LEN), StandardCharsets.UTF_8);
   }

   private static SecretKeySpec key(String seed, byte[] salt) throws GeneralSecurityException
   {
      SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
      // 10,000 rounds of PBKDF2-HMAC-SHA256 give a 128-bit key, so the same seed and salt always
      // yield the same AES key.
      byte[] k = f.generateSecret(new PBEKeySpec(seed.toCharArray(), salt, 10000, 128)).getEncoded();
      return new SecretKeySpec(k, "AES");
   }
}
