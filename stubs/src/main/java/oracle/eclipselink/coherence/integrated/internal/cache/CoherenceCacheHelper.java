// Stand-in for the ORM grid library's cache helper: cache per root entity, entity decomposition into a
// wrapper (references kept as primary keys) and key translation.
package oracle.eclipselink.coherence.integrated.internal.cache;

import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;
import com.tangosol.util.BinaryEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipselink.coherence.integrated.cache.Wrapper;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.indirection.IndirectCollection;
import org.eclipse.persistence.internal.identitymaps.CacheId;
import org.eclipse.persistence.internal.queries.MappedKeyMapContainerPolicy;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.AttributeAccessor;
import org.eclipse.persistence.mappings.CollectionMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.ForeignReferenceMapping;

public class CoherenceCacheHelper {

    /** The cache of the entity's root class; IllegalArgumentException when the cache configuration maps no cache to it. */
    public static NamedCache getNamedCache(ClassDescriptor descriptor, AbstractSession session) {
        return CacheFactory.getCache(getCacheName(descriptor));
    }

    /** The entity name of the root class. */
    public static String getCacheName(ClassDescriptor descriptor) {
        ClassDescriptor root = descriptor.getRootDescriptor();
        return root.getAlias() != null ? root.getAlias() : root.getJavaClass().getSimpleName();
    }

    /**
     * Copies the entity's own attributes into a new instance and keeps its relationships as the primary keys of
     * the entities they refer to.
     */
    public static Object decomposeAndWrapEntity(Object entity, ClassDescriptor descriptor, AbstractSession session, boolean shouldTranslatePKs) {
        if (entity instanceof Wrapper)
            return entity;
        ClassDescriptor desc = session.getDescriptor(entity.getClass());
        if (desc == null)
            desc = descriptor;
        Object copy = desc.getObjectBuilder().buildNewInstance();
        EntityWrapper wrapper = new EntityWrapper(copy);
        for (DatabaseMapping mapping : desc.getMappings()) {
            Object value = mapping.getRealAttributeValueFromObject(entity, session);
            if (mapping.isForeignReferenceMapping() && !mapping.isElementCollectionMapping()) {
                ClassDescriptor target = ((ForeignReferenceMapping) mapping).getReferenceDescriptor();
                Collection targets = value == null ? null
                        : value instanceof Map ? ((Map) value).values()
                        : value instanceof Collection ? (Collection) value : Arrays.asList(value);
                if (targets != null) {
                    Object[] pks = new Object[targets.size()];
                    int i = 0;
                    for (Object o : targets)
                        pks[i++] = target.getObjectBuilder().extractPrimaryKeyFromObject(o, session);
                    wrapper.getPrimaryKeys().put(mapping.getAttributeName(),
                            shouldTranslatePKs ? translateToCoherencePKs(pks, target, session) : pks);
                }
            } else {
                if (value instanceof IndirectCollection)
                    value = ((IndirectCollection) value).getDelegateObject();
                if (value instanceof Map)
                    value = new HashMap((Map) value);
                else if (value instanceof Set)
                    value = new HashSet((Set) value);
                else if (value instanceof Collection)
                    value = new ArrayList((Collection) value);
                mapping.setRealAttributeValueInObject(copy, value);
            }
        }
        return wrapper;
    }

    /** The version held by the entry's current value. */
    public static Object getVersionFromBinaryEntry(BinaryEntry entry, AttributeAccessor versionAccessor) {
        Object value = entry.getValue();
        return value == null ? null : getAttributeValueFromObject(versionAccessor, value);
    }

    /** Reads the attribute of an entity or of the entity inside a wrapper. */
    public static Object getAttributeValueFromObject(AttributeAccessor accessor, Object entityOrWrapper) {
        Object entity = entityOrWrapper instanceof Wrapper ? ((Wrapper) entityOrWrapper).getWrappedObject() : entityOrWrapper;
        if (!accessor.isInitialized())
            accessor.initializeAttributes(entity.getClass());
        return accessor.getAttributeValueFromObject(entity);
    }

    /** Composite keys become lists of their values; single keys stay as they are. */
    public static Object[] translateToCoherencePKs(Object[] pks, ClassDescriptor descriptor, AbstractSession session) {
        Object[] result = new Object[pks.length];
        for (int i = 0; i < pks.length; i++)
            result[i] = pks[i] instanceof CacheId ? new ArrayList<>(Arrays.asList(((CacheId) pks[i]).getPrimaryKey())) : pks[i];
        return result;
    }

    /** An element collection kept as a map whose keys are entities. */
    public static boolean isElementCollectionMapWithEntityKey(DatabaseMapping mapping) {
        if (!mapping.isElementCollectionMapping() || !((CollectionMapping) mapping).getContainerPolicy().isMappedKeyMapPolicy())
            return false;
        Object keyMapping = ((MappedKeyMapContainerPolicy) ((CollectionMapping) mapping).getContainerPolicy()).getKeyMapping();
        return ((DatabaseMapping) keyMapping).isOneToOneMapping();
    }
}
