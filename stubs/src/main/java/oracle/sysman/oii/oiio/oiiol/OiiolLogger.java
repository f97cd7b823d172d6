// Stand-in for the installer host: the installer's java.util.logging loggers.
package oracle.sysman.oii.oiio.oiiol;

import java.util.logging.Logger;

public class OiiolLogger {
    public static Logger getOiiolLogger(String name, String bundle) {
        return bundle == null ? Logger.getLogger(name) : Logger.getLogger(name, bundle);
    }
}
