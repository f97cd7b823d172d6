// Stand-in for the installer host: the variables of every home and top-level component of an install.
package oracle.sysman.oii.oiic;

import java.util.HashMap;
import java.util.Map;

public class OiicGlobalContext {
    private static final OiicGlobalContext s_ctx = new OiicGlobalContext();
    private final Map<String, Map<String, Object>> m_vars = new HashMap<>();

    public static OiicGlobalContext getGlobalContext() {
        return s_ctx;
    }

    public void setVarValue(String homeName, String compName, String var, Object value) {
        m_vars.computeIfAbsent(homeName + ":" + compName, k -> new HashMap<>()).put(var, value);
    }

    /** The key of a home and top-level component, or null if none of their variables is known. */
    public String getKey(String homeName, String compName) {
        String k = homeName + ":" + compName;
        return m_vars.containsKey(k) ? k : null;
    }

    public Object getVarValue(String key, String var) {
        Map<String, Object> m = m_vars.get(key);
        return m == null ? null : m.get(var);
    }
}
