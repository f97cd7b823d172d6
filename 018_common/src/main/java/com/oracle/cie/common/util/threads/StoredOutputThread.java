/*
 * Collects every line of an input stream into a StringWriter on its own thread, ending each line
 * with a newline. ExecuteCommand reads that writer only after joining the thread.
 */
package com.oracle.cie.common.util.threads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

/**
 * This OutputThread class collects any output line by line into the given
 * StringWriter.
 */
public class StoredOutputThread extends Thread {
    private InputStream _is;
    private StringWriter _sw;

    public StoredOutputThread(InputStream is, String name, StringWriter sw) {
        super(name);
        _is = is;
        _sw = sw;
    }

    public void run() {

        BufferedReader br = null;

        try {

            br = new BufferedReader(new InputStreamReader(_is));

            String input = null;

            while ((input = br.readLine()) != null) {
                // Lines are rejoined with "\n" whatever their original terminator was, so "a\r\nb"
                // becomes "a\nb\n".
                _sw.write(input);
                _sw.write("\n");
            }
        } catch (IOException ioe) {
        }
    }
}
