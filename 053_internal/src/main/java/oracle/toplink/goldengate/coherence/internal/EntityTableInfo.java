package oracle.toplink.goldengate.coherence.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.ForeignReferenceMapping;
import org.eclipse.persistence.sessions.DatabaseRecord;

/**
 * A table of an entity. A row change becomes an operation on the entity's cache entry, plus updates of the
 * entities that refer back to it through a foreign key held in this table: bidirectional ones (the entity
 * maps the reference too) and unidirectional back references (only the other side maps it).
 */
public class EntityTableInfo extends TableInfoWithDescriptor
{
	/** When set, a reference change evicts the entity referred to instead of editing its relationship. */
	protected boolean shouldResetReferences;

	public EntityTableInfo(DatabaseTable table, ClassDescriptor entityDescriptor, boolean shouldResetReferences)
	{
		super(table, entityDescriptor);
		this.shouldResetReferences = shouldResetReferences;
	}

	public boolean isEntityTableInfo()
	{
		return true;
	}

	static boolean isBidirectional(ForeignKeyInfo fkInfo)
	{
		// Bidirectional means both sides map the reference.
		return fkInfo.sourceToTargetMapping != null && fkInfo.targetToSourceMapping != null;
	}

	static boolean isUnidirectionalBackReference(ForeignKeyInfo fkInfo)
	{
		return fkInfo.sourceToTargetMapping == null && fkInfo.targetToSourceMapping != null;
	}

