// Stand-in for the installer host: the variables, constants and queries of one component during an install.
package oracle.sysman.oii.oiis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilExceptionHandler;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;

public class OiisCompContext {
    private final Map<String, OiisVariable> m_vars = new LinkedHashMap<>();
    private final OiisCompConstants m_consts = new OiisCompConstants();
    private final List<OiifbCondWizOperation> m_chain = new ArrayList<>();
    private OiiiCompInstallID m_id;
    private OiicPullSession m_session;
    private int m_flowCount;

    public OiisCompContext() {
    }

    /** Sizes of the variable, dialog and constant tables; the model grows as needed. */
    public OiisCompContext(int nVars, int nDialogs, int nConsts) {
    }

    /** Binds the context to its component and session; the session's variables are visible here too. */
    public void init(OiiiCompInstallID id, OiicPullSession session) {
        m_id = id;
        m_session = session;
    }

    public void setCompID(OiiiCompInstallID id) {
        m_id = id;
    }

    public OiiiCompInstallID getCompID() {
        return m_id;
    }

    /** The variable called name: the component's own, else the session's, else null. */
    public OiisVariable getVariable(String name) {
        OiisVariable v = m_vars.get(name);
        if (v == null && m_session != null && m_session.getSessionContext() != null)
            v = m_session.getSessionContext().getVariable(name);
        return v;
    }

    public Collection<OiisVariable> getVariables() {
        return m_vars.values();
    }

    public OiisVariable createVariable(OiisCompContext ctx, String name, Object value, int type, boolean secure,
            boolean global, boolean calculated, boolean readOnly) {
        return new OiisVariable(name, value, type);
    }

    public void addVariable(OiisVariable v) {
        m_vars.put(v.getName(), v);
    }

    public OiisCompConstants getCompConstants() {
        return m_consts;
    }

    /** Runs the query class called name (created by name, as the host loads a query library); def if it fails. */
    public Object doQuery(OiiiLibraryID lib, String name, Vector inputs, Object def, OiilExceptionHandler[] handlers,
            boolean log) {
        try {
            OiilQuery q = (OiilQuery) Class.forName(name).getDeclaredConstructor().newInstance();
            Object r = q.performQuery(inputs);
            return r == null ? def : r;
        } catch (OiilQueryException e) {
            return def;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("query " + name + " of " + (lib == null ? "?" : lib.getName()) + ": " + e, e);
        }
    }

    /** The value of a calculated variable; a generated component context overrides this. */
    public Object getCalculatedValueObject(String name) {
        return null;
    }

    public void addChainElement(OiifbCondWizOperation op) {
        m_chain.add(op);
    }

    public void setIP2FlowCount(int n) {
        m_flowCount = n;
    }

    public void setProdHome(OiisProdHomeVar v) {
        addVariable(v);
    }

    public void setPreRequisite(OiisPreRequisiteVar v) {
        addVariable(v);
    }
}
