package oracle.toplink.goldengate.coherence.internal;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.ConversionManager;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.helper.Helper;
import org.eclipse.persistence.internal.queries.MappedKeyMapContainerPolicy;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.AttributeAccessor;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.ForeignReferenceMapping;
import org.eclipse.persistence.queries.ReadObjectQuery;
import org.eclipse.persistence.sessions.DatabaseRecord;

/** Base class for entity table (ONE_TO_ONE) or owning table (ONE_TO_MANY). */
public abstract class TableInfo
{
	/**
	 * Shared by all table infos, so messages from subclasses are logged under this class name.
	 */
	static final Logger logger = Logger.getLogger(TableInfo.class);

	/** The table for which this TableInfo is initially built. */
	DatabaseTable table;
	/**
	 * A single table is mapped in general by more than one ForeignKey.
	 * Consequently entity changes are possibly synchronized with several tables/caches.
	 */
	HashMap<ForeignKey, ForeignKeyInfo> foreignKeyInfos = new HashMap<ForeignKey, ForeignKeyInfo>(1, 1);

	/** The map key fields, added to fieldsByName on initialization. */
	Set<DatabaseField> mapKeyFields;
	/** Collected from the foreignKeyInfos and all mappings. */
	Map<String, DatabaseField> fieldsByName;
	/** The pre-converter that is used to handle unsupported JDBC types in JPA queries like BOOLEAN, DATETIME being the String. */
	Map<DatabaseField, Preconverter> preconverters;

	public TableInfo(DatabaseTable table)
	{
		this.table = table;
	}

	public abstract List<EntityOperation> delete(AbstractRecord oldRow, AbstractSession session);
	public abstract List<EntityOperation> insert(AbstractRecord newRow, AbstractSession session);
	public abstract List<EntityOperation> update(AbstractRecord oldRow, AbstractRecord newRow, AbstractSession session);

	DatabaseTable getTable()
	{
		return table;
	}

	public void addForeignKeyInfo(ForeignKey foreignKey, ForeignKeyInfo fkInfo)
	{
		foreignKeyInfos.put(foreignKey, fkInfo);
	}

	public Map<ForeignKey, ForeignKeyInfo> getForeignKeyInfos()
	{
		return foreignKeyInfos;
	}

	public void setMapKeyFields(Set<DatabaseField> mapKeyFields) 
	{
		this.mapKeyFields = mapKeyFields;
	}

	/**
	 * Rebuilds fieldsByName from scratch; later entries with the same name replace earlier ones.
	 * Must run before addFieldsForMapping, which would otherwise hit a null map.
	 */
	public void initializeFieldsByNames()
	{
		fieldsByName = new HashMap<String, DatabaseField>(1, 1);
		for (ForeignKey foreignKey : foreignKeyInfos.keySet()) {
			for (DatabaseField field : foreignKey.getSourceFields()) {
				fieldsByName.put(field.getName(), field);
			}
		}
		if (mapKeyFields != null) {
			for (DatabaseField field : mapKeyFields) {
				fieldsByName.put(field.getName(), field);
			}
		}
	}

	/**
	 * A mapping with a single field contributes only that field; otherwise every field of the
	 * mapping is added under its name.
	 */
	public void addFieldsForMapping(DatabaseMapping mapping)
	{
		if (mapping.getField() != null) {
			fieldsByName.put(mapping.getField().getName(), mapping.getField());
		} else {
			for (DatabaseField field : mapping.getFields()) {
				fieldsByName.put(field.getName(), field);
			}
		}
	}
	
	/** 
	 * Lookup the table for the fields that are involved in data conversion and configure pre-converters. 
	 * The initialization of fieldsByName must be done before.
	 */
	public void initializePreconverters()
	{
		// Only fields whose type has a preconverter get an entry; the map stays null when none do,
		// which callers test for.
		for (DatabaseField field : fieldsByName.values()) {
			Preconverter preconverter = Preconverter.getPreconverter(field.getType());
			if (preconverter != null) {
				if (preconverters == null) {
					preconverters = new HashMap<DatabaseField, Preconverter>(1, 1);
				}
				preconverters.put(field, preconverter);
			}
		}
	}
	
	/** Initializes all mapping information already available at the construction time. */
	public void initialize()
	{
		// Order matters: initializePreconverters reads fieldsByName, so the names must be
		// collected first.
		initializeFieldsByNames();
		initializePreconverters();
	}

