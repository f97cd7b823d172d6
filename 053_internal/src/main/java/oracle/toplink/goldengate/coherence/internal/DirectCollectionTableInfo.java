package oracle.toplink.goldengate.coherence.internal;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.DirectCollectionMapping;

/** The table holding the elements of a direct collection (collection of basic values) of an entity. */
public class DirectCollectionTableInfo extends CollectionTableInfo
{
	public DirectCollectionTableInfo(DatabaseTable table, ClassDescriptor entityDescriptor, DirectCollectionMapping directCollectionMapping, ForeignKey foreignKeyToEntityPrimaryKey)
	{
		super(table, entityDescriptor, directCollectionMapping, foreignKeyToEntityPrimaryKey);
	}

	public boolean isDirectCollectionTableInfo()
	{
		return true;
	}

	/** The element column is part of this table's fields. */
	public void initializeFieldsByNames()
	{
		super.initializeFieldsByNames();
		DatabaseField directField = ((DirectCollectionMapping)elementCollectionMapping).getDirectField();
		// This runs after the superclass's fields are named. A field already under the element
		// column's name would be replaced.
		fieldsByName.put(directField.getName(), directField);
	}

	/** The element value of the row, converted to the element type of the collection. */
	protected Object getValue(AbstractRecord row, AbstractSession session)
	{
		DirectCollectionMapping mapping = (DirectCollectionMapping)elementCollectionMapping;
		Object value = row.get(mapping.getDirectField());
		// A value converter wins. Its result is returned without the type conversion below.
		if (mapping.getValueConverter() != null) {
			return mapping.getValueConverter().convertDataValueToObjectValue(value, session);
		}
		// The attribute classification is preferred over the database field's type.
		Class type = mapping.getAttributeClassification() != null ? mapping.getAttributeClassification() : mapping.getDirectField().getType();
		// A null value stays null. With no known type, the raw row value is returned.
		if (type != null && value != null) {
			value = session.getPlatform().getConversionManager().convertObject(value, type);
		}
		return value;
	}
}
