/*
 * Computes file checksums by streaming the file through 8 KB buffers into a CRC32 or a
 * MessageDigest. The CRC32 comes back as an int, and MD5 and SHA-1 come back as hex text from the
 * shared digest method. compareFileChksum wraps the CRC32 in a yes/no test that turns a missing
 * file or a read error into false.
 */
package com.oracle.cie.common.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

/**
 * File checksums: CRC32 (as an int), MD5 and SHA-1 (as lower-case hex).
 */
public class Checksum {

    public enum ChecksumAlgorithm { CRC32, MD5, SHA1 }

    /**
     * @return the CRC32 of the file, as the int value the download descriptors carry
     */
    public static int getCRC32Checksum(File file) throws IOException {
        CRC32 crc = new CRC32();
        InputStream is = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) crc.update(buf, 0, n);
        } finally {
            is.close();
        }
        // getValue holds an unsigned 32-bit number in a long, and the cast keeps its low 32 bits.
        // For example, 0xFFFFFFFF becomes -1, so the expected checksum must use the same signed
        // form.
        return (int) crc.getValue();
    }

    /**
     * @return true if the file exists and its CRC32 equals the checksum
     */
    public static boolean compareFileChksum(int checksum, File file) {
        // Returns false before any stream is opened, so a directory or an absent file never
        // reaches FileInputStream.
        if (file == null || !file.isFile()) return false;
        try {
            return getCRC32Checksum(file) == checksum;
        } catch (IOException e) {
            return false;
        }
    }

    public static String getMD5Checksum(File file) throws IOException, NoSuchAlgorithmException {
        return digest("MD5", file);
    }

    public static String getSHAChecksum(File file) throws IOException, NoSuchAlgorithmException {
        return digest("SHA-1", file);
    }

    private static String digest(String algorithm, File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        InputStream is = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) md.update(buf, 0, n);
        } finally {
            is.close();
        }
        StringBuilder sb = new StringBuilder();
        // Masking with 0xff stops a negative byte from sign-extending, and %02x pads each byte to
        // two digits; 10 gives "0a". An MD5 result is therefore 32 characters long and a SHA-1
        // result 40.
        for (byte b : md.digest()) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
