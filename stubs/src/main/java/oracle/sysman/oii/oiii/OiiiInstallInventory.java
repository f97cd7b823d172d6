// Stand-in for the installer host: the central inventory, a small in-memory model of homes and the components in them.
package oracle.sysman.oii.oiii;

import java.util.Vector;

public class OiiiInstallInventory {
    private final Vector<OiiiOracleHomeInfo> m_homes = new Vector<>();
    private final Vector<Object[]> m_comps = new Vector<>(); // {home index, entry}

    /** Adds a home and returns it; indexes start at 1 (0 means "no home"). */
    public OiiiOracleHomeInfo addHome(String name, String loc, int aruid, boolean appltop) {
        OiiiOracleHomeInfo h = new OiiiOracleHomeInfo(name, loc, m_homes.size() + 1, aruid, appltop);
        m_homes.add(h);
        return h;
    }

    public void addComp(int ohIndex, OiiiCompInstallID id) {
        m_comps.add(new Object[] {ohIndex, new OiiiInstallCompInvEntry(id, getHomeLocation(ohIndex))});
    }

    public Vector getHomes() {
        return m_homes;
    }

    public String getHomeLocation(int ohIndex) {
        OiiiOracleHomeInfo h = getHome(ohIndex);
        return h == null ? null : h.getHomeLocation();
    }

    public OiiiOracleHomeInfo getHome(int ohIndex) {
        for (OiiiOracleHomeInfo h : m_homes)
            if (h.getIndex() == ohIndex)
                return h;
        return null;
    }

    public OiiiOracleHomeInfo getHomeWithLocation(String loc) {
        int i = OiiiOracleHomeInfo.getOHIndex(m_homes, loc);
        return i == -1 ? null : getHome(i);
    }

    /** The top-level components (OiiiCompInstallID) of home ohIndex. */
    public Vector getTopLevelComps(int ohIndex) {
        Vector<OiiiCompInstallID> out = new Vector<>();
        for (Object[] c : m_comps) {
            OiiiCompInstallID id = ((OiiiInstallCompInvEntry) c[1]).getCompInstallID();
            if ((Integer) c[0] == ohIndex && id.getCompType() == OiiiCompInstallID.TOPLEVEL)
                out.add(id);
        }
        return out;
    }

    /** The entries of the component called name in home ohIndex. */
    public Vector getCompInvEntries(String name, int ohIndex) {
        Vector<OiiiInstallCompInvEntry> out = new Vector<>();
        for (Object[] c : m_comps) {
            OiiiInstallCompInvEntry e = (OiiiInstallCompInvEntry) c[1];
            if ((Integer) c[0] == ohIndex && e.getCompInstallID().getName().equals(name))
                out.add(e);
        }
        return out;
    }

    /**
     * The component called name in home ohIndex whose version lies from start to end; failing
     * that, the newest later (compatible) one; else null.
     */
    public OiiiInstallCompInvEntry findCompInRange(int ohIndex, String name, String start, String end) {
        OiiiVersion lo = new OiiiVersion(start), hi = new OiiiVersion(end);
        OiiiInstallCompInvEntry later = null;
        for (Object o : getCompInvEntries(name, ohIndex)) {
            OiiiInstallCompInvEntry e = (OiiiInstallCompInvEntry) o;
            OiiiVersion v = e.getVersion();
            if (lo.laterThan(v))
                continue;
            if (!v.laterThan(hi))
                return e;
            if (later == null || v.laterThan(later.getVersion()))
                later = e;
        }
        return later;
    }
}
