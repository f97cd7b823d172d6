/*
 * Coherence entry processor for versioned inserts: it writes objectToInsert when the key is
 * absent, or when it is present and the cached version is older than the one read from
 * objectToInsert through versionAccessor. When it replaces an older cached entry it also records
 * the object reference keys of the original value for the named attributes. Failures go through
 * the OnError policy together with those attribute names. Both serialization formats carry the
 * accessor, object, policy and names in the same order.
 */
package oracle.toplink.goldengate.coherence.internal;

import com.tangosol.io.ExternalizableLite;
import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.io.pof.PortableObject;
import com.tangosol.util.BinaryEntry;
import com.tangosol.util.ExternalizableHelper;
import com.tangosol.util.InvocableMap;
import com.tangosol.util.processor.AbstractProcessor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;

import oracle.eclipselink.coherence.integrated.cache.TopLinkGridPortableObject;
import oracle.eclipselink.coherence.integrated.cache.WrapperSerializer;
import oracle.eclipselink.coherence.integrated.internal.cache.CoherenceCacheHelper;
import oracle.eclipselink.coherence.integrated.internal.cache.SerializationHelper;
import oracle.toplink.goldengate.internal.OnError;

import org.eclipse.persistence.mappings.AttributeAccessor;

@SuppressWarnings("serial")
public class InsertVersionProcessor extends AbstractProcessor implements  ExternalizableLite, PortableObject, TopLinkGridPortableObject {
	/**
	 * Reads the version attribute from objectToInsert and is also handed to the result to read the
	 * cached version.
	 */
	protected AttributeAccessor versionAccessor;
	protected Object objectToInsert;
	protected OnError onError;
	/**
	 * May be null, in which case no reference keys are collected.
	 */
	protected Collection<String> objectReferenceAttributeNames;
	
	public InsertVersionProcessor(){
	}
	
	public InsertVersionProcessor(AttributeAccessor versionAccessor, Object objectToInsert, OnError onError, Collection<String> objectReferenceAttributeNames){
		this.versionAccessor = versionAccessor;
		this.objectToInsert = objectToInsert;
		this.onError = onError;
		this.objectReferenceAttributeNames = objectReferenceAttributeNames;
	}
	
	@SuppressWarnings("rawtypes")
	public Object process(InvocableMap.Entry entry)  {
		EntityOperationResult result = new EntityOperationResult();
		// Stays true unless the try body runs to its end.
		result.setHasFailed(true);
		BinaryEntry binaryEntry = (BinaryEntry) entry;
		try {
			Comparable newVersionValue;
			if (entry.isPresent()) {
				result.setWasObjectInCache(true);
				// Only a present entry is compared; the result keeps the comparison for
				// wasCachedVersionOlder.
				newVersionValue = (Comparable)CoherenceCacheHelper.getAttributeValueFromObject(versionAccessor, objectToInsert);
				result.setCachedVersion(binaryEntry, versionAccessor, newVersionValue);
			} else {
				// The version is still read for an absent entry because updateEntryValue takes it
				// as an argument.
				newVersionValue = (Comparable)CoherenceCacheHelper.getAttributeValueFromObject(versionAccessor, objectToInsert);
			}
			
			// An equal or newer cached version leaves the entry unchanged and still counts as
			// success.
			if (!result.wasObjectInCache() || result.wasCachedVersionOlder()) {
				CoherenceAdapterHelper.updateEntryValue(binaryEntry, newVersionValue, objectToInsert);
				result.setHasObjectChanged(true);
				if (result.wasCachedVersionOlder() && objectReferenceAttributeNames != null) {
					// getOriginalValue is the value before this processor changed the entry, so
					// the keys describe the replaced object.
					result.setObjectReferenceKeys((Object)binaryEntry.getOriginalValue(), objectReferenceAttributeNames);
				}
			}
			result.setHasFailed(false);
		} catch (RuntimeException ex) {
			result.setException(ex);
			ex.printStackTrace();
		}
		
		if (result.hasFailed()) {
			try {
				// Unlike InsertProcessor, the reference names are passed so the error handling can
				// use them.
				result.onError(onError, objectReferenceAttributeNames, binaryEntry);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return result.toReturn();
	}
	
	public void readExternal(DataInput in) throws IOException {
		// Order must match writeExternal; OnError is stored as an ordinal and depends on identical
		// enum order on both sides.
		versionAccessor = SerializationHelper.readAttributeAccessor(in);
		objectToInsert = WrapperSerializer.deserialize(this, ExternalizableHelper.readObject(in));
		onError = OnError.values()[ExternalizableHelper.readInt(in)];
		objectReferenceAttributeNames = (Collection)ExternalizableHelper.readObject(in);
	}

	public void writeExternal(DataOutput out) throws IOException {
		SerializationHelper.writeAttributeAccessor(out, versionAccessor);
		ExternalizableHelper.writeObject(out, WrapperSerializer.serialize(objectToInsert));
		ExternalizableHelper.writeInt(out, onError.ordinal());
		ExternalizableHelper.writeObject(out, objectReferenceAttributeNames);
	}
	
	@Override
	public void readExternal(PofReader in) throws IOException {
		// The accessor sits in a nested POF stream at index 0, followed by object, ordinal and
		// names at 1 to 3.
		versionAccessor = SerializationHelper.readAttributeAccessor(in.createNestedPofReader(0));
		objectToInsert = in.readObject(1);
		onError = OnError.values()[in.readInt(2)];
		objectReferenceAttributeNames = (Collection)in.readObject(3);
	}
	
	@Override
	public void writeExternal(PofWriter out) throws IOException {
		SerializationHelper.writeAttributeAccessor(out.createNestedPofWriter(0), versionAccessor);
		out.writeObject(1, objectToInsert);
		out.writeInt(2, onError.ordinal());
		out.writeObject(3, objectReferenceAttributeNames);
	}
}