	public boolean hasBidirectionalReferences()
	{
		for (ForeignKeyInfo fkInfo : foreignKeyInfos.values()) {
			if (isBidirectional(fkInfo)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasUnidirectionalBackReferences()
	{
		for (ForeignKeyInfo fkInfo : foreignKeyInfos.values()) {
			if (isUnidirectionalBackReference(fkInfo)) {
				return true;
			}
		}
		return false;
	}

	/** The attribute names of the references of this table that the entities referred to map back. */
	public Set<String> getBidirectionalReferences()
	{
		Set<String> names = new HashSet<String>();
		for (ForeignKeyInfo fkInfo : foreignKeyInfos.values()) {
			if (isBidirectional(fkInfo)) {
				names.add(fkInfo.sourceToTargetMapping.getAttributeName());
			}
		}
		return names;
	}

	/** Returns {INSERT operation, bidirectional reference operations, unidirectional ones}. */
	public Object[] insertNEW(AbstractRecord row, AbstractSession session)
	{
		// An insert without a primary key cannot be applied, so it fails here instead of being
		// skipped.
		Object pk = getEntityPrimaryKey(row, session);
		if (pk == null) {
			throw new IllegalStateException(row + " does not contain primary key");
		}
		EntityOperation entityOperation = EntityOperation.insert(this, pk);
		entityOperation.setVersionAccessor(row, session);
		addAttributes(entityOperation, row, session, true);
		Map<ForeignKey, EntityOperation[]> bidirectional = new HashMap<ForeignKey, EntityOperation[]>();
		Map<ForeignKey, EntityOperation[]> unidirectional = new HashMap<ForeignKey, EntityOperation[]>();
		for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
			ForeignKeyInfo fkInfo = entry.getValue();
			// A null target row means the row names no entity; then no foreign key and no back
			// reference operation are added.
			AbstractRecord targetRow = entry.getKey().translateRow(row);
			if (fkInfo.sourceToTargetMapping != null && targetRow != null) {
				entityOperation.addForeignKey(fkInfo.sourceToTargetMapping, decomposeAndConvertDatabaseRecord(row, entry.getKey().getSourceFields(), session));
			}
			EntityOperation addOperation = createReferenceOperation(fkInfo, targetRow, pk, true, session);
			if (addOperation != null) {
				(isBidirectional(fkInfo) ? bidirectional : unidirectional).put(entry.getKey(), new EntityOperation[] {null, addOperation});
			}
		}
		return new Object[] {entityOperation, bidirectional, unidirectional};
	}

	/**
	 * Returns {EVICT operation, bidirectional reference operations, unidirectional ones}, or null when the
	 * row holds no primary key. With scan, an entity that the row can't name, because it lacks the foreign
	 * key, is looked for among all cached entities of a back reference.
	 */
	public Object[] deleteNEW(AbstractRecord row, AbstractSession session, boolean scan)
	{
		Object pk = getEntityPrimaryKey(row, session);
		if (pk == null) {
			logger.warn(toStringClassAndTable() + " " + row + " does not contain primary key. Ignoring the delete.");
			return null;
		}
		EntityOperation entityOperation = EntityOperation.evict(this, pk);
		// The deleted row gives the version the cached entity is checked against.
		entityOperation.setVersionAccessorAndVersion(row, session);
		Map<ForeignKey, EntityOperation[]> bidirectional = new HashMap<ForeignKey, EntityOperation[]>();
		Map<ForeignKey, EntityOperation[]> unidirectional = new HashMap<ForeignKey, EntityOperation[]>();
		for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
			ForeignKeyInfo fkInfo = entry.getValue();
			EntityOperation removeOperation = createReferenceOperation(fkInfo, entry.getKey().translateRow(row), pk, false, session);
			// A scan is used only for a unidirectional back reference whose foreign key fields are
			// missing from the row, so the entity referred to cannot be named. The update
			// therefore gets a null primary key.
			if (removeOperation == null && scan && isUnidirectionalBackReference(fkInfo) && fkInfo.targetTableInfo != null
					&& !containsAllFields(row, entry.getKey())) {
				removeOperation = EntityOperation.update(fkInfo.targetTableInfo, null);
				removeTargetReference(fkInfo.targetToSourceMapping, removeOperation, pk);
			}
			if (removeOperation != null) {
				(isBidirectional(fkInfo) ? bidirectional : unidirectional).put(entry.getKey(), new EntityOperation[] {removeOperation, null});
			}
		}
		return new Object[] {entityOperation, bidirectional, unidirectional};
	}

	/**
	 * Returns {UPDATE operation, bidirectional reference operations, unidirectional ones}. The old row
	 * gives the version to check; a reference changes only where the new row holds its foreign key. When
	 * the primary key itself changes, the entity under the old key is evicted.
	 */
	public Object[] updateNEW(AbstractRecord oldRow, AbstractRecord newRow, AbstractSession session)
	{
		Object oldPk = getEntityPrimaryKey(oldRow, session);
		Object pk = getEntityPrimaryKey(newRow, session);
		// The new row may lack the primary key, in which case the old one is used.
		if (pk == null) {
			pk = oldPk;
		}
		if (pk == null) {
			throw new IllegalStateException(oldRow + "\n" + newRow + " both don't contain primary key");
		}
		// When the primary key changes, only the entity under the old key is evicted. The null
		// maps make toList add no reference operations.
		if (oldPk != null && !oldPk.equals(pk)) {
			return new Object[] {EntityOperation.evict(this, oldPk), null, null};
		}
		EntityOperation entityOperation = EntityOperation.update(this, pk);
		// The version is taken from the old row, because the cached entity is expected to still
		// hold it.
		entityOperation.setVersionAccessorAndVersion(oldRow, session);
		addAttributes(entityOperation, newRow, session, false);
		Map<ForeignKey, EntityOperation[]> bidirectional = new HashMap<ForeignKey, EntityOperation[]>();
		Map<ForeignKey, EntityOperation[]> unidirectional = new HashMap<ForeignKey, EntityOperation[]>();
		for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
			ForeignKey foreignKey = entry.getKey();
			ForeignKeyInfo fkInfo = entry.getValue();
			// A foreign key whose fields are not all in the new row is left unchanged.
			if (!containsAllFields(newRow, foreignKey)) {
				continue;
			}
			// Without the old foreign key fields, there is nothing to remove from the old target,
			// so no remove operation is made.
			AbstractRecord oldTargetRow = containsAllFields(oldRow, foreignKey) ? foreignKey.translateRow(oldRow) : null;
			AbstractRecord newTargetRow = foreignKey.translateRow(newRow);
			if (fkInfo.sourceToTargetMapping != null) {
				// A null target row means the reference is cleared.
				if (newTargetRow == null) {
					entityOperation.removeForeignKey(fkInfo.sourceToTargetMapping);
				} else {
					entityOperation.addForeignKey(fkInfo.sourceToTargetMapping, decomposeAndConvertDatabaseRecord(newRow, foreignKey.getSourceFields(), session));
				}
			}
			// When both rows name the same target entity, the back reference needs no change.
			if (fkInfo.targetTableInfo == null || oldTargetRow != null && newTargetRow != null
					&& Objects.equals(fkInfo.targetTableInfo.getEntityPrimaryKey(oldTargetRow, session), fkInfo.targetTableInfo.getEntityPrimaryKey(newTargetRow, session))) {
				continue;
			}
			EntityOperation removeOperation = createReferenceOperation(fkInfo, oldTargetRow, pk, false, session);
			EntityOperation addOperation = createReferenceOperation(fkInfo, newTargetRow, pk, true, session);
			if (removeOperation != null || addOperation != null) {
				(isBidirectional(fkInfo) ? bidirectional : unidirectional).put(foreignKey, new EntityOperation[] {removeOperation, addOperation});
			}
		}
		return new Object[] {entityOperation, bidirectional, unidirectional};
	}

