package oracle.toplink.goldengate.coherence.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.AttributeAccessor;
import org.eclipse.persistence.mappings.ForeignReferenceMapping;

/**
 * This class holds the runtime information for mapping a collection table to a collection mapping of the entity.
 */
public abstract class CollectionTableInfo extends TableInfoWithDescriptor {

    // The collection mapping whose elements are stored in this table.
    ForeignReferenceMapping elementCollectionMapping;
    // Foreign key to the map key, taken from the info of foreignKeyToEntityPrimaryKey; null if there is none.
    ForeignKey mapKeyForeignKey;
    // Key passed to EntityOperation.addCommand: either the full attribute name or an AttributeAccessor[] path.
    Object key;

    /**
     * Instantiate CollectionTableInfo for the table pointing back to the entity table using foreignKeyToEntityPrimaryKey.
     */
    public CollectionTableInfo(DatabaseTable table, ClassDescriptor entityDescriptor, ForeignReferenceMapping elementCollectionMapping, ForeignKey foreignKeyToEntityPrimaryKey) {
        super(table, entityDescriptor, foreignKeyToEntityPrimaryKey);
        this.elementCollectionMapping = elementCollectionMapping;
    }

    // Get value from database row.
    abstract protected Object getValue(AbstractRecord row, AbstractSession session);

    /**
     * Overrides the type check so callers can tell collection tables apart from entity tables.
     */
    public boolean isCollectionTableInfo() {
        return true;
    }

    public void initialize() {
        super.initialize();
        // Depends on super.initialize() having filled foreignKeyInfos, so it must run first; a
        // missing entry for foreignKeyToEntityPrimaryKey makes this line throw
        // NullPointerException.
        mapKeyForeignKey = foreignKeyInfos.get(foreignKeyToEntityPrimaryKey).mapKeyForeignKey;
        if (mapKeyForeignKey != null) {
            // Keyed by the full attribute name of the mapping.
            key = getFullAttributeName(elementCollectionMapping);
        } else {
            // Keyed by the descriptor's accessor tree followed by the mapping's attribute accessor.
            List<AttributeAccessor> accessorTree = elementCollectionMapping.getDescriptor().getAccessorTree();
            AttributeAccessor accessor = elementCollectionMapping.getAttributeAccessor();
            AttributeAccessor[] accessorArray;
            // The mapping's own accessor always goes last. With a two-level accessor tree the key
            // is a three-element array [tree0, tree1, accessor]; with a null or empty tree it is a
            // single-element array.
            if (accessorTree != null && !accessorTree.isEmpty()) {
                accessorArray = new AttributeAccessor[accessorTree.size() + 1];
                for (int i = 0; i < accessorTree.size(); i++) {
                    accessorArray[i] = accessorTree.get(i);
                }
                accessorArray[accessorTree.size()] =  accessor;
            } else {
                accessorArray = new AttributeAccessor[] {accessor};
            }
            key = accessorArray;
        }
    }

    /**
     * Generate delete operations by extracting entity primary key from the row.
     */
    public List<EntityOperation> delete(AbstractRecord row, AbstractSession session) {
        List<EntityOperation> entityOperations = new ArrayList();
        // A non-cacheable mapping yields an empty list, so no cache change is produced for it.
        if (elementCollectionMapping.isCacheable()) {
            Object entityPrimaryKey = getEntityPrimaryKey(row, session);
            if (entityPrimaryKey == null) {
                // A row without the entity primary key cannot be tied to any cached entity, so it
                // is rejected instead of being skipped.
                throw new IllegalStateException(row + " does not contain primary key");
            }
            // Deleting a collection row is expressed as an update of the owning entity that
            // removes one element.
            EntityOperation entityOperation = EntityOperation.update(this, entityPrimaryKey);
            removeReference(entityOperation, row, session);
            entityOperations.add(entityOperation);
        }
        return entityOperations;
    }

    /**
     * Generate insert operation by extracting entiry primary key from the row.
     */
    public List<EntityOperation> insert(AbstractRecord row, AbstractSession session) {
        List<EntityOperation> entityOperations = new ArrayList();
        if (elementCollectionMapping.isCacheable()) {
            Object entityPrimaryKey = getEntityPrimaryKey(row, session);
            if (entityPrimaryKey == null) {
                throw new IllegalStateException(row + " does not contain primary key");
            }
            // This check always holds, because a null key has already thrown above.
            if (entityPrimaryKey != null) {
                EntityOperation entityOperation = EntityOperation.update(this, entityPrimaryKey);
                addReference(entityOperation, row, session);
                entityOperations.add(entityOperation);
            }
        }
        return entityOperations;
    }

