/*
 * Describes a collection table in which each row holds one embeddable element of an entity's
 * collection, and turns such a row back into an element. The constructor passes everything to
 * CollectionTableInfo. getValue builds the element from the reference descriptor of the mapping.
 */
package oracle.toplink.goldengate.coherence.internal;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.internal.helper.DatabaseTable;
import org.eclipse.persistence.internal.helper.InvalidObject;
import org.eclipse.persistence.internal.sessions.AbstractRecord;
import org.eclipse.persistence.internal.sessions.AbstractSession;
import org.eclipse.persistence.mappings.AggregateCollectionMapping;
import org.eclipse.persistence.mappings.DatabaseMapping;

/** The table holding the elements of an aggregate collection (collection of embeddables) of an entity. */
public class AggregateCollectionTableInfo extends CollectionTableInfo
{
	public AggregateCollectionTableInfo(DatabaseTable table, ClassDescriptor entityDescriptor, AggregateCollectionMapping aggregateCollectionMapping, ForeignKey foreignKeyToEntityPrimaryKey)
	{
		super(table, entityDescriptor, aggregateCollectionMapping, foreignKeyToEntityPrimaryKey);
	}

	public boolean isAggregateCollectionTableInfo()
	{
		return true;
	}

	/** A new aggregate holding the values of the row; relationships of the aggregate are left out. */
	protected Object getValue(AbstractRecord row, AbstractSession session)
	{
		ClassDescriptor aggregateDescriptor = elementCollectionMapping.getReferenceDescriptor();
		Object aggregate = aggregateDescriptor.getObjectBuilder().buildNewInstance();
		for (DatabaseMapping mapping : aggregateDescriptor.getMappings()) {
			if (!mapping.isForeignReferenceMapping()) {
				Object value = EntityOperation.extractNonReferenceAttributeValue(mapping, row, session, true);
				// Values equal to InvalidObject.instance are not set, so those attributes keep
				// whatever buildNewInstance gave them.
				if (value != InvalidObject.instance) {
					// An IncompleteAggregateAccessor result is unwrapped to its value before it is
					// set.
					mapping.setAttributeValueInObject(aggregate, value instanceof IncompleteAggregateAccessor ? ((IncompleteAggregateAccessor)value).getValue() : value);
				}
			}
		}
		return aggregate;
	}
}
