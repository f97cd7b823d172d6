// Stand-in for the installer host: the constants of a component.
package oracle.sysman.oii.oiis;

import java.util.HashMap;
import java.util.Map;

public class OiisCompConstants {
    private final Map<String, OiisGenericConstant> m_consts = new HashMap<>();

    public void add(OiisGenericConstant c) {
        m_consts.put(c.getName(), c);
    }

    /** The constant called name, or null. */
    public OiisGenericConstant getConstant(String name) {
        return m_consts.get(name);
    }
}
