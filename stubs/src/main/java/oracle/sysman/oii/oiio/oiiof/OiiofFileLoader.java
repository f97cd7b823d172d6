// Stand-in for the installer host: gets files of a (possibly remote) source location onto this machine.
package oracle.sysman.oii.oiio.oiiof;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.sysman.oii.oiix.OiixPathOps;

public class OiiofFileLoader {
    private final String m_src;
    private final String m_tmp;

    OiiofFileLoader(String srcLoc, String tmpLoc) {
        m_src = srcLoc;
        m_tmp = tmpLoc != null ? tmpLoc : System.getProperty("java.io.tmpdir");
    }

    /** The local path of file name of the source; a file on an http(s) source is downloaded into the temporary location first. */
    public String getLocalCopy(String name) throws IOException {
        if (!OiixPathOps.isHttpLocation(m_src))
            return new File(m_src, name).getPath();
        File dir = new File(m_tmp);
        dir.mkdirs();
        File dest = new File(dir, name);
        try (InputStream in = new URL(m_src + "/" + name).openStream()) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return dest.getPath();
    }
}
