// Stand-in for the installer host: where a home keeps its legacy product registration (.rgs) file.
package oracle.sysman.oii.oiip.oiipg;

import java.io.File;

public class OiipgReadRGS {
    /** <home>/orainst/unix.rgs (nt.rgs on Windows). */
    public String getRgsFileName(String home) {
        String name = File.separatorChar == '\\' ? "nt.rgs" : "unix.rgs";
        return new File(new File(home, "orainst"), name).getPath();
    }
}
