// Stand-in for the installer host: the installer's log file handler (a java.util.logging.FileHandler).
package oracle.sysman.oii.oiio.oiiol;

import java.io.IOException;
import java.util.logging.FileHandler;

public class OiiolFileHandler extends FileHandler {
    public OiiolFileHandler(String pattern, int limit, int count) throws IOException {
        super(pattern, limit, count);
    }
}