	public List<EntityOperation> delete(AbstractRecord oldRow, AbstractSession session)
	{
		return toList(deleteNEW(oldRow, session, false));
	}

	public List<EntityOperation> insert(AbstractRecord newRow, AbstractSession session)
	{
		return toList(insertNEW(newRow, session));
	}

	public List<EntityOperation> update(AbstractRecord oldRow, AbstractRecord newRow, AbstractSession session)
	{
		return toList(updateNEW(oldRow, newRow, session));
	}

	/** The main operation first, then the derived ones. */
	static List<EntityOperation> toList(Object[] result)
	{
		List<EntityOperation> entityOperations = new ArrayList<EntityOperation>();
		if (result != null) {
			entityOperations.add((EntityOperation)result[0]);
			// Slots 1 and 2 are the maps; either may be null. Within each array, the remove
			// operation comes before the add.
			for (int i = 1; i <= 2; i++) {
				if (result[i] != null) {
					for (EntityOperation[] array : ((Map<ForeignKey, EntityOperation[]>)result[i]).values()) {
						for (EntityOperation entityOperation : array) {
							if (entityOperation != null) {
								entityOperations.add(entityOperation);
							}
						}
					}
				}
			}
		}
		return entityOperations;
	}

	/** Adds the value of each mapping of this table; for an insert a field missing from the row counts as null. */
	protected void addAttributes(EntityOperation entityOperation, AbstractRecord row, AbstractSession session, boolean forInsert)
	{
		if (mappings != null) {
			for (DatabaseMapping mapping : mappings) {
				// Only cacheable mappings become attribute changes.
				if (mapping.isCacheable()) {
					entityOperation.addAttribute(mapping, row, session, forInsert);
				}
			}
		}
	}

	/** An update of the entity the foreign key row refers to, adding or removing the entity of pk; null if none. */
	protected EntityOperation createReferenceOperation(ForeignKeyInfo fkInfo, AbstractRecord targetRow, Object pk, boolean shouldAdd, AbstractSession session)
	{
		// No operation is made unless the target maps the reference back, its table is known and
		// the row names it.
		if (fkInfo.targetToSourceMapping == null || fkInfo.targetTableInfo == null || targetRow == null) {
			return null;
		}
		Object targetPk = fkInfo.targetTableInfo.getEntityPrimaryKey(targetRow, session);
		if (targetPk == null) {
			return null;
		}
		EntityOperation referenceOperation = EntityOperation.update(fkInfo.targetTableInfo, targetPk);
		if (shouldAdd) {
			addTargetReference(fkInfo.targetToSourceMapping, referenceOperation, pk);
		} else {
			removeTargetReference(fkInfo.targetToSourceMapping, referenceOperation, pk);
		}
		return referenceOperation;
	}

