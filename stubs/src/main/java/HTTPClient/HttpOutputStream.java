// Stand-in for the HTTPClient library's HttpOutputStream: the body of a POST, sent when the stream is closed.
package HTTPClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HttpOutputStream extends OutputStream {
    private final int length;
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private HTTPConnection connection;
    private String file;
    private NVPair[] headers;
    private HTTPResponse response;
    private boolean closed;

    /** A body of the given length in bytes (-1 for unknown). */
    public HttpOutputStream(int length) {
        this.length = length;
    }

    void bind(HTTPConnection connection, String file, NVPair[] headers, HTTPResponse response) {
        this.connection = connection;
        this.file = file;
        this.headers = headers;
        this.response = response;
    }

    public void write(int b) throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    /** As in the library, writing past the given length fails. */
    public void write(byte[] b, int off, int len) throws IOException {
        if (length != -1 && buf.size() + len > length)
            throw new IOException("Tried to write too many bytes (" + (buf.size() + len) + " > " + length + ")");
        buf.write(b, off, len);
    }

    public void close() throws IOException {
        if (closed)
            return;
        closed = true;
        if (connection != null)
            connection.send("POST", file, buf.toByteArray(), headers, null, response);
    }
}
