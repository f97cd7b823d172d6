/*
 * Copies a process's output one character at a time to a print writer, or to standard output when
 * the writer is null, while watching the current line for prompt strings. When the line so far
 * contains a monitored string, the paired response is written to the process input and flushed.
 * Read errors end the loop silently. The log writer and the process input are flushed at the end.
 */
package com.oracle.cie.common.util.threads;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * This OutputThread class writes any output to a log file that is passed into it,
 * or to the console when there is none.  In addition, it also monitors for specific
 * prompts and then responds to them.
 */
public class LoggedMonitoredOutputThread extends Thread {
    private InputStream _is;
    private OutputStream _os;
    private PrintWriter _pw;
    private String[] _monitors;
    private String[] _responses;

    public LoggedMonitoredOutputThread(InputStream is, OutputStream os, 
                                       PrintWriter pw, String name, String[] monitorvals, 
                                       String[] responses) {
        super(name);
        _is = is;
        _os = os;
        _pw = pw;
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
            boolean check = true;
            int in = 0;
            int skip = 0;

            // Line break characters reset the buffer and turn checking off, and every other
            // character extends the buffer. For example, with the monitor "Continue?" and the
            // response "y\n", a match occurs as soon as the "?" arrives.
            while ((in = br.read()) != -1) {
                if ((in == '\r') || (in == '\n')) {
                    input = new StringBuffer();
                    write(in);
                    check = false;
                } else {
                    input.append((char)in);
                    write(in);
                    check = true;
                }

                // skip the characters of a response that was just sent
                if (skip != 0) {
                    check = false;
                    skip--;
                }

                if (check) {
                    String tmpstr = input.toString();
                    for (int x = 0; x < _monitors.length; x++) {
                        if ((tmpstr.indexOf(_monitors[x]) != -1)) {
                            // Checking is suppressed for as many characters as the response is
                            // long, so an echoed "y\n" (two characters) is not rescanned as a new
                            // prompt. Every monitor is tested in turn, so several matches in one
                            // pass send several responses.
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
                if (_pw != null) {
                    _pw.flush();
                }

                if (bw != null) {
                    bw.flush();
                    bw.close();
                }
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * Flushing after every character makes partial prompt lines appear in the log file at once.
     */
    private void write(int i) {
        if (_pw != null) {
            _pw.write(i);
            _pw.flush();
        } else {
            System.out.print((char) i);
        }
    }

}
