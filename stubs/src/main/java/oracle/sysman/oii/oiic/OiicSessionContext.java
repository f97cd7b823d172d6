// Stand-in for the installer host: the variables of an install session.
package oracle.sysman.oii.oiic;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.sysman.oii.oiis.OiisVariable;

public class OiicSessionContext {
    private final Map<String, OiisVariable> m_vars = new LinkedHashMap<>();

    public OiisVariable getVariable(String name) {
        return m_vars.get(name);
    }

    public void addVariable(OiisVariable v) {
        m_vars.put(v.getName(), v);
    }
}
