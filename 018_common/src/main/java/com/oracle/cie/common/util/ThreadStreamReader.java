package com.oracle.cie.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Pumps an input stream into a print stream on its own thread until the input ends or
 * stopThisThread is called.
 */
public class ThreadStreamReader extends Thread {
    private final InputStream _in;
    private final PrintStream _out;
    private final int _bufferSize;
    private volatile boolean _running = true;

    public ThreadStreamReader(InputStream in, PrintStream out) {
        this(in, out, 1024);
    }

    /**
     * @param bufferSize most bytes read and passed on at once (1 passes each byte on as it comes)
     */
    public ThreadStreamReader(InputStream in, PrintStream out, int bufferSize) {
        _in = in;
        _out = out;
        _bufferSize = bufferSize;
        // Daemon, so a reader that is still running does not keep the JVM alive.
        setDaemon(true);
    }

    public void run() {
        byte[] buf = new byte[_bufferSize];
        try {
            while (_running) {
                // The console is polled, so a stopped reader of System.in does not block on it.
                if (_in == System.in && _in.available() <= 0) {
                    Thread.sleep(50);
                    continue;
                }
                // Other streams block here. stopThisThread takes effect only once this read
                // returns, so a blocked reader ends when its stream ends or is closed.
                int n = _in.read(buf);
                if (n == -1) break;
                // Each chunk is flushed at once, so output appears as it arrives.
                write(buf, 0, n);
            }
        } catch (IOException | InterruptedException e) {
            // the stream was closed
        }
        // This final flush also runs after an interrupt or a read error.
        flush();
    }

    public void write(byte[] b, int off, int len) {
        _out.write(b, off, len);
        flush();
    }

    public void flush() {
        _out.flush();
    }

    public void close() {
        _out.close();
    }

    public void stopThisThread() {
        _running = false;
    }
}
