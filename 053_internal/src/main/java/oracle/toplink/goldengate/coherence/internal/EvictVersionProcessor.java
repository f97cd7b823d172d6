/*
 * Entry processor that removes a cache entry only when its cached version, read through the
 * version accessor, is older than or equal to the given version, and reports the outcome as an
 * EntityOperationResult. The version value, the accessor and the reference attribute names are its
 * state. The ExternalizableLite and POF methods serialize all three in the same order, the
 * accessor through SerializationHelper.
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
import oracle.eclipselink.coherence.integrated.internal.cache.SerializationHelper;

import org.eclipse.persistence.mappings.AttributeAccessor;

// Evicts the cache entry only if the cached version is older than or equal to the given version.
public class EvictVersionProcessor extends AbstractProcessor implements ExternalizableLite, PortableObject, TopLinkGridPortableObject {
	/**
	 * Version to compare against; process casts it to Comparable, so it must be Comparable or
	 * null.
	 */
	protected Object versionValue;
	protected AttributeAccessor versionAccessor;
	protected Collection<String> objectReferenceAttributeNames;

	public EvictVersionProcessor() {
	}

	public EvictVersionProcessor(Object versionValue, AttributeAccessor versionAccessor, Collection<String> objectReferenceAttributeNames) {
		this.versionValue = versionValue;
		this.versionAccessor = versionAccessor;
		this.objectReferenceAttributeNames = objectReferenceAttributeNames;
	}

	/**
	 * Example: cached 4 with given 5 is older and evicts; cached 5 is equal and evicts; cached 6
	 * is newer and keeps the entry, with the newer comparison recorded in the code. A null cached
	 * version with a non-null given version counts as older and evicts. The result starts failed
	 * and is cleared only if no RuntimeException escapes.
	 */
	public Object process(InvocableMap.Entry entry) {
		EntityOperationResult result = new EntityOperationResult();
		result.setHasFailed(true);

		BinaryEntry binaryEntry = (BinaryEntry)entry;
		try {
			if (entry.isPresent()) {
				result.setWasObjectInCache(true);		
				result.setCachedVersion(binaryEntry, this.versionAccessor, (Comparable)this.versionValue);
				if (result.wasCachedVersionOlder() || result.wasCachedVersionEqual()) {

					if (this.objectReferenceAttributeNames != null) {
						result.setObjectReferenceKeys(binaryEntry.getOriginalValue(), this.objectReferenceAttributeNames);
					}

					binaryEntry.remove(true);
					result.setHasObjectChanged(true);
				}
			}
			result.setHasFailed(false);
		} catch (RuntimeException ex) {
			result.setException(ex);
			ex.printStackTrace();
		}
		
		return result.toReturn();
	}

	// POJO serialization methods.

	@Override
	public void readExternal(DataInput in) throws IOException {
		this.versionValue = ExternalizableHelper.readObject(in);
		this.versionAccessor = SerializationHelper.readAttributeAccessor(in);
		this.objectReferenceAttributeNames = (Collection<String>)ExternalizableHelper.readObject(in);
	}

	@Override
	public void writeExternal(DataOutput out) throws IOException {
		ExternalizableHelper.writeObject(out, this.versionValue);
		SerializationHelper.writeAttributeAccessor(out, this.versionAccessor);
		ExternalizableHelper.writeObject(out, this.objectReferenceAttributeNames);
	}

	// POF serialization methods.

	@Override
	public void readExternal(PofReader in) throws IOException {
		this.versionValue = in.readObject(0);
		// The accessor occupies its own nested POF reader at index 1, matching the nested writer
		// used when writing.
		this.versionAccessor = SerializationHelper.readAttributeAccessor(in.createNestedPofReader(1));
		this.objectReferenceAttributeNames = (Collection<String>)in.readObject(2);
	}

	@Override
	public void writeExternal(PofWriter out) throws IOException {
		// Write version value.
		out.writeObject(0, this.versionValue);

		// Write version field mapping info.
		SerializationHelper.writeAttributeAccessor(out.createNestedPofWriter(1), this.versionAccessor);

		out.writeObject(2, this.objectReferenceAttributeNames);
	}
}
