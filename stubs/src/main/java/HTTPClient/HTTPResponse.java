// Stand-in for the HTTPClient library's HTTPResponse: status, headers and body of an answer.
package HTTPClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HTTPResponse {
    private int status = -1;
    private String reason;
    private Map<String, List<String>> headers;
    private byte[] data;

    HTTPResponse() {
    }

    void complete(int status, String reason, Map<String, List<String>> headers, byte[] data) {
        this.status = status;
        this.reason = reason;
        this.headers = headers;
        this.data = data;
    }

    /** An answer still waiting for its streamed request body (HttpOutputStream not closed). */
    private void check() throws IOException {
        // The library waits here until the body stream is closed; this stub throws instead.
        if (status < 0)
            throw new IOException("the request has not been sent yet");
    }

    public int getStatusCode() throws IOException, ModuleException {
        check();
        return status;
    }

    public String getReasonLine() throws IOException, ModuleException {
        check();
        return reason;
    }

    public String getHeader(String name) throws IOException, ModuleException {
        check();
        return header(headers, name);
    }

    /** The first value of the header, its name in any case; null when there is none. */
    static String header(Map<String, List<String>> headers, String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet())
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name))
                return e.getValue().get(0);
        return null;
    }

    public byte[] getData() throws IOException, ModuleException {
        check();
        return data;
    }

    public InputStream getInputStream() throws IOException, ModuleException {
        return new ByteArrayInputStream(getData());
    }

    public String getText() throws IOException, ModuleException, ParseException {
        return new String(getData(), StandardCharsets.UTF_8);
    }
}
