// Stand-in for the installer host: a home of the inventory.
package oracle.sysman.oii.oiii;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;

public class OiiiOracleHomeInfo {
    private final String m_name;
    private final String m_loc;
    private final int m_index;
    private final int m_aruid;
    private final boolean m_appltop;
    private boolean m_crs;
    private Vector<String> m_nodes = new Vector<>();
    private String m_localNode;
    private final Map<String, String> m_props = new HashMap<>();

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
            if (loc != null && OiipgFileSystem.areLocsSame(((OiiiOracleHomeInfo) o).m_loc, loc))
                return ((OiiiOracleHomeInfo) o).m_index;
        return -1;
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

    public String getLocation() {
        return m_loc;
    }

    public String getUniqueName() {
        return m_name;
    }

    /** The stand-in's inventory records no home GUID. */
    public String getGUID() {
        return null;
    }

    /** The platform name of the home's ARU id. */
    public String getARUIDDescription() {
        switch (m_aruid) {
        case 226: return "Linux x86-64";
        case 46: return "Linux x86";
        case 453: return "Oracle Solaris on SPARC (64-bit)";
        case 912: return "Microsoft Windows (32-bit)";
        case 233: return "Microsoft Windows x64 (64-bit)";
        case 208: return "Microsoft Windows Itanium (64-bit)";
        default: return "unknown platform " + m_aruid;
        }
    }

    /** The cluster nodes of the home (empty for a home of one node). */
    public Vector getNodeList() {
        return m_nodes;
    }

    public String getLocalNode() {
        return m_localNode;
    }

    public void setNodes(Vector<String> nodes, String localNode) {
        m_nodes = nodes;
        m_localNode = localNode;
    }

    public String getAdditionalOracleHomeProperty(String name) {
        return m_props.get(name);
    }

    public void setAdditionalOracleHomeProperty(String name, String value) {
        m_props.put(name, value);
    }
}
