// Stand-in for the installer host: the components a session plan adds to an install.
package oracle.sysman.oii.oiic;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

public class OiicSessionPlan {
    private final Map<Integer, Vector<OiiiCompInstallID>> m_adds = new HashMap<>();

    public void addCompId(int kind, OiiiCompInstallID id) {
        m_adds.computeIfAbsent(kind, k -> new Vector<>()).add(id);
    }

    /** The component ids the plan adds of the given kind. */
    public Vector getCompIdAdditions(int kind) {
        return m_adds.getOrDefault(kind, new Vector<>());
    }
}
