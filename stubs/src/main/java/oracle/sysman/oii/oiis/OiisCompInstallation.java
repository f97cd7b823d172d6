// Stand-in for the installer host: one component being installed: its id, context, home, install type and file groups.
package oracle.sysman.oii.oiis;

import java.util.HashMap;
import java.util.Map;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

public class OiisCompInstallation {
    private final OiiiCompInstallID m_id;
    private final OiisCompContext m_ctx;
    private final OiisDepInfo m_dep;
    private final FileMap m_files = new FileMap();
    private OiisProdHomeVar m_prodHome;

    public OiisCompInstallation(OiiiCompInstallID id, OiisCompContext ctx, String depModeName) {
        m_id = id;
        m_ctx = ctx;
        m_dep = new OiisDepInfo(depModeName);
    }

    /** The file groups of the component, by name. */
    public static class FileMap {
        private final Map<String, OiisFileGroup> m_groups = new HashMap<>();

        public void add(String name, OiisFileGroup g) {
            m_groups.put(name, g);
        }

        public OiisFileGroup getFileGroup(String name) {
            return m_groups.get(name);
        }
    }

    public OiiiCompInstallID getCompInstallID() {
        return m_id;
    }

    public OiisCompContext getContext() {
        return m_ctx;
    }

    public OiisDepInfo getDepInfo() {
        return m_dep;
    }

    public String getDepModeName() {
        return m_dep.getDepModeName();
    }

    public FileMap getFileMap() {
        return m_files;
    }

    public OiisProdHomeVar getProdHome() {
        return m_prodHome;
    }

    public void setProdHome(OiisProdHomeVar v) {
        m_prodHome = v;
    }
}
