/*
 * Encrypts a proxy password with a freshly generated seed and checks that only that seed turns the
 * stored text back into the password.
 */
package oracle.sysman.ccr.util.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;

import org.junit.Test;

/** Stored passwords: encrypted with a seed, readable only with it. */
public class CcrOCMCryptTest {
    @Test
    public void decryptsWithItsSeedOnly() throws Exception {
        OCMCrypt crypt = new OCMCrypt();
        String seed = crypt.genOCMProxyKey();
        OCMEncryptedObject enc = crypt.encrypt("proxy-pass", seed);
        // The stored object records the AES mechanism, and its data must not hold the plain
        // password.
        assertEquals(OCMEncryptedObject.getAesAlg(), enc.getencryptMechanism());
        assertFalse(enc.getencryptData().contains("proxy-pass"));
        assertEquals("proxy-pass", crypt.decrypt(enc.getencryptData(), null, seed));
        try {
            // A second genOCMProxyKey call must give a different seed that cannot decrypt this
            // data.
            crypt.decrypt(enc.getencryptData(), null, crypt.genOCMProxyKey());
            fail("another seed must not decrypt");
        } catch (GeneralSecurityException expected) {
        }
        try {
            crypt.decrypt(enc.getencryptData(), null, null);
            fail("no seed");
        } catch (GeneralSecurityException expected) {
        }
    }
}
