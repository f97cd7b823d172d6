/*
 * Reads a stream line by line on its own thread and prints each line to the given writer, or to
 * standard output when the writer is null. At the end of the stream the reader is closed and the
 * writer is flushed but left open. ExecuteCommand hands the same writer to both its output and
 * error threads.
 */
package com.oracle.cie.common.util.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * This OutputThread class writes any output to a log file that is passed into it,
 * or to the console when there is none.
 */
public class LoggedOutputThread extends Thread {
    private InputStream _is;
    private PrintWriter _pw;

    public LoggedOutputThread(InputStream is, String name, PrintWriter pw) {
        super(name);
        _is = is;
        if (pw != null)
            _pw = pw;
    }

    public void run() {
        BufferedReader br = null;

        try {

            br = new BufferedReader(new InputStreamReader(_is));

            String input = null;

            while ((input = br.readLine()) != null) {
                if (_pw != null) {
                    _pw.println(input);
                } else {
                    System.out.println(input);
                }
            }
        } catch (IOException ioe) {
            // A read failure prints a stack trace and then falls through to the cleanup.
            ioe.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }

                if (_pw != null) {
                    _pw.flush();
                }
            } catch (IOException ioe) {
            }
        }

    }
}
