package com.oracle.cie.common.comdev;

/**
 * Base64 encoding in MIME form (lines of 76 characters).
 */
public class Base64
{
    public static String bytesToBase64(byte[] bytes)
    {
        // Named in full because this class's own name hides java.util.Base64.
        return java.util.Base64.getMimeEncoder().encodeToString(bytes);
    }
}
