package oracle.as.t2p.framework.util;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

/***
 * Reads back a password file written by ObfuscatePassword.
 *
 */
public class PasswordUtil {

    /**
     * Returns what the password file holds: the serialized keyed digest, as hex text. The digest is
     * one-way, so the password itself is not recovered. Returns null when the file can't be read;
     * the mode names the caller in the message.
     */
    public static String extractPasswordFromFile(String fileLoc, String mode) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileLoc))) {
            // The file must hold one serialized byte array. Anything else fails the cast and ends
            // in the catch, which returns null.
            byte[] digest = (byte[]) in.readObject();
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // Failures are printed to standard out, not thrown.
            System.out.println("ERROR (" + mode + "): Unable to read password file " + fileLoc + ": " + e);
            return null;
        }
    }
}
