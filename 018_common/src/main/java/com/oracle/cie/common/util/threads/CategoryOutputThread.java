/*
 * Drains an input stream on its own thread, passing each line to the class logger at debug level
 * until the end of the stream. The reader is then closed. Read and close failures are logged as
 * warnings instead of being thrown.
 */
package com.oracle.cie.common.util.threads;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This OutputThread class reads the stream line by line and writes each line
 * to the logger at debug level.
 */
public class CategoryOutputThread extends Thread {
    private InputStream _is;
    protected final Log s_logger = LogFactory.getLog(CategoryOutputThread.class);

    public CategoryOutputThread(InputStream is, String name) {
        super(name);
        _is = is;
    }

    public void run() {
        BufferedReader br = null;

        try {

            br = new BufferedReader(new InputStreamReader(_is));

            String input = null;

            // readLine strips the line terminator, so each debug entry holds one line without its
            // newline.
            while ((input = br.readLine()) != null) {
               if(s_logger != null)  s_logger.debug(input);
            }
        } catch (IOException ioe) {
            s_logger.warn(ioe, ioe);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException ioe) {
               s_logger.warn(ioe, ioe);
            }
        }

    }

}
