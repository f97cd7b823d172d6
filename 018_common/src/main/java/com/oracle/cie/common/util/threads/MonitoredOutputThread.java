/*
 * Watches a process's output stream character by character for prompt strings and answers each
 * match by writing the paired response to the process input. The output is consumed but not shown
 * anywhere. The monitor and response arrays are indexed together, so responses must be at least as
 * long as monitors.
 */
package com.oracle.cie.common.util.threads;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * This OutputThread class reads the output, monitors it for specific prompts
 * and then responds to them.
 */
public class MonitoredOutputThread extends Thread {
    private InputStream _is;
    private OutputStream _os;
    private String[] _monitors;
    private String[] _responses;

    public MonitoredOutputThread(InputStream is, OutputStream os, String name, 
                                 String[] monitorvals, String[] responses) {
        super(name);
        _is = is;
        _os = os;
        _monitors = monitorvals;
        _responses = responses;
    }

    public void run() {
        BufferedReader br = null;
        BufferedWriter bw = null;

        try {


            br = new BufferedReader(new InputStreamReader(_is));
            bw = new BufferedWriter(new OutputStreamWriter(_os));


            StringBuffer input = new StringBuffer();
            int in = 0;
            boolean check = true;
            int skip = 0;
            while ((in = br.read()) != -1) {

                // The buffer holds only the current line, so a monitored string split across a
                // line break never matches.
                if (((in == '\r') || (in == '\n'))) {
                    input = new StringBuffer();
                    check = false;
                } else {
                    input.append((char)in);
                    check = true;
                }

                // skip the characters of a response that was just sent
                if (skip != 0) {
                    check = false;
                    skip--;
                }

                if (check) {
                    for (int x = 0; x < _monitors.length; x++) {
                        if ((input.toString().indexOf(_monitors[x]) != -1)) {
                            // After a reply, checking pauses for the reply's length in characters.
                            // For a reply of "yes\n", the next four characters read are appended
                            // to the buffer but not matched.
                            skip = _responses[x].length();
                            bw.write(_responses[x]);
                            bw.flush();
                            input = new StringBuffer();
                        }
                    }
                }
            }
        } catch (IOException ioe) {
        } finally {
            try {

                // Closing the writer also closes the process's input stream, which ends any
                // further replies through it.
                if (bw != null) {
                    bw.flush();
                    bw.close();
                }

            } catch (IOException ioe) {
            }
        }
    }

}