	/** Makes the operation add pk to the relationship mapping of the entity referred to. */
	public void addTargetReference(ForeignReferenceMapping mapping, EntityOperation referenceOperation, Object pk)
	{
		if (shouldResetReferences) {
			resetReference(referenceOperation);
		} else {
			// The key is a String name, so the command edits the wrapper's primary keys. For a map
			// relationship, only the value is known here.
			referenceOperation.addCommand(getFullAttributeName(mapping), isMap(mapping) ? EntityChangeSet.Command.ADD_MAP_VALUE : EntityChangeSet.Command.ADD, pk);
		}
	}

	/** Makes the operation remove pk from the relationship mapping of the entity referred to. */
	public void removeTargetReference(ForeignReferenceMapping mapping, EntityOperation referenceOperation, Object pk)
	{
		if (shouldResetReferences) {
			resetReference(referenceOperation);
		} else {
			referenceOperation.addCommand(getFullAttributeName(mapping), isMap(mapping) ? EntityChangeSet.Command.REMOVE_MAP_VALUE : EntityChangeSet.Command.REMOVE, pk);
		}
	}

	/** The entity referred to is evicted, so its relationships are read again from the database. */
	protected void resetReference(EntityOperation referenceOperation)
	{
		// Eviction makes the target be read again, so its relationships come from the database.
		referenceOperation.type = EntityOperationType.EVICT;
		// Without a change set, the evict carries no edits.
		referenceOperation.change = null;
		referenceOperation.shouldUseBidirectonalReferences = false;
	}

	static boolean isMap(ForeignReferenceMapping mapping)
	{
		return mapping.isCollectionMapping() && mapping.getContainerPolicy().isMapPolicy();
	}

	/**
	 * Translates the foreign keys of this table's references, as {String[] field names, List values}, into
	 * the primary keys of the entities referred to; translated entries are removed from the given map.
	 */
	public Map<String, Object> translateObjectReferenceForeignKeysToPrimaryKeys(Map<String, Object[]> objectReferenceForeignKeys, AbstractSession session)
	{
		Map<String, Object> primaryKeys = null;
		for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
			ForeignKeyInfo fkInfo = entry.getValue();
			if (fkInfo.sourceToTargetMapping == null || fkInfo.targetTableInfo == null) {
				continue;
			}
			String name = getFullAttributeName(fkInfo.sourceToTargetMapping);
			// Entries are removed, so the caller's map keeps only what was not translated.
			Object[] fk = objectReferenceForeignKeys.remove(name);
			if (fk == null) {
				continue;
			}
			String[] fieldNames = (String[])fk[0];
			List values = (List)fk[1];
			DatabaseRecord row = new DatabaseRecord(fieldNames.length);
			// Fields are matched by qualified name; a name with no matching source field is left
			// out of the row.
			for (int i = 0; i < fieldNames.length; i++) {
				for (DatabaseField field : entry.getKey().getSourceFields()) {
					if (field.getQualifiedName().equals(fieldNames[i])) {
						row.put(field, values.get(i));
					}
				}
			}
			Object pk = fkInfo.targetTableInfo.getEntityPrimaryKey(entry.getKey().translateRow(row), session);
			// A foreign key that yields no primary key is dropped. The result stays null if
			// nothing was translated.
			if (pk != null) {
				if (primaryKeys == null) {
					primaryKeys = new HashMap<String, Object>();
				}
				primaryKeys.put(name, pk);
			}
		}
		return primaryKeys;
	}

	static boolean containsAllFields(AbstractRecord row, ForeignKey foreignKey)
	{
		return row.getFields().containsAll(foreignKey.getSourceFields());
	}
}
