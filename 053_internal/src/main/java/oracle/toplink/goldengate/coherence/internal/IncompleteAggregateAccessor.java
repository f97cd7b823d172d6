/*
 * Carries a partial update to an embedded aggregate attribute: either the whole aggregate value or
 * a list of nested attribute values, some of which may be EvictProcessor markers meaning the value
 * is unknown. Callers fill it through addNestedValue and addNestedObjectReference. setInObject
 * then writes it into a target object, recursing into nested instances of this class and building
 * a dotted attribute path as it descends. When the aggregate is nullable and nothing inside it
 * proves non-null, setInObject sets the aggregate attribute itself to null. Both Coherence
 * serialization formats write the same fields in the same order.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.io.ExternalizableLite;
import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.io.pof.PortableObject;
import com.tangosol.util.ExternalizableHelper;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipselink.coherence.integrated.cache.TopLinkGridPortableObject;
import oracle.eclipselink.coherence.integrated.cache.Wrapper;
import oracle.eclipselink.coherence.integrated.internal.cache.SerializationHelper;

import org.eclipse.persistence.mappings.AttributeAccessor;

/**
 * Holds the value of an aggregate attribute together with the values of its nested attributes.
 * Nested values that are EvictProcessor instances are unknown and are read from the target object instead.
 */
public class IncompleteAggregateAccessor implements ExternalizableLite, PortableObject, TopLinkGridPortableObject {
	
	/**
	 * Whole aggregate value; setInObject assigns it as-is when the target has no aggregate yet or
	 * no nested values were recorded.
	 */
	protected Object value;
	/**
	 * Kept index-aligned with nestedValues: both lists are created together and appended together,
	 * so entry i of one belongs to entry i of the other.
	 */
	protected List<AttributeAccessor> nestedAccessors;
	protected List<Object> nestedValues;
	
	// whether the aggregate may be set to null when all its nested values are null
	protected boolean isNullable;
	
	//object references names for nested object
	protected List<String> nestedObjectReferenceNames;
	/**
	 * Index-aligned with nestedObjectReferenceNames; an entry may be an EvictProcessor when the
	 * reference is unknown.
	 */
	protected List<Object> nestedObjectReferences;

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public void setIsNullable(boolean isNullable) {
		this.isNullable = isNullable;
	}

	public boolean isNullable() {
		return isNullable;
	}

	/**
	 * Appends an accessor/value pair; the first call creates both lists, after which isEmpty
	 * returns false.
	 */
	public void addNestedValue(AttributeAccessor accessor, Object value) {
		if(nestedAccessors == null) {
			nestedAccessors = new ArrayList<AttributeAccessor>();
			nestedValues = new ArrayList<Object>();
		}
		
		nestedAccessors.add(accessor);
		nestedValues.add(value);
	}
	
	/**
	 * Appends a name/reference pair and creates both lists on first use; these pairs do not affect
	 * isEmpty.
	 */
	public void addNestedObjectReference(String name, Object reference) {
		if(nestedObjectReferenceNames == null) {
			nestedObjectReferenceNames = new ArrayList<String>();
			nestedObjectReferences = new ArrayList<Object>();
		}
		
		nestedObjectReferenceNames.add(name);
		nestedObjectReferences.add(reference);
	}

	/**
	 * Only nested attribute values count here; object references alone leave this true.
	 */
	public boolean isEmpty() {
		return nestedAccessors == null;
	}

	/**
	 * Starts the recursion with an empty path prefix.
	 */
	public void setInObject(Object object, AttributeAccessor accessor, Wrapper cacheWrapper) {
		setInObject(object, accessor, cacheWrapper, "");
	}
	
