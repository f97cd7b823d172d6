// Stand-in for the installer host: names an action or query library and its version.
package oracle.sysman.oii.oiii;

import java.util.Vector;

public class OiiiLibraryID {
    private final String m_name;
    private final OiiiVersion m_ver;

    public OiiiLibraryID(String name, OiiiVersion ver, Vector platforms, OiiiVersion minVer) {
        m_name = name;
        m_ver = ver;
    }

    public String getName() {
        return m_name;
    }

    public OiiiVersion getVersion() {
        return m_ver;
    }
}
