/*
 * Turns a change to a join-table row into update operations on the entities at the ends of the
 * join. For each foreign key whose target entity maps the relationship, createOperations finds the
 * owner's key through that foreign key and the element's key through another non-map-key foreign
 * key. It then emits one update on the owner that adds or removes the element, or a map entry. An
 * update is handled as a removal for the old row followed by an addition for the new row.
 */
package oracle.toplink.goldengate.coherence.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.ForeignReferenceMapping;

/**
 * A join table of a many-to-many or one-to-one relationship. A row joins two entities: each side that maps
 * the relationship gets an update adding or removing the other side's entity.
 */
public class RelationTableInfo extends TableInfo
{
	public RelationTableInfo(DatabaseTable table)
	{
		super(table);
	}

	public boolean isRelationTableInfo()
	{
		return true;
	}

	public List<EntityOperation> delete(AbstractRecord oldRow, AbstractSession session)
	{
		return createOperations(oldRow, session, false);
	}

	public List<EntityOperation> insert(AbstractRecord newRow, AbstractSession session)
	{
		return createOperations(newRow, session, true);
	}

	public List<EntityOperation> update(AbstractRecord oldRow, AbstractRecord newRow, AbstractSession session)
	{
		// The removals for the old row go into the list before the additions for the new row. A
		// row whose join is unchanged therefore ends with its element added back.
		List<EntityOperation> entityOperations = createOperations(oldRow, session, false);
		entityOperations.addAll(createOperations(newRow, session, true));
		return entityOperations;
	}

	protected List<EntityOperation> createOperations(AbstractRecord row, AbstractSession session, boolean shouldAdd)
	{
		List<EntityOperation> entityOperations = new ArrayList<EntityOperation>(2);
		for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
			ForeignKeyInfo fkInfo = entry.getValue();
			// Map-key foreign keys are skipped because they give the key of a map, not an end of
			// the join. Also skipped are sides whose entity does not map the relationship back and
			// sides with no known target table.
			if (fkInfo.isMapKey || fkInfo.targetToSourceMapping == null || fkInfo.targetTableInfo == null) {
				continue;
			}
			Object ownerPk = fkInfo.targetTableInfo.getEntityPrimaryKey(entry.getKey().translateRow(row), session);
			// The element is whichever entity the row joins on the other side from this foreign
			// key. With two non-map-key foreign keys, each one in turn becomes the owner.
			Object elementPk = getOtherPrimaryKey(entry.getKey(), row, session);
			if (ownerPk == null || elementPk == null) {
				logger.warn(toStringClassAndTable() + " " + row + " does not join two entities. Ignoring it for " + toStringMapping(fkInfo.targetToSourceMapping));
				continue;
			}
			ForeignReferenceMapping mapping = fkInfo.targetToSourceMapping;
			EntityOperation entityOperation = EntityOperation.update(fkInfo.targetTableInfo, ownerPk);
			String key = getFullAttributeName(mapping);
			// For a map keyed by a mapped key, an addition needs both the key and the element. A
			// removal names only the key.
			if (mapping.getContainerPolicy().isMappedKeyMapPolicy()) {
				Object mapKey = getMappedKey(mapping, fkInfo.mapKeyForeignKey, row, session);
				if (shouldAdd) {
					entityOperation.addCommand(key, EntityChangeSet.Command.ADD_MAP_ENTRY, new Object[] {mapKey, elementPk});
				} else {
					entityOperation.addCommand(key, EntityChangeSet.Command.REMOVE_MAP_KEY, mapKey);
				}
			} else {
				entityOperation.addCommand(key, shouldAdd ? EntityChangeSet.Command.ADD : EntityChangeSet.Command.REMOVE, elementPk);
			}
			entityOperations.add(entityOperation);
		}
		return entityOperations;
	}

	/** The primary key of the entity on the other side of the join from the given foreign key. */
	protected Object getOtherPrimaryKey(ForeignKey foreignKey, AbstractRecord row, AbstractSession session)
	{
		// Takes the first qualifying foreign key in map iteration order. The result is only
		// unambiguous when there is exactly one other non-map-key foreign key.
		for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
			if (!entry.getKey().equals(foreignKey) && !entry.getValue().isMapKey && entry.getValue().targetTableInfo != null) {
				return entry.getValue().targetTableInfo.getEntityPrimaryKey(entry.getKey().translateRow(row), session);
			}
		}
		// Reached when the table has no other usable foreign key. The caller then logs the row and
		// skips it.
		return null;
	}
}
