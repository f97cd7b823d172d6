// Stand-in for the ORM grid library's wrapper internals: the relationship key maps.
package oracle.eclipselink.coherence.integrated.internal.cache;

import java.util.Map;

import oracle.eclipselink.coherence.integrated.cache.Wrapper;

public interface WrapperInternal extends Wrapper {

    Map<String, Object[]> getPrimaryKeys();

    Map<String, Object[]> getForeignKeys();
}
