/*
 * Coherence entry processor that overwrites an entry only when it already exists; an absent key
 * stays absent and the result reports success with nothing changed. On a replacement it records
 * the object reference keys of the previous value for the named attributes. Exceptions are caught
 * and stored in the result; no OnError policy is involved.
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

@SuppressWarnings("serial")
public class RefreshProcessor extends AbstractProcessor  implements  ExternalizableLite, PortableObject, TopLinkGridPortableObject {
	protected Object objectToInsert;
	/**
	 * May be null, in which case no reference keys are collected.
	 */
	protected Collection<String> objectReferenceAttributeNames;
	
	public RefreshProcessor(){
	}
	
	public RefreshProcessor(Object objectToInsert, 
			Collection<String> objectReferenceAttributeNames) {
		this.objectToInsert = objectToInsert;
		this.objectReferenceAttributeNames = objectReferenceAttributeNames;
	}
	
	@SuppressWarnings("rawtypes")
	public Object process(InvocableMap.Entry entry)  {
		EntityOperationResult result = new EntityOperationResult();
		// Cleared only when the try body completes.
		result.setHasFailed(true);
		BinaryEntry binaryEntry = (BinaryEntry) entry;
		try {
			if (entry.isPresent()) {
				result.setWasObjectInCache(true);
				// Marked synthetic, as in the insert processors.
				binaryEntry.setValue(objectToInsert, true);
				result.setHasObjectChanged(true);
				if (objectReferenceAttributeNames != null) {
					// The original value is the one before setValue, so the keys come from the
					// replaced object.
					result.setObjectReferenceKeys((Object)binaryEntry.getOriginalValue(), objectReferenceAttributeNames);
				}
			} 

			result.setHasFailed(false);
		} catch (RuntimeException ex) {
			result.setException(ex);
			ex.printStackTrace();
		}
		
		// On failure the returned result carries the caught exception.
		return result.toReturn();
	}
	
	public void readExternal(DataInput in) throws IOException {
		// objectToInsert passes through WrapperSerializer in the ExternalizableLite form but is
		// written as a plain object in POF.
		objectToInsert = WrapperSerializer.deserialize(this, ExternalizableHelper.readObject(in));
		objectReferenceAttributeNames = (Collection)ExternalizableHelper.readObject(in);
	}

	public void writeExternal(DataOutput out) throws IOException {
		ExternalizableHelper.writeObject(out, WrapperSerializer.serialize(objectToInsert));
		ExternalizableHelper.writeObject(out, objectReferenceAttributeNames);
	}
	
	@Override
	public void readExternal(PofReader in) throws IOException {
		objectToInsert = in.readObject(0);
		objectReferenceAttributeNames = (Collection)in.readObject(1);
	}
	
	@Override
	public void writeExternal(PofWriter out) throws IOException {
		out.writeObject(0, objectToInsert);
		out.writeObject(1, objectReferenceAttributeNames);
	}
}