	public DatabaseField getFieldForName(String fieldName)
	{
		// The exact name is tried first; on a miss, a field whose upper-cased name equals the
		// given name is accepted, so an upper-case name such as "ID" finds a field stored as "id".
		DatabaseField field = fieldsByName.get(fieldName);
		if (field == null) {
			for (DatabaseField currentField : fieldsByName.values()) {
				if (currentField.getName().toUpperCase().equals(fieldName)) {
					// Cache new field with its case sensitive name.
					Map<String, DatabaseField> newFieldsByName = new HashMap<String, DatabaseField>(fieldsByName);
					newFieldsByName.put(fieldName, currentField);
					fieldsByName = newFieldsByName;
					return currentField;
				}
			}
			// An unknown field is dropped rather than failing the whole record; callers skip it.
			logger.warn("TableInfo(" + table + "): field " + fieldName + " is not found. Ignoring the field.");
			return null;
		} else {
			return field;
		}
	}

	public ClassDescriptor getEntityDescriptor()
	{
		return null;
	}
	
	public Object getEntityPrimaryKey(AbstractRecord row, AbstractSession session)
	{
		return null;
	}

	public boolean isEntityTableInfo()
	{
		return false;
	}

	public boolean isRelationTableInfo()
	{
		return false;
	}
	
	public boolean isCollectionTableInfo()
	{
		return false;
	}
	
	public boolean isAggregateCollectionTableInfo()
	{
		return false;
	}
	
	public boolean isDirectCollectionTableInfo()
	{
		return false;
	}

	public String toStringClassAndTable()
	{
		return Helper.getShortClassName(this) + '(' + table + "):";
	}

	public String toStringSourceForeignKeys()
	{
		// Returns an empty string when there are no foreign keys, so toString adds nothing.
		String info = "";
		if (! foreignKeyInfos.isEmpty()) {
			info += "\nForeignKeys:";
			for (Map.Entry<ForeignKey, ForeignKeyInfo> entry : foreignKeyInfos.entrySet()) {
				info += "\n\t" + entry.getKey().toString() + " " + entry.getValue().toString();
			}
		}
		return info;
	}

	public String toString()
	{
		return toStringClassAndTable() + toStringSourceForeignKeys();
	}

	public String toStringMapping(DatabaseMapping mapping)
	{
		if (mapping != null) {
			return Helper.getShortClassName(mapping) + '[' + getFullAttributeName(mapping) + ']';
		} else {
			return "null";
		}
	}
	
	/** Handle the unsupported JDBC types in JPA queries like BOOLEAN, DATETIME being the String. */
	public DatabaseRecord createDatabaseRecord(List<String> fields, List values)
	{
		// Select fields and values that are needed.
		int n = fields.size();
		// Fields and values are kept in parallel, so index i of fieldList always matches index i
		// of valuesList even when unknown fields are skipped.
		Vector<DatabaseField> fieldList = new Vector<DatabaseField>(n);
		Vector<Object> valuesList = new Vector<Object>(n);
		for (int i = 0; i < n; i++) {
			DatabaseField field = getFieldForName(fields.get(i));
			if (field != null) {
				fieldList.add(field);
				valuesList.add(values.get(i));
			}
		}
		// Null, not an empty record, when none of the given names belongs to this table.
		if (fieldList.isEmpty()) {
			return null;
		}
		// Pre-converters are set now once for all fields to handle.
		if (preconverters != null) {
			for (Iterator<Map.Entry<DatabaseField, Preconverter>> it = preconverters.entrySet().iterator(); it.hasNext();) {
				Map.Entry<DatabaseField, Preconverter> entry = it.next();
				// indexOf is linear, so the cost is preconverters times selected fields; both are
				// usually small.
				int index = fieldList.indexOf(entry.getKey());
				if (index >= 0) {
					Object value = valuesList.get(index);
					// Only String values are converted; values already of another type, and nulls,
					// pass through unchanged.
					if (value != null && value instanceof String) {
						valuesList.set(index, entry.getValue().convert((String)value));
					}
				}
			}
		}
		// Now clean Vectors can be used in a new instance.
		DatabaseRecord row = new DatabaseRecord(fieldList, valuesList);
		return row;
	}
	
