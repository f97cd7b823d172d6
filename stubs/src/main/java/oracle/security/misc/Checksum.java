// Stand-in for the vendor's security toolkit checksum class: keyed digests over java.security.MessageDigest.
package oracle.security.misc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Checksum {

    public static byte[] MD5(byte[] data, byte[] key) {
        return digest("MD5", data, key);
    }

    public static byte[] SHA(byte[] data, byte[] key) {
        return digest("SHA-1", data, key);
    }

    private static byte[] digest(String algorithm, byte[] data, byte[] key) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(key);
            md.update(data);
            return md.digest(key);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
