// Stand-in for the installer host: an install session, as seen through its variables.
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiis.OiisVariable;

public class OiicInstallSession {
    private final OiicSessionContext m_ctx = new OiicSessionContext();

    public OiicSessionContext getSessionContext() {
        return m_ctx;
    }

    public OiisVariable getSessionVariable(String name) {
        return m_ctx.getVariable(name);
    }

    /** The value of the session variable called name, or null. */
    public Object getSessionVarValue(String name) {
        OiisVariable v = m_ctx.getVariable(name);
        return v == null ? null : v.getValue();
    }
}
