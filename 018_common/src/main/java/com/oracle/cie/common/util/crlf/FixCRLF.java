/*
 * Copies a text stream into a file line by line. BufferedReader.readLine accepts a line ended by
 * \n, \r or \r\n, and BufferedWriter.newLine ends each line with the platform's separator.
 */
package com.oracle.cie.common.util.crlf;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * Writes a text stream to a file with this platform's line endings.
 */
public class FixCRLF {

    /**
     * @param encoding the stream's encoding, or null for the platform default
     */
    public void processStream(InputStream in, File file, String encoding) throws IOException {
        InputStreamReader isr;
        try {
            isr = encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding);
        } catch (UnsupportedEncodingException e) {
            // An unknown encoding falls back to the default, and encoding is cleared so the writer
            // below uses that same default and text is not re-encoded differently.
            isr = new InputStreamReader(in);
            encoding = null;
        }
        BufferedReader br = new BufferedReader(isr);
        FileOutputStream fos = new FileOutputStream(file);
        BufferedWriter bw = new BufferedWriter(
            encoding == null ? new OutputStreamWriter(fos) : new OutputStreamWriter(fos, encoding));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                bw.write(line);
                // Every line, the last included, gets a separator, so the output ends with one
                // even when the input did not; empty input gives an empty file.
                bw.newLine();
            }
        } finally {
            // Closing the writer closes the file stream as well, while the input stream is left
            // open for the caller.
            bw.close();
        }
    }
}
