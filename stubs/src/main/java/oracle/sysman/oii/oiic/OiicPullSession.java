// Stand-in for the installer host: the install session handed to actions and queries; a small in-memory model.
package oracle.sysman.oii.oiic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiis.OiisCompInstallation;

public class OiicPullSession extends OiicInstallSession {
    private final Map<OiiiCompInstallID, OiisCompInstallation> m_comps = new LinkedHashMap<>();
    private final ActionsPhase m_phase = new ActionsPhase();
    private final DepEngine m_dep = new DepEngine();
    private OiicSessionPlan m_plan;
    private OiiiSourceAccess m_source;
    private int m_oh, m_appltop;
    private boolean m_clone, m_debug;

    /** The phase of the install actions, and the root.sh script of the install. */
    public static class ActionsPhase {
        private int m_current = 1;
        private String m_rootSh;

        public int getCurrentPhase() {
            return m_current;
        }

        public void setCurrentPhase(int p) {
            m_current = p;
        }

        public String getRootShLocation() {
            return m_rootSh;
        }

        public void setRootShLocation(String s) {
            m_rootSh = s;
        }
    }

    /** The dependency engine's figures: the space each volume needs (OiiodVolumeInfo list). */
    public static class DepEngine {
        private final List m_space = new ArrayList();

        public List getRequiredSpace(boolean refresh) {
            return m_space;
        }
    }

    /** The session's variables (as the component context sees them). */
    public OiicSessionContext getContext() {
        return getSessionContext();
    }

    public OiiiInstallInventory getInstallInventory() {
        return OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
    }

    /** The index of the session's home in the inventory (0: none). */
    public int getOHIndex() {
        return m_oh;
    }

    public void setOHIndex(int i) {
        m_oh = i;
    }

    /** The index of the session's APPL_TOP in the inventory (0: none). */
    public int getAppltopIndex() {
        return m_appltop;
    }

    public void setAppltopIndex(int i) {
        m_appltop = i;
    }

    public void addCompInstall(OiisCompInstallation c) {
        m_comps.put(c.getCompInstallID(), c);
    }

    public OiisCompInstallation getCompInstall(OiiiCompInstallID id) {
        return m_comps.get(id);
    }

    /** The top-level components selected for install. */
    public OiiiCompInstallID[] getSelTopLevelCompIDs() {
        return m_comps.keySet().stream().filter(i -> i.getCompType() == OiiiCompInstallID.TOPLEVEL)
                .toArray(OiiiCompInstallID[]::new);
    }

    public OiiiCompInstallID getSelTopLevelCompID() {
        OiiiCompInstallID[] all = getSelTopLevelCompIDs();
        return all.length == 0 ? null : all[0];
    }

    public OiicSessionPlan getSessionPlan() {
        return m_plan;
    }

    public void setSessionPlan(OiicSessionPlan p) {
        m_plan = p;
    }

    public OiiiSourceAccess getSourceAccess() {
        return m_source;
    }

    public void setSourceAccess(OiiiSourceAccess s) {
        m_source = s;
    }

    public boolean isCloneMode() {
        return m_clone;
    }

    public void setCloneMode(boolean b) {
        m_clone = b;
    }

    public boolean isDebugMode() {
        return m_debug;
    }

    public void setDebugMode(boolean b) {
        m_debug = b;
    }

    public ActionsPhase getActionsPhaseWCDE() {
        return m_phase;
    }

    public ActionsPhase getPgActionsPhase() {
        return m_phase;
    }

    public DepEngine getDepEngine() {
        return m_dep;
    }

    /** Records that component id installed file. */
    public void registerFile(String file, OiiiCompInstallID id) {
        OiiiInstallAreaControl.getInstallAreaControl().registerFile(file, id);
    }
}