	/**
	 * Returns whether the aggregate attribute of object is non-null afterwards, which lets an
	 * enclosing aggregate learn whether it still holds anything.
	 */
	protected boolean setInObject(Object object, AttributeAccessor accessor, Wrapper cacheWrapper, String aggregatePath) {
		// Accessors are initialized lazily against the runtime class of the object they are
		// applied to.
		if (!accessor.isInitialized()) {
			accessor.initializeAttributes(object.getClass());
		}
		Object attributeValueInObject = accessor.getAttributeValueFromObject(object);
		
		// With no existing aggregate there is nothing to merge into, and with no nested values
		// there is nothing to merge, so the stored value replaces the attribute.
		if (attributeValueInObject == null || isEmpty()) {
			accessor.setAttributeValueInObject(object, value);
			return value != null;
		}
		
		// check if all fields are null now
		
		aggregatePath = aggregatePath + accessor.getAttributeName() + '.';
		
		// A non-nullable aggregate starts as having non-nulls, so it is never cleared below; a
		// nullable one must find a non-null value to survive.
		boolean hasNonNulls = !isNullable;
		if(nestedAccessors != null) {
			for (int i = 0, size = nestedAccessors.size(); i < size; i++) {
				AttributeAccessor nestedAccessor = nestedAccessors.get(i);
				Object nestedValue = nestedValues.get(i);
				// A nested aggregate is applied into the existing aggregate with the extended
				// path, e.g. "address." for accessor "address", and counts as non-null if it ends
				// non-null.
				if(nestedValue instanceof IncompleteAggregateAccessor) {
					hasNonNulls |= ((IncompleteAggregateAccessor)nestedValue).setInObject(attributeValueInObject, nestedAccessor, cacheWrapper, aggregatePath);
				} else if (nestedValue instanceof EvictProcessor){
					if(!hasNonNulls) {
						if (!nestedAccessor.isInitialized()) {
							nestedAccessor.initializeAttributes(attributeValueInObject.getClass());
						}
						hasNonNulls = nestedAccessor.getAttributeValueFromObject(attributeValueInObject) != null;
					}
				} else {
					if (!nestedAccessor.isInitialized()) {
						nestedAccessor.initializeAttributes(attributeValueInObject.getClass());
					}
					// Known values, null included, overwrite the target's nested attribute.
					nestedAccessor.setAttributeValueInObject(attributeValueInObject, nestedValue);
					if (!hasNonNulls) { 
						hasNonNulls = (nestedValue != null);
					}
				}
			}
		}
		
		// Every nested value was null, so object references decide whether the aggregate is kept.
		if(!hasNonNulls) {
			// Without a cache wrapper the reference list is skipped entirely.
			if(nestedObjectReferenceNames != null && cacheWrapper != null) {
				// deal with object reference fks	
				for (int i = 0, size = nestedObjectReferenceNames.size(); i < size; i++) {
					Object nestedObjectReference = nestedObjectReferences.get(i);
					if(nestedObjectReference instanceof EvictProcessor){
						// Names are qualified by the aggregate path, e.g. "address." plus
						// "country" gives "address.country" as the key looked up in the wrapper.
						String name = aggregatePath + nestedObjectReferenceNames.get(i);
						// An unknown reference counts as present if the wrapper holds foreign key
						// values, or a non-empty primary key array, under that name.
						if (cacheWrapper.getForeignKeyValuesFor(name) != null || (cacheWrapper.getPrimaryKeyValuesFor(name) != null && cacheWrapper.getPrimaryKeyValuesFor(name).length > 0)) {
							hasNonNulls = true;
							break;
						}
					} else if(nestedObjectReference != null){
						hasNonNulls = true;
						break;
					}
				}
			}
			
			if (!hasNonNulls) {
				// Also nulls the local so the return value reports the cleared aggregate.
				attributeValueInObject = null;
				accessor.setAttributeValueInObject(object, null);
			}
		}

		return attributeValueInObject != null;
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Produces text like IncompleteAggregateAccessor[v : isNullable : [city=N/A], [country=NOT
		// null]], where N/A marks an EvictProcessor and references show only null or NOT null.
		buffer.append("IncompleteAggregateAccessor[" + (value != null ? value.toString() : "null") + (isNullable ? " : isNullable ":"") + ": ");
		boolean isFirst = true;
		if(nestedAccessors != null) {
			for (int i = 0; i < nestedAccessors.size(); i++) {
				if(isFirst){
					isFirst = false;
				} else {
					buffer.append(", ");
				}
				buffer.append("[");
				buffer.append(nestedAccessors.get(i).getAttributeName());
				buffer.append("=");
				
				Object nestedValue = nestedValues.get(i);
				if(nestedValue instanceof EvictProcessor){
					buffer.append("N/A");
				} else {
					buffer.append(nestedValue);
				}
				buffer.append("]");
			}
		} 
		
		if(nestedObjectReferenceNames != null){
			for (int i = 0; i < nestedObjectReferenceNames.size(); i++) {
				if(isFirst){
					isFirst = false;
				} else {
					buffer.append(", ");
				}
				buffer.append("[");
				buffer.append(nestedObjectReferenceNames.get(i));
				buffer.append("=");
				
				Object nestedObjectReference = nestedObjectReferences.get(i);
				if(nestedObjectReference instanceof EvictProcessor){
					buffer.append("N/A");
				} else if(nestedObjectReference != null){
					buffer.append("NOT null");
				} else {
					buffer.append("null");
				}
				buffer.append("]");
			}
		}
		
		buffer.append("]");
		return buffer.toString();
	}

	@SuppressWarnings("unchecked")
	public void readExternal(DataInput in) throws IOException {
		// Fields must be read in exactly the order writeExternal writes them.
		value = ExternalizableHelper.readObject(in);
		
		int size = ExternalizableHelper.readInt(in);
		// A size of zero leaves both lists null, so an accessor written while empty still reports
		// isEmpty after reading.
		if(size > 0) {
			nestedAccessors = new ArrayList<AttributeAccessor>(size);
			for (int i = 0; i < size; i++) {
				nestedAccessors.add(SerializationHelper.readAttributeAccessor(in));
			}
			nestedValues = new ArrayList<Object>(size);
			for (int i = 0; i < size; i++) {
				nestedValues.add(ExternalizableHelper.readObject(in));
			}
		}
		isNullable = in.readBoolean();
		// The reference lists are present in the stream only when isNullable was written as true.
		if(isNullable) {
			nestedObjectReferenceNames = (List)ExternalizableHelper.readObject(in);
			nestedObjectReferences = (List)ExternalizableHelper.readObject(in);
		}
	}

	public void writeExternal(DataOutput out) throws IOException {
		ExternalizableHelper.writeObject(out, value);
		// All accessors are written before all values, matching the two read loops.
		if(nestedAccessors != null) {
			ExternalizableHelper.writeInt(out, nestedAccessors.size());
			for (AttributeAccessor accessor : nestedAccessors) {
				SerializationHelper.writeAttributeAccessor(out, accessor);		
			}
			for (Object value : nestedValues) {
				ExternalizableHelper.writeObject(out, value);		
			}
		} else {
			ExternalizableHelper.writeInt(out, 0);
		}
		out.writeBoolean(isNullable);
		if(isNullable) {
			ExternalizableHelper.writeObject(out, nestedObjectReferenceNames);
			ExternalizableHelper.writeObject(out, nestedObjectReferences);

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(PofReader in) throws IOException {
		// POF indices are assigned sequentially, so positions shift with the nested count; with
		// two nested values: 0 value, 1 size, 2-3 accessors, 4-5 values, 6 isNullable, 7-8
		// references.
		int index = 0;
		value = in.readObject(index++);
		
		
		int size = in.readInt(index++);
		if(size > 0) {
			nestedAccessors = new ArrayList<AttributeAccessor>(size);
			for (int i = 0; i < size; i++) {
				// Each accessor is read from its own nested reader at its index.
				nestedAccessors.add(SerializationHelper.readAttributeAccessor(in.createNestedPofReader(index++)));
			}
			nestedValues = new ArrayList<Object>(size);
			for (int i = 0; i < size; i++) {
				nestedValues.add(in.readObject(index++));
			}
		}
		
		isNullable = in.readBoolean(index++);
		if(isNullable) {
			nestedObjectReferenceNames = (List)in.readObject(index++);
			nestedObjectReferences = (List)in.readObject(index++);
		}
	}

	@Override
	public void writeExternal(PofWriter out) throws IOException {
		// Must advance index exactly as readExternal(PofReader) does.
		int index = 0;
		out.writeObject(index++, value);
		
		if(nestedAccessors != null) {
			out.writeInt(index++, nestedAccessors.size());
			for (AttributeAccessor accessor : nestedAccessors) {
				SerializationHelper.writeAttributeAccessor(out.createNestedPofWriter(index++), accessor);		
			}
			
			for (Object value : nestedValues) {
				out.writeObject(index++, value);		
			}
		} else {
			out.writeInt(index++, 0);
		}
		
		out.writeBoolean(index++, isNullable);
		if(isNullable) {
			out.writeObject(index++, nestedObjectReferenceNames);
			out.writeObject(index++, nestedObjectReferences);

		}
	}
}
