/*
 * Extends the TableInfo base with an entity descriptor, an optional foreign key that maps this
 * table's rows to the entity's primary key, and a list of mappings gathered through addMapping.
 * initializeFieldsByNames widens the inherited field lookup with that foreign key's source fields
 * and with the fields of selected mappings, so every addMapping call must come before initialize.
 * getEntityPrimaryKey turns a row into a Coherence cache key by translating it through the foreign
 * key when there is one, extracting the primary key with the descriptor, then converting it.
 * toString joins class and table, descriptor and mappings, the primary-key foreign key and the
 * source foreign keys.
 */
package oracle.toplink.goldengate.coherence.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipselink.coherence.integrated.internal.cache.CoherenceCacheHelper;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.ObjectReferenceMapping;

/**
 * Describes a single entity table in the context of a multi-table mapping.
 * It contains an entity descriptor.
 */
public abstract class TableInfoWithDescriptor extends TableInfo
{
	/** Used to access the all relevant mappings and for primary key processing. */
	protected ClassDescriptor entityDescriptor;
	/** If not null then this foreign key is used to map the secondary table to the primary key of the entity table. */
	protected ForeignKey foreignKeyToEntityPrimaryKey;

	/** The mappings for the table. */
	protected List<DatabaseMapping> mappings;

	public TableInfoWithDescriptor(DatabaseTable table, ClassDescriptor entityDescriptor)
	{
		super(table);
		this.entityDescriptor = entityDescriptor;
	}

	public TableInfoWithDescriptor(DatabaseTable table, ClassDescriptor entityDescriptor, ForeignKey foreignKeyToEntityPrimaryKey)
	{
		this(table, entityDescriptor);
		this.foreignKeyToEntityPrimaryKey = foreignKeyToEntityPrimaryKey;
	}

	public ClassDescriptor getEntityDescriptor()
	{
		return entityDescriptor;
	}

	public ForeignKey getForeignKeyToEntityPrimaryKey()
	{
		return foreignKeyToEntityPrimaryKey;
	}

	public void addMapping(DatabaseMapping mapping)
	{
		// The list is created lazily; null means no mappings, a case both initializeFieldsByNames
		// and toStringEntityDescriptor check for.
		if (mappings == null) {
			mappings = new ArrayList<DatabaseMapping>();
		}
		mappings.add(mapping);
	}

	public void initializeFieldsByNames()
	{
		// The base call must run first because it replaces fieldsByName with a new map, which
		// would discard any fields put in before it.
		super.initializeFieldsByNames();
		if (foreignKeyToEntityPrimaryKey != null) {
			for (DatabaseField field : foreignKeyToEntityPrimaryKey.getSourceFields()) {
				fieldsByName.put(field.getName(), field);
			}
		}
		if (mappings != null) {
			for (DatabaseMapping mapping : mappings) {
				// Only cacheable mappings and object references that own a foreign key contribute
				// fields; columns of other mappings stay unknown, so getFieldForName warns and
				// createDatabaseRecord drops them.
				if (mapping.isCacheable() || (mapping.isObjectReferenceMapping() && ((ObjectReferenceMapping)mapping).isForeignKeyRelationship())) {
					addFieldsForMapping(mapping);
				}
			}
		}
	}

	public EntityInfo getEntityInfo()
	{
		// The EntityInfo is read from a property of the root descriptor, so all descriptors of one
		// inheritance hierarchy get the same instance.
		return (EntityInfo)entityDescriptor.getRootDescriptor().getProperty("EntityInfo");
	}

	public Object getEntityPrimaryKey(AbstractRecord row, AbstractSession session)
	{
		if (row == null) {
			return null;
		}
		AbstractRecord newRow = row;
		if (foreignKeyToEntityPrimaryKey != null) {
			// When translateRow yields null, the code falls back to the untranslated row.
			newRow = foreignKeyToEntityPrimaryKey.translateRow(row);
			if (newRow == null) {
				newRow = row;
			}
		}
		Object pk = entityDescriptor.getObjectBuilder().extractPrimaryKeyFromRow(newRow, session);
		if (pk != null) {
			// The key is wrapped in a one-element array because the helper converts arrays of
			// keys, and the single converted key is taken back out.
			return CoherenceCacheHelper.translateToCoherencePKs(new Object[]{pk}, entityDescriptor, session)[0];
		}
		return null;
	}

	public String toStringEntityDescriptor()
	{
		String info = "\nEntity Descriptor " + entityDescriptor.toString();
		EntityInfo entityInfo = getEntityInfo();
		String cacheInfo = entityInfo.toStringCache();
		if (cacheInfo.length() > 0) {
			info += '\n' + cacheInfo;
		}
		if (mappings != null && ! mappings.isEmpty()) {
			info += "\nMappings:";
			for (DatabaseMapping mapping : mappings) {
				String mappingInfo = "\n";
				if (mapping.isPrimaryKeyMapping()) {
					mappingInfo += "PK ";
				}
				List<DatabaseField> mappingFields = new ArrayList<DatabaseField>();
				if (mapping.getField() != null) {
					mappingInfo += "\t" + mapping.getField();
					mappingFields.add(mapping.getField());
				} else {
					// A single field is printed on its own instead of as a bracketed list.
					if (mapping.getFields().size() == 1) {
						mappingInfo += "\t" + mapping.getFields().get(0);
					} else {
						mappingInfo += "\t" + mapping.getFields();
					}
					mappingFields.addAll(mapping.getFields());
				}
				mappingInfo += "\t" + toStringMapping(mapping);
				info += mappingInfo;
			}
		}
		return info;
	}

	public String toStringForeignKeyToEntityPrimaryKey()
	{
		if (foreignKeyToEntityPrimaryKey != null) {
			return "\nPK " + foreignKeyToEntityPrimaryKey.toString();
		} else {
			return "";
		}
	}

	public String toString()
	{
		return toStringClassAndTable() + toStringEntityDescriptor() + toStringForeignKeyToEntityPrimaryKey() + toStringSourceForeignKeys();
	}
}
