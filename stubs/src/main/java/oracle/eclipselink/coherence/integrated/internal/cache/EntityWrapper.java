// Stand-in for the ORM grid library's generated wrapper classes: one Serializable wrapper for any entity.
package oracle.eclipselink.coherence.integrated.internal.cache;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class EntityWrapper implements WrapperInternal, Serializable {

    private final Object m_oEntity;
    private final Map<String, Object[]> m_mapPrimaryKeys = new HashMap<>();
    private final Map<String, Object[]> m_mapForeignKeys = new HashMap<>();

    public EntityWrapper(Object oEntity) {
        m_oEntity = oEntity;
    }

    public Object getWrappedObject() {
        return m_oEntity;
    }

    public Map<String, Object[]> getPrimaryKeys() {
        return m_mapPrimaryKeys;
    }

    public Map<String, Object[]> getForeignKeys() {
        return m_mapForeignKeys;
    }

    public Object[] getForeignKeyValuesFor(String sAttributeName) {
        return m_mapForeignKeys.get(sAttributeName);
    }

    public Object[] getPrimaryKeyValuesFor(String sAttributeName) {
        return m_mapPrimaryKeys.get(sAttributeName);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Wrapper[").append(m_oEntity);
        for (Map.Entry<String, Object[]> e : m_mapPrimaryKeys.entrySet())
            sb.append(", ").append(e.getKey()).append(" pk=").append(Arrays.deepToString(e.getValue()));
        for (Map.Entry<String, Object[]> e : m_mapForeignKeys.entrySet())
            sb.append(", ").append(e.getKey()).append(" fk=").append(Arrays.deepToString(e.getValue()));
        return sb.append(']').toString();
    }
}
