// Stand-in for the installer host: the components of the stage.
package oracle.sysman.oii.oiii;

import java.util.ArrayList;
import java.util.List;

public class OiiiStageInventory {
    private final List<OiiiStageCompInvEntry> m_entries = new ArrayList<>();

    public void add(OiiiStageCompInvEntry e) {
        m_entries.add(e);
    }

    public OiiiStageCompInvEntry getStageCompInvEntry(OiiiCompInstallID id) {
        for (OiiiStageCompInvEntry e : m_entries)
            if (e.getCompInstallID().equals(id))
                return e;
        return null;
    }
}
