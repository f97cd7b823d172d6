/*
 * Verifies a component JAR against one certificate: the certificate's public key is read first,
 * then each non-directory entry outside META-INF is read to its end, which makes JarFile check its
 * digest against the signature, and its signers must include that key. Read failures become
 * InvalidComponentException; mismatches become ComponentVerificationException.
 */
package oracle.sysman.ccr.ocmSDK.component;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks a component: a signed JAR every entry of which is signed by the
 * key of the given certificate file (X.509, PEM or DER).
 */
public class SignedComponent
{
  public static void verify(String file, File certificateFile)
    throws ComponentVerificationException, InvalidComponentException
  {
    PublicKey key;
    try (InputStream in = new FileInputStream(certificateFile))
    {
      key = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
    }
    catch (IOException | CertificateException e)
    {
      throw new InvalidComponentException("Cannot read the certificate " + certificateFile, e);
    }
    // Opening with verify true makes a tampered entry raise SecurityException while it is read.
    try (JarFile jar = new JarFile(file, true))
    {
      byte[] buf = new byte[8192];
      for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();)
      {
        JarEntry entry = en.nextElement();
        if (entry.isDirectory() || entry.getName().startsWith("META-INF/"))
          continue;
        try (InputStream in = jar.getInputStream(entry))
        {
          // An entry's certificates are only known once the entry is fully read, so the data is
          // drained before signedBy.
          while (in.read(buf) > 0)
            ;
        }
        if (!signedBy(entry, key))
          throw new ComponentVerificationException(entry.getName() + " is not signed by the given key");
      }
    }
    catch (SecurityException e)
    {
      throw new ComponentVerificationException("The signature of " + file + " does not match its content", e);
    }
    catch (IOException e)
    {
      throw new InvalidComponentException("Cannot read the component " + file, e);
    }
  }

  private static boolean signedBy(JarEntry entry, PublicKey key)
  {
    // Null for an unsigned entry, which then fails the check.
    java.security.cert.Certificate[] certs = entry.getCertificates();
    for (int i = 0; certs != null && i < certs.length; i++)
      if (certs[i].getPublicKey().equals(key))
        return true;
    return false;
  }
}
