// Stand-in for the installer host: identifies a component (name, version, type).
package oracle.sysman.oii.oiii;

public class OiiiCompInstallID {
    /** Component types: a top-level product, a component, a patch set. */
    public static final int TOPLEVEL = 1, COMPONENT = 2, PATCHSET = 4;
    private final String m_name;
    private final OiiiVersion m_ver;
    private final int m_type;
    private final boolean m_noh;

    public OiiiCompInstallID(String name, OiiiVersion ver, int type, boolean nohComp) {
        m_name = name;
        m_ver = ver;
        m_type = type;
        m_noh = nohComp;
    }

    public String getName() {
        return m_name;
    }

    public OiiiVersion getVersion() {
        return m_ver;
    }

    /** The version this one replaces; the stand-in knows no upgrades, so it is the version itself. */
    public OiiiVersion getReplaceVersion() {
        return m_ver;
    }

    public int getCompType() {
        return m_type;
    }

    /** True for a component that is installed outside any home. */
    public boolean isNOHComp() {
        return m_noh;
    }

    public boolean equals(Object o) {
        return o instanceof OiiiCompInstallID && m_name.equals(((OiiiCompInstallID) o).m_name)
                && m_ver.equals(((OiiiCompInstallID) o).m_ver);
    }

    public int hashCode() {
        return m_name.hashCode();
    }

    public String toString() {
        return m_name + " " + m_ver;
    }
}
