package com.oracle.cie.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

/**
 * Stream, file and URL copying helpers.
 */
public class IOUtil {

    public static void bufferedCopy(InputStream is, OutputStream os) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) != -1) os.write(buf, 0, n);
        os.flush();
    }

    /**
     * Makes a backup of a file beside it, named file.bak (or file.bak1, ...).
     *
     * @param move true renames the file to the backup, false copies it
     * @return the backup file
     */
    public static File backupFile(File file, boolean move) throws IOException {
        File backup = new File(file.getPath() + ".bak");
        for (int i = 1; backup.exists(); i++) backup = new File(file.getPath() + ".bak" + i);
        if (move) {
            if (!file.renameTo(backup)) throw new IOException("Unable to rename " + file + " to " + backup);
        } else {
            FileCopy.copy(file, backup);
        }
        return backup;
    }

    public static byte[] toByteArray(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bufferedCopy(is, bos);
        return bos.toByteArray();
    }

    public static byte[] toByteArray(URL url) throws IOException {
        InputStream is = url.openStream();
        try {
            return toByteArray(is);
        } finally {
            is.close();
        }
    }

    public static String toString(URL url) throws IOException {
        return new String(toByteArray(url), StandardCharsets.UTF_8);
    }

    /**
     * Copies a URL into a file; user and password, when given, go as HTTP Basic authorization.
     * The body goes to file.part first and replaces the file only once it is whole, so a
     * failed download leaves the file as it was.
     */
    public static void copyURLToFile(URL url, File file, int connectTimeout, int readTimeout,
                                     String user, String password) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        File part = new File(file.getPath() + ".part");
        OutputStream os = new FileOutputStream(part);
        try {
            int rc = copyURLToOutputStream(url, os, connectTimeout, readTimeout, user, password);
            if (rc >= 400) throw new IOException("HTTP " + rc + " for " + url);
            os.close();
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            os.close();
            part.delete();
        }
    }

    /**
     * @return the HTTP response code, or 200 for a URL that is not HTTP; the body is copied
     *         only for a code below 400
     */
    public static int copyURLToOutputStream(URL url, OutputStream os, int connectTimeout, int readTimeout,
                                            String user, String password) throws IOException {
        URLConnection conn = url.openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        if (user != null && password != null) {
            String auth = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            conn.setRequestProperty("Authorization", "Basic " + auth);
        }
        int rc = 200;
        if (conn instanceof HttpURLConnection) {
            rc = ((HttpURLConnection) conn).getResponseCode();
            if (rc >= 400) return rc;
        }
        InputStream is = conn.getInputStream();
        try {
            bufferedCopy(is, os);
        } finally {
            is.close();
        }
        return rc;
    }
}