	/** Handle the unsupported JDBC types in JPA queries like BOOLEAN, DATETIME being the String. */
	public DatabaseRecord[] createDatabaseRecords(List<String> fields, List oldValues, List newValues)
	{
		// Select fields and values that are needed.
		int n = fields.size();
		// One field list serves both rows, so old and new values stay aligned by position.
		Vector<DatabaseField> fieldList = new Vector<DatabaseField>(n);
		Vector<Object> oldValuesList = new Vector<Object>(n);
		Vector<Object> newValuesList = new Vector<Object>(n);
		for (int i = 0; i < n; i++) {
			DatabaseField field = getFieldForName(fields.get(i));
			if (field != null) {
				fieldList.add(field);
				oldValuesList.add(oldValues.get(i));
				newValuesList.add(newValues.get(i));
			}
		}
		// Null when no given field belongs to this table; both rows are then absent.
		if (fieldList.isEmpty()) {
			return null;
		}
		// Pre-converters are set now once for all fields to handle.
		if (preconverters != null) {
			for (Iterator<Map.Entry<DatabaseField, Preconverter>> it = preconverters.entrySet().iterator(); it.hasNext();) {
				Map.Entry<DatabaseField, Preconverter> entry = it.next();
				int index = fieldList.indexOf(entry.getKey());
				if (index >= 0) {
					Object oldValue = oldValuesList.get(index);
					// Old and new values are converted independently, so a null on either side
					// stays null.
					if (oldValue != null && oldValue instanceof String) {
						oldValuesList.set(index, entry.getValue().convert((String)oldValue));
					}
					Object newValue = newValuesList.get(index);
					if (newValue != null && newValue instanceof String) {
						newValuesList.set(index, entry.getValue().convert((String)newValue));
					}
				}
			}
		}
		// Now clean Vectors can be used in new instances.
		DatabaseRecord oldRow = new DatabaseRecord(fieldList, oldValuesList);
		// Both records share the same fieldList instance.
		DatabaseRecord newRow = new DatabaseRecord(fieldList, newValuesList);
		return new DatabaseRecord[] {oldRow, newRow};
	}

	/** Return the decomposed and converted fields and values from the specified AbstractRecord. */
	public static Object[] decomposeAndConvertDatabaseRecord(AbstractRecord record, Collection<DatabaseField> keyFields, AbstractSession session)
	{
		// Element 0 is the array of qualified field names, element 1 the Vector of values in the
		// same order as keyFields.
		Object[] row = new Object[2];
		String[] fields = new String[keyFields.size()];
		Vector<Object> values = new Vector<Object>();
		ConversionManager conversionManager = session.getPlatform().getConversionManager();
		int i = 0;
		for (DatabaseField f : keyFields) {
			fields[i] = f.getQualifiedName();
			Object value = record.get(f);
			// Fields without a type keep the raw value from the record.
			if (f.getType() != null) {
				value = conversionManager.convertObject(value, f.getType());
			}
			values.add(value);
			i++;
		}
		row[0] = fields;
		row[1] = values;
		return row;
	}

	/**
	 * With a foreign key for the map key, the key is the primary key of the target entity read
	 * from the translated row; otherwise the key mapping of the container policy builds the key
	 * from the row.
	 */
	protected Object getMappedKey(ForeignReferenceMapping mapping, ForeignKey mapKeyForeignKey, AbstractRecord row, AbstractSession session)
	{
		if (mapKeyForeignKey != null) {
			AbstractRecord translatedRow = mapKeyForeignKey.translateRow(row);

			// Assumes an info is registered for mapKeyForeignKey; otherwise this throws
			// NullPointerException.
			return foreignKeyInfos.get(mapKeyForeignKey).targetTableInfo.getEntityPrimaryKey(translatedRow, session);
		} else {
			ReadObjectQuery query = null;
			// Direct key mappings need no query; other key mappings get a ReadObjectQuery bound to
			// the session.
			if (! mapping.isAbstractDirectMapping()) {
				query = new ReadObjectQuery();
				query.setSession(session);
			}
			return ((MappedKeyMapContainerPolicy)mapping.getContainerPolicy()).getKeyMapping().createMapComponentFromRow(row, query, null, session, false);
		}
	}

	/**
	 * Prefixes the names from the descriptor's accessor tree, so an attribute "street" under an
	 * aggregate "address" gives "address.street".
	 */
	public static String getFullAttributeName(DatabaseMapping mapping)
	{
		if (mapping.getDescriptor().getAccessorTree() != null) {
			String aggregatePath = "";
			for (AttributeAccessor accessor : mapping.getDescriptor().getAccessorTree()) {
				aggregatePath += accessor.getAttributeName() + '.';
			}
			return aggregatePath + mapping.getAttributeName();
		} else {
			return mapping.getAttributeName();
		}
	}

}
