// Stand-in for the installer host: a home of the inventory.
package oracle.sysman.oii.oiii;

import java.io.File;
import java.util.Vector;

public class OiiiOracleHomeInfo {
    private final String m_name;
    private final String m_loc;
    private final int m_index;
    private final int m_aruid;
    private final boolean m_appltop;
    private boolean m_crs;

    public OiiiOracleHomeInfo(String name, String loc, int index, int aruid, boolean appltop) {
        m_name = name;
        m_loc = loc;
        m_index = index;
        m_aruid = aruid;
        m_appltop = appltop;
    }

    /** The index of the home at location loc among homes, or -1. */
    public static int getOHIndex(Vector homes, String loc) {
        for (Object o : homes)
            if (same(((OiiiOracleHomeInfo) o).m_loc, loc))
                return ((OiiiOracleHomeInfo) o).m_index;
        return -1;
    }

    static boolean same(String a, String b) {
        return a != null && b != null && new File(a).getAbsoluteFile().toPath().normalize()
                .equals(new File(b).getAbsoluteFile().toPath().normalize());
    }

    public String getHomeName() {
        return m_name;
    }

    public String getHomeLocation() {
        return m_loc;
    }

    public int getIndex() {
        return m_index;
    }

    public int getARUID() {
        return m_aruid;
    }

    /** True for an APPL_TOP rather than a home. */
    public boolean isAppltop() {
        return m_appltop;
    }

    public boolean isCRSHome() {
        return m_crs;
    }

    public void setCRSHome(boolean crs) {
        m_crs = crs;
    }
}
