package com.oracle.cie.common.util.threads;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end and throws the data away, so the process writing it never blocks.
 */
public class NullOutputThread extends Thread {
    private final InputStream _is;

    public NullOutputThread(InputStream is, String name) {
        super(name);
        _is = is;
    }

    public void run() {
        byte[] buf = new byte[4096];
        try {
            // Returns at end of stream or on a read error. The stream is not closed here.
            while (_is.read(buf) != -1) {
                // discard
            }
        } catch (IOException ignore) {
            // the process closed its stream
        }
    }
}
