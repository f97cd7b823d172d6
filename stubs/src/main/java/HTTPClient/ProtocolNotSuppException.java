// Stand-in for the HTTPClient library's ProtocolNotSuppException: a protocol other than http/https.
package HTTPClient;

import java.io.IOException;

public class ProtocolNotSuppException extends IOException {
    public ProtocolNotSuppException(String msg) {
        super(msg);
    }
}
