/*
 * Copies an input stream line by line on its own thread to a given output stream, or to standard
 * output when none was passed. Each line is written with the platform line separator and flushed
 * at once, and the streams are not closed. Read or write errors are logged at error level and end
 * the copy.
 */
package com.oracle.cie.common.util.threads;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * This OutputThread class copies any output line by line to the given output
 * stream, or to the console when none is given.
 */
public class OutputThread extends Thread {
    protected final static Log s_logger = LogFactory.getLog(OutputThread.class);
    private InputStream _is;
    private OutputStream _out;

    public OutputThread(InputStream is, String name, OutputStream out) {
        super(name);
        _is = is;
        _out = out;
    }

    public OutputThread(InputStream is, String name) {
        super(name);
        _is = is;
    }

    public void run() {


        try {

            BufferedReader br = new BufferedReader(new InputStreamReader(_is));

            BufferedWriter bw = null;

            if (_out != null) {
                bw = new BufferedWriter(new OutputStreamWriter(_out));
            } else {
                // With the two-argument constructor _out stays null, so lines go to standard
                // output. This wrapper is never closed, which leaves System.out open.
                bw = new BufferedWriter(new OutputStreamWriter(System.out));
            }

            String input = null;

            while ((input = br.readLine()) != null) {
                bw.write(input);
                bw.newLine();
                bw.flush();
            }
        } catch (IOException ioe) {
            s_logger.error(ioe, ioe);
        }

    }
}