    /**
     * Generate update operations by extracting entiry primary key from old and new rows.
     * If the rows belong to different entities return separate update operations for each of them.
     */
    public List<EntityOperation> update(AbstractRecord oldRow, AbstractRecord newRow, AbstractSession session) {
        List<EntityOperation> entityOperations = new ArrayList();
        if (elementCollectionMapping.isCacheable()) {
            Object oldEntityPrimaryKey = getEntityPrimaryKey(oldRow, session);
            Object newEntityPrimaryKey = getEntityPrimaryKey(newRow, session);
            boolean sameEntity = false;
            // One null key is allowed and gives two separate entities. Only both keys being null
            // is an error.
            if (oldEntityPrimaryKey != null) {
                sameEntity = oldEntityPrimaryKey.equals(newEntityPrimaryKey);
            } else if (newEntityPrimaryKey == null) {
                // Bad luck, both rows don't not contain the primary key.
                throw new IllegalStateException(oldRow + "\n" + newRow + " both don't not contain primary key");
            }
            // The removal is queued before the addition, so an unchanged element value is removed
            // and then added back on the same operation.
            if (sameEntity) {
                EntityOperation entityOperation = EntityOperation.update(this, oldEntityPrimaryKey);
                removeReference(entityOperation, oldRow, session);
                addReference(entityOperation, newRow, session);
                entityOperations.add(entityOperation);
            } else {
                // Here the row moved between owners, or one side lacks a key. Each known owner
                // gets its own operation: the old one loses the element and the new one gains it.
                if (oldEntityPrimaryKey != null) {
                    EntityOperation entityOperation = EntityOperation.update(this, oldEntityPrimaryKey);
                    removeReference(entityOperation, oldRow, session);
                    entityOperations.add(entityOperation);
                }
                if (newEntityPrimaryKey != null) {
                    EntityOperation entityOperation = EntityOperation.update(this, newEntityPrimaryKey);
                    addReference(entityOperation, newRow, session);
                    entityOperations.add(entityOperation);
                }
            }
        }
        return entityOperations;
    }

    protected void addReference(EntityOperation operation, AbstractRecord row, AbstractSession session) {
        // The mapped-key map policy is tested first, so the command carries the key and value
        // pair. A plain map policy falls through to a value-only command, and anything else is a
        // plain collection add.
        if (elementCollectionMapping.getContainerPolicy().isMappedKeyMapPolicy()) {
            operation.addCommand(key, EntityChangeSet.Command.ADD_MAP_ENTRY, new Object[] {getMappedKey(elementCollectionMapping, mapKeyForeignKey, row,  session), getValue(row, session)});
        } else if (elementCollectionMapping.getContainerPolicy().isMapPolicy()) {
            operation.addCommand(key, EntityChangeSet.Command.ADD_MAP_VALUE, getValue(row, session));
        } else {
            operation.addCommand(key, EntityChangeSet.Command.ADD, getValue(row, session));
        }
    }

    /**
     * Mirrors addReference. A keyed map entry is removed by its mapped key only, and other
     * containers are removed by value.
     */
    protected void removeReference(EntityOperation operation, AbstractRecord row, AbstractSession session) {
        if (elementCollectionMapping.getContainerPolicy().isMappedKeyMapPolicy()) {
            operation.addCommand(key, EntityChangeSet.Command.REMOVE_MAP_KEY, getMappedKey(elementCollectionMapping, mapKeyForeignKey, row,  session));
        } else if (elementCollectionMapping.getContainerPolicy().isMapPolicy()) {
            operation.addCommand(key, EntityChangeSet.Command.REMOVE_MAP_VALUE,  getValue(row, session));
        } else {
            operation.addCommand(key, EntityChangeSet.Command.REMOVE, getValue(row, session));
        }
    }

    /**
     * Summary information about this table info which includes entity descriptor and string representation of element collection mapping.
     */
    public String toStringEntityDescriptor() {
        return super.toStringEntityDescriptor() + "\nElement Collection " + toStringMapping(elementCollectionMapping);
    }

}
